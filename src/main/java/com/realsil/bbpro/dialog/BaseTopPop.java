/*
 * Top-anchored counterpart of BaseCenterPop with the same shared, changeable default background
 * color. It has no custom animations and sets no keyboard adaption mode.
 */
package com.realsil.bbpro.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import razerdp.basepopup.BasePopupWindow;

public class BaseTopPop extends BasePopupWindow {
    public static final Companion Companion = new Companion();
    public static int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#B3000000");

    public static final class Companion {
        private Companion() {
        }

        public final int getDEFAULT_BACKGROUND_COLOR() {
            return BaseTopPop.DEFAULT_BACKGROUND_COLOR;
        }

        public final void setDEFAULT_BACKGROUND_COLOR( int i) {
            BaseTopPop.DEFAULT_BACKGROUND_COLOR = i;
        }

    }
    public BaseTopPop(Context context) {
        super(context);
        setPopupGravity(Gravity.TOP);
    }

    /**
     * As in the center version, the static color is read at this call, so later changes reach only
     * popups whose content is set afterwards.
     */
    public void setContentView(int i) {
        setOverlayNavigationBarMode(805306368);
        setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
        super.setContentView(createPopupById(i));
    }
}
