package app.tree;

/**
 * Component node that carries a single final value set at construction.
 */
public final class ValueNode extends ComponentNode {
    public final Object value;

    public ValueNode(ComponentNode parent, Object value) {
        super(parent);
        this.value = value;
    }
}
