package firmware;

import com.realsil.sdk.bbpro.model.ImageVersionInfo;

/**
 * Firmware version information for a single image type.
 */
public final class FwVersionInfo {
  public final byte type;
  public ImageVersionInfo imageVersionA;
  public ImageVersionInfo imageVersionB;

  public FwVersionInfo(byte type) {
    this.type = type;
  }

  /**
   * Type prints as two uppercase hex digits, e.g. type 4 gives "type=0x04". Only types 4 and 5
   * append a version; a null version appends nothing.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("FwVersionInfo{");
    sb.append(String.format("type=0x%02X, version=", type));
    
    // append version based on type
    if (type == (byte) 0 || type == (byte) 1 || type == (byte) 2 || type == (byte) 3) {
      // no version is appended for these types
    } else if (type == (byte) 4) {
      if (imageVersionA != null) {
        sb.append(imageVersionA.getFormattedVersion());
      }
    } else if (type == (byte) 5) {
      if (imageVersionB != null) {
        sb.append(imageVersionB.getFormattedVersion());
      }
    }
    
    sb.append("\n}");
    return sb.toString();
  }
}
