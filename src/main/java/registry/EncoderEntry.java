package registry;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * Immutable pairing of a class with its ResourceEncoder.
 */
public final class EncoderEntry {

    public final Class type;

    public final ResourceEncoder encoder;

    public EncoderEntry(Class cls, ResourceEncoder encoder) {

        this.type = cls;
        this.encoder = encoder;

    }
}
