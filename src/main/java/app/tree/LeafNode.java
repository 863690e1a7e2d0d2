package app.tree;

import app.node.BaseNode;

/**
 * 结构树末端子节点
 */
public final class LeafNode extends BaseNode {
}
