package app.node;

/**
 * Base of the structure-tree nodes of app.tree (ComponentNode, LeafNode); no library in the build declares it.
 */
public abstract class BaseNode {
}
