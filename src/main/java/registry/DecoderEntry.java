package registry;

/**
 * Immutable pairing of a class with its DataEncoder.
 */
public final class DecoderEntry {

    public final Class type;

    public final load.DataEncoder decoder;

    public DecoderEntry(Class cls, load.DataEncoder decoder) {

        this.type = cls;
        this.decoder = decoder;

    }
}
