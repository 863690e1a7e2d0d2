/*
 * Logger used by the SDK that sends messages to android.util.Log. It always uses the tag
 * "VendorApp" and ignores the tag passed in. Priorities 1 to 6 map to verbose through wtf; any
 * other value is dropped.
 */
package com.realsil.bbpro.utils;

import android.util.Log;

import com.realsil.sdk.core.logger.Logger;

public class CustomizedLogger implements Logger {

    @Override
    public void log(int priority, String tag, String msg) {
        // This numbering runs one below android.util.Log's own constants, where VERBOSE is 2 and
        // ASSERT is 7.
        switch (priority) {

            case 1:
                Log.v("VendorApp", msg);
                break;
            case 2:
                Log.d("VendorApp", msg);
                break;

            case 3:
                Log.i("VendorApp", msg);
                break;

            case 4:
                Log.w("VendorApp", msg);
                break;

            case 5:
                Log.e("VendorApp", msg);
                break;

            case 6:
                Log.wtf("VendorApp", msg);
                break;

            default:
                break;
        }
    }
}
