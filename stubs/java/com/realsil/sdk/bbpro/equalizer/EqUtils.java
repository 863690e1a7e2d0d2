// Stand-in for the maker's SDK com.realsil.sdk.bbpro.equalizer.EqUtils: reads the bit map of the
// speaker EQ entries a device supports.
package com.realsil.sdk.bbpro.equalizer;

import java.util.ArrayList;
import java.util.List;

public final class EqUtils {
    private EqUtils() {
    }

    /** One normal-mode speaker entry (both buds) per bit set in the map, bit 0 being entry 0. */
    public static List<EqIndex> getSupportedIndexs(int supportedIndex) {
        List<EqIndex> indexes = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            if ((supportedIndex & (1 << i)) != 0) {
                indexes.add(new EqIndex(0, 0, i, 2, (byte) 0, new byte[0], null));
            }
        }
        return indexes;
    }
}
