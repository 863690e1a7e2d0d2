/*
 * Base for centered popups. It applies shared window settings and the default background before
 * inflating a layout, and plays fixed enter and exit animations. The static default color is
 * shared by every instance and can be changed through Companion.
 */
package com.realsil.bbpro.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.realsil.bbpro.R;

import razerdp.basepopup.BasePopupWindow;

public class BaseCenterPop extends BasePopupWindow {
    public static final Companion Companion = new Companion();
    public static int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#B3000000");

    public static final class Companion {
        private Companion() {
        }

        public final int getDEFAULT_BACKGROUND_COLOR() {
            return BaseCenterPop.DEFAULT_BACKGROUND_COLOR;
        }
        public final void setDEFAULT_BACKGROUND_COLOR( int i) {
            BaseCenterPop.DEFAULT_BACKGROUND_COLOR = i;
        }
    }

    public BaseCenterPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public final Animation onCreateShowAnimation() {
        // The animation is loaded anew each time the popup asks for one.
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_center_enter_anim);

        return animationLoadAnimation;
    }

    @Override
    public final Animation onCreateDismissAnimation() {
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_center_exit_anim);

        return animationLoadAnimation;
    }

    /**
     * DEFAULT_BACKGROUND_COLOR is read here, so changing it affects only popups whose content is
     * set afterwards. The modes and background are set before the layout is inflated and attached.
     */
    public void setContentView(int i) {
        setKeyboardAdaptionMode(1703936);
        setOverlayNavigationBarMode(805306368);
        setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
        super.setContentView(createPopupById(i));
    }
}
