package app.protocol;

import java.util.Arrays;

/**
 * A payload read from a device report: the bytes after the report's id, and their count.
 */
public class BasePayload {
    public Object data;
    public int length;

    /**
     * Keeps the report's bytes after its 2-byte id (the event packet's raw data); false when
     * there is no id.
     */
    public boolean parse(byte[] value) {
        if (value == null || value.length < 2) {
            return false;
        }
        data = java.util.Arrays.copyOfRange(value, 2, value.length);
        length = value.length - 2;
        return true;
    }
}
