/*
 * Component node with no parent; its protected constructor passes null upward.
 */
package app.tree;

/**
 * root node
 */
public final class RootNode extends ComponentNode {
    protected RootNode() {
        super(null);
    }
}
