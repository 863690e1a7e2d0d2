package registry;

/**
 * Immutable pairing of a class with its Encoder.
 */
public final class DecoderEntry {

    public final Class type;

    public final com.bumptech.glide.load.Encoder decoder;

    public DecoderEntry(Class cls, com.bumptech.glide.load.Encoder decoder) {

        this.type = cls;
        this.decoder = decoder;

    }
}
