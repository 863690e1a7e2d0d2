package app.protocol;

/**
 * A payload read from a device report: the raw bytes and their count.
 */
public class BasePayload {
    public Object data;
    public int length;

    /**
     * Keeps the bytes; false when there are none.
     */
    public boolean parse(byte[] value) {
        if (value == null) {
            return false;
        }
        data = value;
        length = value.length;
        return true;
    }
}
