package app.tree;

import app.node.BaseNode;

/**
 * Subclasses pass a parent argument, and RootNode passes null.
 */
public abstract class ComponentNode extends BaseNode {

    // the parent is accepted but not kept
    public ComponentNode(BaseNode parent) {
    }
}
