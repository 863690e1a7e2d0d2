package ui.search;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch, so that none passes through the search view.
 */
public final class SearchViewTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        return true;
    }

}
