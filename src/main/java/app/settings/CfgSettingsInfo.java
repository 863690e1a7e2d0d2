/*
 * Decodes a settings record whose first byte is a type code and whose remaining bytes form the
 * payload, then offers typed readers over that payload. parse picks one of three layouts by type.
 * Types 0 to 2 carry a length byte followed by that many bytes, type 3 carries exactly four bytes,
 * and types 4 to 6 carry the rest of the record cut at the first zero byte. The string getters and
 * getShortValue return an empty string or 0 for any other type, while getSecondShort checks only
 * the payload length.
 */
package app.settings;

import com.realsil.sdk.core.utility.DataConverter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class CfgSettingsInfo {
    public final byte type;
    /**
     * Holds the payload without the type byte, and for types 0 to 2 also without the length byte.
     * In an object built by parse it is never null.
     */
    public final byte[] cfgData;

    public CfgSettingsInfo(byte type00, byte[] cfgData00) {
        type = type00;
        cfgData = cfgData00;
    }

    public static CfgSettingsInfo parse(byte[] value) {
        // Null or empty input, an unknown type, or a record shorter than its layout needs all
        // yield null rather than an exception.
        if (value == null || value.length < 1) {
            return null;
        }
        //----------------begin to  parse----------------//
        byte type00 = 0; byte[] cfgData00 = null;  int length = value.length;

        type00 = value[0];

        if (type00 == 0) {
            if (length < 2) {
                return null;
            }

            // The length byte is read unsigned, so 0xFF means 255 payload bytes. For example,
            // {0x00, 0x03, a, b, c, x} gives cfgData {a, b, c} with the trailing x ignored, while
            // {0x00, 0x03, a, b} returns null.
            int dataLength = value[1] & 0xff;
            if (value.length < dataLength + 2) {
                return null;
            }

            cfgData00 = new byte[dataLength];
            System.arraycopy(value, 2, cfgData00, 0, dataLength);
        } else if (1 == type00) {
            if (length < 2) {
                return null;
            }

            int dataLength = value[1] & 0xff;
            if (value.length < dataLength + 2) {
                return null;
            }

            cfgData00 = new byte[dataLength];
            System.arraycopy(value, 2, cfgData00, 0, dataLength);
        }  else if (2 == type00) {
            if (length < 2) {
                return null;
            }

            int dataLength = value[1] & 0xff;
            if (value.length < dataLength + 2) {
                return null;
            }
            cfgData00 = new byte[dataLength];
            System.arraycopy(value, 2, cfgData00, 0, dataLength);
        } else if (3 == type00) {
            // Needs the type byte plus four payload bytes; any bytes after offset 4 are dropped.
            if (length < 5) {
                return null;
            }
            cfgData00 = new byte[4];
            System.arraycopy(value, 1, cfgData00, 0, 4);
        } else if (4 == type00) {
            if (length < 2) {
                return null;
            }
            // Takes everything after the type byte, and copyUntilNull then cuts it at the first
            // zero. For example, {0x04, 'A', 'B', 0x00, 'C'} gives {'A', 'B'}.
            byte[] tmp = new byte[length - 1];
            System.arraycopy(value, 1, tmp, 0, tmp.length);
            cfgData00 = copyUntilNull(tmp);
        } else if (5 == type00) {
            if (length < 2) {
                return null;
            }

            byte[] tmp = new byte[length - 1];
            System.arraycopy(value, 1, tmp, 0, tmp.length);
            cfgData00 = copyUntilNull(tmp);
        } else {
            // Only type 6 reaches the decoding below. Any other code, including negative byte
            // values, returns null.
            if (6 != type00) {
                return null;
            }
            if (length < 2) {
                return null;
            }
            byte[] tmp = new byte[length - 1];
            System.arraycopy(value, 1, tmp, 0, tmp.length);
            cfgData00 = copyUntilNull(tmp);
        }
        return new CfgSettingsInfo(type00, cfgData00);
    }

    // Copies the bytes before the first zero byte into a new array
    public static byte[] copyUntilNull(byte[] target) {
        // If there is no zero byte, the whole array is copied. A leading zero gives an empty
        // array, which the string getters turn into an empty string.
        int length = 0;
        for (int i = 0; i < target.length && target[i] != 0; ++i) {
            length++;
        }

        byte[] result = new byte[length];
        System.arraycopy(target, 0, result, 0, length);
        return result;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "CfgSettingsInfo{ type=0x%04X, cfgData=%s }", type, DataConverter.bytes2Hex(cfgData));
    }

    /**
     * Reads payload bytes 2 and 3 as a little-endian signed short widened to int, whatever the
     * type. For example, {.., .., 0x34, 0x12} gives 0x1234 and {.., .., 0xFF, 0xFF} gives -1.
     * Payloads shorter than four bytes give 0.
     */
    public int getSecondShort() {
        if (cfgData == null) {
            return 0;
        }

        if (cfgData.length < 4) {
            return 0;
        }

        ByteBuffer byteBuffer = ByteBuffer.wrap(cfgData);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return byteBuffer.getShort(2);
    }


    public String getStringType0() {
        if (type == 0 && cfgData != null && cfgData.length > 0) {
            // Decodes the bytes as UTF-8, and trim strips leading and trailing characters up to
            // space, which includes zero bytes left inside a length-prefixed payload.
            return new String(cfgData, 0, cfgData.length, StandardCharsets.UTF_8).trim();
        }
        return "";
    }

    public String getStringType1() {
        if (1 == type && cfgData != null && cfgData.length > 0) {
            return new String(cfgData, 0, cfgData.length, StandardCharsets.UTF_8).trim();
        }
        return "";
    }

    public String getStringType2() {
        if (2 == type && cfgData != null && cfgData.length > 0) {
            return new String(cfgData, 0, cfgData.length, StandardCharsets.UTF_8).trim();
        }
        return "";
    }

    public int getShortValue() {
        // Only a type 3 record qualifies. The first two payload bytes are read little-endian, so
        // {0x10, 0x00, ..} gives 16, and values with the top bit set come out negative.
        if (3 == type && cfgData != null && cfgData.length >= 4) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(cfgData);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            return byteBuffer.getShort();
        }
        return 0;
    }

    public String getStringType4() {
        if (4 == type && cfgData != null && cfgData.length > 0) {
            return new String(cfgData, 0, cfgData.length, StandardCharsets.UTF_8).trim();
        }
        return "";
    }

    public String getStringType5() {
        if (5 == type && cfgData != null && cfgData.length > 0) {
            return new String(cfgData, 0, cfgData.length, StandardCharsets.UTF_8).trim();
        }
        return "";
    }

    public String getStringType6() {
        if (6 == type && cfgData != null && cfgData.length > 0) {
            return new String(cfgData, 0, cfgData.length, StandardCharsets.UTF_8).trim();
        }
        return "";
    }
}
