// Stand-in for the maker's SDK APT volume info (the decompiler's "JaldeTix" names stand for the
// APT feature): the levels of the two buds, the maximum level and whether the buds move together.
package jaldetix;

public final class JaldeTixInfo {
    public final int leftVolumeLevel;
    public final int rightVolumeLevel;
    public final int maxVolumeLevel;
    public final boolean volumeSyncEnabled;

    public JaldeTixInfo(int leftVolumeLevel, int rightVolumeLevel, int maxVolumeLevel, boolean volumeSyncEnabled) {
        this.leftVolumeLevel = leftVolumeLevel;
        this.rightVolumeLevel = rightVolumeLevel;
        this.maxVolumeLevel = maxVolumeLevel;
        this.volumeSyncEnabled = volumeSyncEnabled;
    }

    /** Event layout: left level, right level, maximum level, sync flag. */
    public static JaldeTixInfo fromBytes(byte[] data) {
        if (data == null || data.length < 4) {
            return null;
        }
        return new JaldeTixInfo(data[0] & 0xFF, data[1] & 0xFF, data[2] & 0xFF, data[3] != 0);
    }

    @Override
    public String toString() {
        return "L=" + leftVolumeLevel + " R=" + rightVolumeLevel + " max=" + maxVolumeLevel + " sync=" + volumeSyncEnabled;
    }
}
