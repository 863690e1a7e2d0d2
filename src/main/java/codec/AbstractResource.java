package codec;

import kotlin.jvm.internal.Lambda;

public abstract class AbstractResource extends Lambda {

    /**
     * Every subclass is a lambda of arity 0.
     */
    protected AbstractResource() {
        super(0);
    }
}
