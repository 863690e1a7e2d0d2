package registry;

import load.EncoderSpec;

/**
 * Immutable pairing of a class with its EncoderSpec.
 */
public final class EncoderEntry {

    public final Class type;

    public final EncoderSpec encoder;

    public EncoderEntry(Class cls, EncoderSpec encoder) {

        this.type = cls;
        this.encoder = encoder;

    }
}
