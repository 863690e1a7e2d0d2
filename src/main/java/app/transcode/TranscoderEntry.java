package app.transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * One registration of {@link TranscoderRegistry}: the transcoder that turns sourceType into
 * targetType.
 */
public final class TranscoderEntry {
    public final Class sourceType;
    public final Class targetType;
    public final ResourceTranscoder transcoder;

    public TranscoderEntry(Class sourceType, Class targetType, ResourceTranscoder transcoder) {
        this.sourceType = sourceType;
        this.targetType = targetType;
        this.transcoder = transcoder;
    }
}
