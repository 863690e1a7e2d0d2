/*
 * Sizes and places a VerticalSeekBar held as the first child of a FrameLayout so the bar fills a
 * vertical strip. onMeasure takes the padding off the incoming specs, measures the bar and wraps
 * its footprint. When the bar reports runtime mode, the specs and results are swapped, because the
 * bar is laid out lying flat and turned by a view rotation. onSizeChanged then fits the bar to the
 * final size: in runtime mode it remeasures and calls layoutChildSeekBar to set rotation, pivot
 * and translation, and otherwise it centers the upright bar with a left margin. Any other first
 * child, or none, gets plain FrameLayout behavior.
 */
package com.realsil.sdk.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

public class VerticalSeekBarWrapper extends FrameLayout {

    public VerticalSeekBarWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBarWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Null unless the first child is a VerticalSeekBar, so any other child takes the
        // FrameLayout path below.
        View child = getChildSeekBar();

        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // An exact width leaves nothing to wrap, so the FrameLayout measurement is used unchanged.
        if (child == null || widthSpecMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Need to know our own padding and clamp more rigidly as the vertical
        // padding will be a width constraint on the contained seek bar.
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        final int hPadding = paddingLeft + paddingRight;
        final int vPadding = paddingTop + paddingBottom;

        // Give the seek bar as much width as it wants. If we're measuring
        // with AT_MOST constraints, the seek bar may get smaller.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, widthSpecSize - hPadding),
                widthSpecMode);
        // Math.max keeps both child sizes at zero or above when padding exceeds the offered size,
        // e.g. a 10 px spec with 12 px of padding yields 0.
        int childHeightSpec =  MeasureSpec.makeMeasureSpec(Math.max(0, heightSpecSize - vPadding),
                heightSpecMode);
        int childW;
        int childH;

        final VerticalSeekBar childSeekBar = getChildSeekBar();
        // In runtime mode the bar is drawn turned a quarter, so its width gets the height
        // constraint and its height gets the width constraint. The measured sizes are swapped back
        // so childW and childH describe the turned footprint; e.g. a bar measured 300 wide and 40
        // tall makes childW 40 and childH 300.
        if (childSeekBar != null && childSeekBar.isRuntimeMode()) {
            child.measure(childHeightSpec, childWidthSpec);

            childW = child.getMeasuredHeight();
            childH = child.getMeasuredWidth();
        } else {
            child.measure(childWidthSpec, childHeightSpec);

            childW = child.getMeasuredWidth();
            childH = child.getMeasuredHeight();
        }

        // With the padding added back, resolveSizeAndState gives the spec size under EXACTLY, the
        // smaller of the wrapped and offered sizes under AT_MOST, and the wrapped size when
        // unspecified.
        setMeasuredDimension(
                ViewCompat.resolveSizeAndState(childW + hPadding, widthMeasureSpec, 0),
                ViewCompat.resolveSizeAndState(childH + vPadding, heightMeasureSpec, 0));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        VerticalSeekBar childSeekBar = getChildSeekBar();
        if (childSeekBar != null && childSeekBar.isRuntimeMode()) { // runtime mode
            View child = getChildSeekBar();

            if (child != null) {
                final int paddingLeft = getPaddingLeft();
                final int paddingRight = getPaddingRight();
                final int paddingTop = getPaddingTop();
                final int paddingBottom = getPaddingBottom();
                final int hPadding = paddingLeft + paddingRight;
                final int vPadding = paddingTop + paddingBottom;

                // The bar's unturned width is set exactly to the inner height, which becomes its
                // length once turned. Its thickness is limited by the inner width;
                // layoutChildSeekBar reads these measured values.
                int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, h - vPadding),
                        MeasureSpec.EXACTLY);
                int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, w - hPadding),
                        MeasureSpec.AT_MOST);
                child.measure(widthSpec, heightSpec);
            }
            // Must follow the measure above, because the pivot and translations use the freshly
            // measured width and height.
            layoutChildSeekBar(w, h);

            super.onSizeChanged(w, h, oldw, oldh);
        } else {
            View child = getChildSeekBar();

            if (child != null) {
                final int paddingLeft = getPaddingLeft();
                final int paddingRight = getPaddingRight();
                final int paddingTop = getPaddingTop();
                final int paddingBottom = getPaddingBottom();
                final int hPadding = paddingLeft + paddingRight;
                final int vPadding = paddingTop + paddingBottom;

                // The bar keeps its natural width and stretches to the full inner height; the cast
                // relies on the child holding FrameLayout.LayoutParams.
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.width = LayoutParams.WRAP_CONTENT;
                lp.height = Math.max(0, h - vPadding);
                child.setLayoutParams(lp);

                // A measure with no limit yields the bar's natural width, which is kept for
                // centering before the bounded measure that follows.
                child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                int measuredWidth = child.getMeasuredWidth();
                int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, w - hPadding),
                        MeasureSpec.AT_MOST);
                int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, h - vPadding),
                        MeasureSpec.EXACTLY);
                child.measure(widthSpec, heightSpec);

                // Top-left gravity makes leftMargin an offset from the padded left edge, and half
                // the spare width centers the bar; e.g. w 100, no padding and a natural width of
                // 40 give a 30 px margin.
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                lp.leftMargin = (Math.max(0, w - hPadding) - measuredWidth) / 2;

                child.setLayoutParams(lp);
            }
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }

    /**
     * Only the first child is examined, and it is returned only when it is a VerticalSeekBar;
     * later children are ignored.
     */
    private VerticalSeekBar getChildSeekBar() {
        final View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child instanceof VerticalSeekBar ? (VerticalSeekBar) child : null;
    }

    /**
     * Turns the runtime-mode bar upright inside a w by h box using the child's latest measured
     * size, so it must run after the bar is measured, as onSizeChanged does.
     */
    public final void layoutChildSeekBar(int w, int h) {
        VerticalSeekBar child = getChildSeekBar();

        if (child != null) {
            // The flag is true for a left-to-right layout direction, and it selects pivot X and
            // the translations below.
            boolean isRtl = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_LTR;

            final int rotation = child.getRotationAngle();
            final int childW = child.getMeasuredWidth();
            final int childH = child.getMeasuredHeight();
            final int paddingLeft = getPaddingLeft();
            final int paddingRight = getPaddingRight();
            final int paddingTop = getPaddingTop();
            final int paddingBottom = getPaddingBottom();
            final int hPadding = paddingLeft + paddingRight;
            final int vPadding = paddingTop + paddingBottom;

            // space is half the inner width left beside the turned bar's thickness, and it is used
            // to center the bar horizontally; w 100, no padding and childH 40 give 30.
            float space = .5f * (Math.max(0, w - hPadding) - childH);

            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Unturned, the bar takes the inner height as its length and wraps its thickness.
            lp.width = Math.max(0, h - vPadding);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            child.setLayoutParams(lp);
            ViewCompat.setPivotX(child, isRtl ? 0 : Math.max(0, h - vPadding));
            ViewCompat.setPivotY(child, 0);
            // Only the angles 90 and 270 are handled; any other value leaves rotation and
            // translation as they were.
            switch (rotation) {
                case 90:
                    ViewCompat.setRotation(child, 90f);
                    if (isRtl) {
                        // Turned 90 degrees about the top-left pivot, the bar's thickness lies
                        // left of x 0. Shifting it by childH plus space lands it between space and
                        // space plus childH, which is 30 to 70 in the example above.
                        ViewCompat.setTranslationX(child, childH + space);
                        ViewCompat.setTranslationY(child, 0);
                    } else {
                        ViewCompat.setTranslationX(child, -space);
                        ViewCompat.setTranslationY(child, childW);
                    }
                    break;
                case 270:
                    ViewCompat.setRotation(child, 270f);
                    if (isRtl) {
                        // At 270 degrees about the top-left pivot the bar's length rises above y
                        // 0. Shifting it down by childW brings it back into the box, and space
                        // centers its thickness.
                        ViewCompat.setTranslationX(child, space);
                        ViewCompat.setTranslationY(child, childW);
                    } else {
                        ViewCompat.setTranslationX(child, -(childH + space));
                        ViewCompat.setTranslationY(child, 0);
                    }
                    break;
            }
        }
    }
}
