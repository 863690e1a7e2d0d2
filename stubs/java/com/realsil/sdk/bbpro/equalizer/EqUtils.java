// Stand-in for the maker's SDK com.realsil.sdk.bbpro.equalizer.EqUtils: EQ helpers.
package com.realsil.sdk.bbpro.equalizer;

import java.util.ArrayList;
import java.util.List;

public final class EqUtils {
    private EqUtils() {
    }

    /**
     * The speaker (normal mode) entries a bit set names: bit i set, entry i offered (both buds, no
     * parameters yet).
     */
    public static List<EqIndex> getSupportedIndexs(int supportedIndex) {
        List<EqIndex> entries = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            if ((supportedIndex >> i & 1) != 0) {
                entries.add(new EqIndex(0, 0, i, 2, (byte) 0, new byte[0], null));
            }
        }
        return entries;
    }
}
