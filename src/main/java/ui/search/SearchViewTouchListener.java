package ui.search;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

/**
 * Whether the touch is consumed is decided by SearchView.i.
 */
public final class SearchViewTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        return SearchView.i(view, motionEvent);
    }

}
