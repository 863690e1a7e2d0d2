/*
 * Draws a divider drawable, read from a theme attribute, after each child and reserves room for
 * it. getItemOffsets reserves the divider's intrinsic size plus spacing below each item when
 * vertical, or to its right otherwise. onDraw paints the divider into that gap, inset from both
 * edges of the parent. RecyclerView reaches these two overloads through its default State-taking
 * versions. The public orientation, inset and spacing fields are read on each pass, so changes
 * apply on the next layout or draw. Without a drawable, only spacing is reserved and nothing is
 * painted.
 */
package com.realsil.sdk.support.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AttrIds;

public class LineItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The array has a single entry, so this attribute's value sits at index 0 of the TypedArray.
     */
    public static final int[] ATTRS = new int[]{AttrIds.itemdecoration_line};

    public final Drawable divider;

    public int orientation;

    /**
     * The constructor changes this to 8. It is the number of pixels trimmed from each end of the
     * divider across the list.
     */
    public int inset = 0;

    /**
     * Extra gap added to the offset after the divider. It is reserved but never painted.
     */
    public int spacing = 0;

    /**
     * Creates a divider that uses the drawable of the itemdecoration_line attribute.
     *
     * @param context - context to read the attribute from
     */
    public LineItemDecoration(@NonNull Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        divider = typedArray.getDrawable(0);
        // The TypedArray is returned once the drawable has been read; the drawable object stays
        // with this decoration.
        typedArray.recycle();
        this.orientation = RecyclerView.VERTICAL;
        this.inset = 8;
        this.spacing = 0;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
        if (orientation == RecyclerView.VERTICAL) {
            if (divider != null) {
                // For example, a divider 2 px tall with spacing 4 reserves 6 px below each item,
                // of which only the top 2 are painted.
                outRect.set(0, 0, 0, divider.getIntrinsicHeight() + spacing);
            } else {
                outRect.set(0, 0, 0, spacing);
            }
        } else {
            if (divider != null) {
                outRect.set(0, 0, divider.getIntrinsicWidth() + spacing, 0);
            } else {
                outRect.set(0, 0, spacing, 0);
            }
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent) {
        if (orientation == RecyclerView.VERTICAL) {
            // For example, width 1080, padding 16 on each side and inset 8 give left 24 and right
            // 1056.
            int left = parent.getPaddingLeft() + inset;
            int right = parent.getWidth() - parent.getPaddingRight() - inset;
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starting below the child's bottom margin puts the divider in the gap reserved by
                // getItemOffsets.
                final int top = child.getBottom() + params.bottomMargin;
                if (divider != null) {
                    final int bottom = top + divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
            }
        } else {
            int top = parent.getPaddingTop() + inset;
            int bottom = parent.getHeight() - parent.getPaddingBottom() - inset;
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Like the vertical case, but the divider starts just right of the child's right
                // margin.
                final int left = child.getRight() + params.rightMargin;
                if (divider != null) {
                    final int right = left + divider.getIntrinsicWidth();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
            }
        }
    }
}
