/*
 * Parses a reply that carries a command set version and an EQ parameter version, both as 16-bit
 * big-endian values. When the reply omits the EQ version, the code derives it from the command set
 * version. A non-zero status byte yields an object with both versions 0.
 */
package app.settings;

import java.util.Locale;

public final class CmdSetInfo {
    public final static CmdSetInfo EMPTY = new CmdSetInfo(0,0);
    public final int cmdSetVersion;  //命令集版本
    public final int eqSpecVersion;  //EQ参数版本
    public CmdSetInfo(int cmdSetVersion00, int eqSpec00) {
        cmdSetVersion = cmdSetVersion00;
        eqSpecVersion = eqSpec00;
    }

    public static CmdSetInfo parse(byte[] res) {
        // res[1] is read as a status code and must exist, so res needs at least two bytes; null or
        // shorter input throws. Any non-zero code returns both versions as 0.
        byte code = res[1];  int cmdSetVer = 0; int eqSpecVersion00 = 0;
        if( code == 0) {
            if (res.length >= 6) {
                // The & 0xFFFF removes the sign extension from res[2] << 8. For example, bytes
                // 0x80 and 0x01 give 0x8001 rather than a negative number.
                cmdSetVer = (int) ((res[2] << 8 | res[3] & 0xFF) & 0xFFFF);
                eqSpecVersion00 = (int)((res[4] << 8 | res[5] & 0xFF) & 0xFFFF);
            } else {
                // For example, the four-byte reply {x, 0x00, 0x01, 0x02} yields cmdSetVersion
                // 0x0102 and eqSpecVersion 3. Versions outside 0x100 to 0x104 leave eqSpecVersion
                // at 0, and replies under four bytes give 0 for both.
                if (res.length >= 4) {
                    cmdSetVer = (int) ((res[2] << 8 | res[3] & 0xFF) & 0xFFFF);
                } else { cmdSetVer = 0; }
                // Without an explicit EQ spec version, derive it from the command set version
                switch (cmdSetVer) {
                    case 0 :
                        break;
                    case 1 :
                        break;
                    case 0x100 :
                        eqSpecVersion00 = 1;
                        break;
                    case 0x101:
                        eqSpecVersion00 = 2;
                        break;
                    case 0x102:
                        eqSpecVersion00 = 3;
                        break;
                    case 0x103:
                        eqSpecVersion00 = 4;
                        break;
                    case 0x104:
                        eqSpecVersion00 = 5;
                        break;
                    default:

                        break;
                }
            }
        }
        return new CmdSetInfo(cmdSetVer, eqSpecVersion00);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "CmdSetInfo{ cmdSetVersion=0x%04X, eqSpecVersion=0x%04X }", cmdSetVersion, eqSpecVersion);
    }
}
