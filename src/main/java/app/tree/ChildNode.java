/*
 * Component node whose constructor takes a RootNode and hands it upward.
 */
package app.tree;

/**
 * 组件子节点
 */
public final class ChildNode extends ComponentNode {
    public ChildNode(RootNode root) {
        super(root);
    }
}
