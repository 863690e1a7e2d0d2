// Stand-in for the maker's DFU SDK com.realsil.sdk.dfu.utils.SppDfuAdapter: the update over the
// SPP channel (the work is DfuAdapter's); one instance until it is destroyed.
package com.realsil.sdk.dfu.utils;

import android.content.Context;

public final class SppDfuAdapter extends DfuAdapter {
    private static SppDfuAdapter instance;

    private SppDfuAdapter() {
    }

    public static synchronized SppDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new SppDfuAdapter();
        }
        return instance;
    }

    @Override
    public void destroy() {
        super.destroy();
        synchronized (SppDfuAdapter.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
