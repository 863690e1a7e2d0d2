/*
 * An item decoration that adds no spacing between items and paints rectangles beneath them with
 * one default Paint. It first fills the whole canvas, then draws each visible child's decorated
 * bounds twice, outer and inset. Because the border width is zero, the two rectangles for each
 * child are the same. onDrawOver only defers to the base class.
 */
package com.realsil.sdk.support.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                     @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Zero on every side, so items sit edge to edge and the rectangles follow the children's
        // own bounds.
        outRect.set(0, 0, 0, 0);
    }

    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        c.drawRect(0, 0, c.getWidth(), c.getHeight(), mPaint);
        // The inner rectangle shrinks by this many pixels on each side. For example, a value of 2
        // on a child spanning 0 to 100 draws the inner one from 2 to 98.
        int borderWith = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(lm.getDecoratedLeft(child), lm.getDecoratedTop(child),
                    lm.getDecoratedRight(child), lm.getDecoratedBottom(child), mPaint);
            c.drawRect(lm.getDecoratedLeft(child) + borderWith, lm.getDecoratedTop(child) + borderWith,
                    lm.getDecoratedRight(child) - borderWith, lm.getDecoratedBottom(child) - borderWith,
                    mPaint);
        }
    }

    @Override
    public final void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
