package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Transcoder is used to convert a resource from one type to another.
 */
public interface Transcoder extends ResourceTranscoder {

    /**
     * Transcode the given resource.
     *
     * @param input  the resource to transcode.
     * @param target the options to transcode with.
     * @return the transcoded resource.
     */
    @Override
    Resource transcode(Resource input, Options target);
}
