package app.protocol;

import java.util.Arrays;

/**
 * A device report read from its raw frame: the event id (two bytes, little-endian), then the
 * parameters, kept here with their count.
 */
public class BasePayload {
    public Object data;
    public int length;

    /**
     * Keeps the parameters after the event id; false when the frame is shorter than the id.
     */
    public boolean parse(byte[] value) {
        if (value == null || value.length < 2) {
            return false;
        }
        data = Arrays.copyOfRange(value, 2, value.length);
        length = value.length - 2;
        return true;
    }
}
