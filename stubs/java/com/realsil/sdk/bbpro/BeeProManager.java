// Stand-in for the maker's SDK com.realsil.sdk.bbpro.BeeProManager: the process-wide manager of
// the device link (the work is BaseGarbeTraManager's).
package com.realsil.sdk.bbpro;

import android.content.Context;

import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;

public final class BeeProManager extends BaseGarbeTraManager {
    private static volatile BeeProManager instance;

    private BeeProManager(Context context) {
        super(context);
    }

    public static BeeProManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BeeProManager.class) {
                if (instance == null) {
                    instance = new BeeProManager(context);
                }
            }
        }
        return instance;
    }
}
