package codec;

public abstract class AbstractResource extends CodecBase {

    /**
     * Every subclass constructs CodecBase with 0.
     */
    protected AbstractResource() {
        super(0);
    }
}
