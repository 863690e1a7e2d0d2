/*
 * A RecyclerView subclass whose two constructors each attach one ScrollListener that is given this
 * view. scrollOffset and smoothScrollEnabled are public fields that this class never reads, and
 * there is no constructor that takes only a Context.
 */
package com.realsil.sdk.support.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import scroll.ScrollListener;

public class SmoothRecyclerView extends RecyclerView {

    public static final int DEFAULT_SCROLL_STATE = 0;

    public int scrollOffset;

    public boolean smoothScrollEnabled;

    public SmoothRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Each instance registers exactly one listener here, whichever constructor runs.
        addOnScrollListener(new ScrollListener(this));
    }

    public SmoothRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        addOnScrollListener(new ScrollListener(this));
    }
}
