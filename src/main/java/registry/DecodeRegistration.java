/*
 * Keeps the three constructor arguments in final fields exactly as given, nulls included, so a
 * registration cannot change once it is built.
 */
package registry;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * Immutable record of data class, resource class and ResourceDecoder.
 */
public final class DecodeRegistration {

    public final Class dataClass;

    public final Class resourceClass;

    public final ResourceDecoder transcoder;

    public DecodeRegistration(Class dataClass, Class resourceClass, ResourceDecoder transcoder) {

        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcoder = transcoder;
    }
}
