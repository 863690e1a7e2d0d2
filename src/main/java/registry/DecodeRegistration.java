package registry;

import load.DecoderSpec;

/**
 * Immutable record of data class, resource class and DecoderSpec.
 */
public final class DecodeRegistration {

    public final Class dataClass;

    public final Class resourceClass;

    public final DecoderSpec transcoder;

    public DecodeRegistration(Class dataClass, Class resourceClass, DecoderSpec transcoder) {

        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcoder = transcoder;
    }
}
