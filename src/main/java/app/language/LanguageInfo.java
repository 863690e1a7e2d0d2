/*
 * Builds a payload that holds two language codes, taken from the first two bytes of the parsed
 * data.
 */
package app.language;

import app.protocol.BasePayload;

public final class LanguageInfo extends BasePayload {
    public byte currentLanguage;
    public byte supportedLanguage;

    /**
     * Returns null when parse fails. Bytes that are missing leave their field at 0, so data {3}
     * gives currentLanguage 3 and supportedLanguage 0.
     */
    public static LanguageInfo fromBytes(byte[] value) {
        LanguageInfo info = new LanguageInfo();
        if (info.parse(value)) {
            if (info.length > 0) {
                info.currentLanguage = ((byte[]) info.data)[0];
            }
            if (info.length > 1) {
                info.supportedLanguage = ((byte[]) info.data)[1];
            }
            return info;
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("currentLanguage=");
        builder.append((int) currentLanguage);
        builder.append(",supportedLanguage=");
        builder.append((int) supportedLanguage);
        return builder.toString();
    }
}
