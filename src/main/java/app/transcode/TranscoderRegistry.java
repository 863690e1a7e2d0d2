package app.transcode;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import registry.EncoderEntry;

import java.util.ArrayList;

/**
 * A registry class used to find {@link ResourceTranscoder} and {@link ResourceEncoder}.
 */
public final class TranscoderRegistry {

    public final ArrayList entries;

    // every variant starts with an empty entry list
    public TranscoderRegistry(int variant) {
        entries = new ArrayList<>();
    }

    /**
     * Find the transcoder that converts the given source type to the given target type.
     *
     * @throws IllegalArgumentException if no registered transcoder fits.
     */
    public synchronized ResourceTranscoder findTranscoder(Class from, Class to) {
        // if target type is assignable from source type, no need to transcode.
        if (to.isAssignableFrom(from)) {
            return UnitTranscoder.get();
        }
        // Entries are checked in list order, and the first one whose source accepts from and whose
        // output fits to wins, so earlier registrations take precedence.
        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) entries) {
            if (entry.sourceType.isAssignableFrom(from) && to.isAssignableFrom(entry.targetType)) {
                return entry.transcoder;
            }
        }
        // Unlike findTarget, a missing match here throws rather than returning null.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + from + " to " + to);
    }

    /**
     * Returns the encoder of the first entry whose type accepts from, or null when no entry does.
     */
    public synchronized ResourceEncoder findTarget(Class from) {
        for (int i = 0, s = entries.size(); i < s; i++) {
            EncoderEntry entry = (EncoderEntry) entries.get(i);
            if (entry.type.isAssignableFrom(from)) {
                return entry.encoder;
            }
        }
        return null;
    }

    /**
     * Find the target types that registered transcoders can produce from the given source type
     * and that are assignable to the given target type.
     *
     * @param from source type
     * @param to target type
     * @return the distinct matching target types.
     */
    public synchronized ArrayList findTranscodableTypes(Class from, Class to) {
        ArrayList result = new ArrayList<>();

        // already assignable, no need to transcode
        if (to.isAssignableFrom(from)) {
            // Only to itself is returned here, and registered transcoders are not consulted.
            result.add(to);
            return result;
        }

        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) entries) {
            // The contains check lists each target type once, in first-seen order.
            if (entry.sourceType.isAssignableFrom(from) && to.isAssignableFrom(entry.targetType) && !result.contains(entry.targetType)) {
                result.add(entry.targetType);
            }
        }
        return result;
    }
}
