/*
 * Parses a listening-mode state payload whose first byte is the mode and whose second byte is the
 * active group index.
 */
package app.listening;

import java.util.Locale;

import app.fragment.util.MiscUtils;

public final class ListeningModeStateReport {

    public final byte mode;
    public final int activeGroupIndex;

    /**
     * @param rawData payload
     * @return {@code null} if the payload length is less than 2 (invalid)
     */
    public static ListeningModeStateReport fromBytes(final byte[] rawData) {
        // A null payload is treated like an empty one, and bytes past the second are ignored.
        final int length = rawData != null? rawData.length: 0;
        if (length < 2) {
            return null;
        }
        // The index is read unsigned, so byte 0xFF gives 255 rather than -1, while mode stays a
        // signed byte.
        return new ListeningModeStateReport(rawData[0], rawData[1]&0xFF);
    }

    public ListeningModeStateReport(final byte mode, final int activeGroupIndex) {
        this.mode = mode;
        this.activeGroupIndex = activeGroupIndex;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("ListeningModeStateReport{");
        return MiscUtils.appendFormattedLocale(Locale.US, "\n\tmode=%02X, activeGroupIndex=%d }", new Object[]{mode, activeGroupIndex}, builder, "\n}");
    }
}
