package app.transcode;

import app.load.TranscodeOptions;

import app.resource.LoadedResource;

/**
 * Transcoder is used to convert a resource from one type to another.
 */
public interface Transcoder {

    /**
     * Transcode the given resource.
     *
     * @param input  the resource to transcode.
     * @param target the options to transcode with.
     * @return the transcoded resource.
     */
    LoadedResource transcode(LoadedResource input, TranscodeOptions target);
}
