// Stand-in for the maker's SDK vendor response (decompiled under app.vendor, app.response,
// app.result, response, vendor and k5.a_2; callers point here): the immediate result of sending a
// request, status 0 when it went out.
package app.vendor;

public final class VendorResponse {
    public static final int SUCCESS = 0;
    /** The link to the device is not connected. */
    public static final int NOT_CONNECTED = 16;
    /** The device model does not offer the request. */
    public static final int NOT_SUPPORTED = 17;

    public final int status;
    public final String message;

    public VendorResponse(int status) {
        this(status, status == SUCCESS ? "ok" : "error 0x" + Integer.toHexString(status));
    }

    public VendorResponse(int status, String message) {
        this.status = status;
        this.message = message;
    }

    @Override
    public String toString() {
        return "VendorResponse{status=" + status + ", message=" + message + "}";
    }
}
