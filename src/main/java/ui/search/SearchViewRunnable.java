package ui.search;

import com.google.android.material.search.SearchView;

/**
 * action 0 forwards to SearchView.d, 1 shows the view, 2 forwards to SearchView.h, and any other
 * value requests focus and the keyboard.
 */
public final class SearchViewRunnable implements Runnable {

    public final int action;

    public final SearchView searchView;

    public SearchViewRunnable(SearchView searchView, int action) {

        this.action = action;

        this.searchView = searchView;

    }

    @Override
    public void run() {

        switch (action) {

            default:

                searchView.requestFocusAndShowKeyboardIfNeeded();

                break;

            case 1:

                searchView.show();

                break;

            case 2:

                SearchView.h(searchView);

                break;

            case 0:

                SearchView.d(searchView);

                break;

        }
    }
}
