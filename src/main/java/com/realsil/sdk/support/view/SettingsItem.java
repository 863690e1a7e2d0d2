/*
 * Declares the API of a settings row built on RelativeLayout: title, subtitle settable from a
 * String, a CharSequence or a resource id, sub-text reading and colour, a second title, and
 * visibility toggles for subtitle and second title.
 */
package com.realsil.sdk.support.view;

import android.widget.RelativeLayout;

public class SettingsItem extends RelativeLayout {

    public String getSubText() {
        throw null;
    }


    public void setSubTextColor(int color) {
        throw null;
    }


    public void setSubTitle(String subTitle) {
        throw null;
    }

    public void setSubTitle(CharSequence subTitle) {
        throw null;
    }
    
    public void setSubTitle(int resId) {
        throw null;
    }
    
    public void setTitle(String title) {
        throw null;
    }

    public void setSubTitleVisible(boolean visible) {
        if (visible) {
            throw null;
        }
        throw null;
    }

    public void setSecondTitleVisible(boolean visible) {
        if (visible) {
            throw null;
        }
        throw null;
    }

    public void setSecondTitle(String title) {
        throw null;
    }

    protected SettingsItem() {
        super(null);
    }
}
