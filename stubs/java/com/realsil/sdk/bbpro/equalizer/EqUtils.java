// Stand-in for the maker's SDK com.realsil.sdk.bbpro.equalizer.EqUtils: EQ helpers.
package com.realsil.sdk.bbpro.equalizer;

import java.util.ArrayList;
import java.util.List;

public final class EqUtils {
    private EqUtils() {
    }

    /** The speaker (normal mode) entries a bit set names: bit i set, entry i offered. */
    public static List<EqEntryIndex> getSupportedIndexs(int supportedIndex) {
        List<EqEntryIndex> entries = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            if ((supportedIndex >> i & 1) != 0) {
                entries.add(new EqEntryIndex(0, 0, i));
            }
        }
        return entries;
    }
}
