package app.json;

import com.google.gson.Gson;
import com.realsil.bbpro.ui.CompensationBandEqInfo;

/**
 * JSON form of the compensation thresholds the compensation screens keep in the preferences
 * (gson).
 */
public final class JsonConverter {
    private static final Gson GSON = new Gson();

    private JsonConverter() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** The thresholds the text holds, or null for none. */
    public static CompensationBandEqInfo fromJson(String json) {
        return GSON.fromJson(json, CompensationBandEqInfo.class);
    }
}
