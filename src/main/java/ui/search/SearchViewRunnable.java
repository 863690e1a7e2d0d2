package ui.search;

import com.google.android.material.search.SearchView;

/**
 * action 0 requests focus and the keyboard, 1 shows the view, 2 clears focus and hides the
 * keyboard, and any other value requests focus and the keyboard where the view shows it by itself.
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

                if (searchView.isAutoShowKeyboard()) {
                    searchView.requestFocusAndShowKeyboard();
                }

                break;

            case 1:

                searchView.show();

                break;

            case 2:

                searchView.clearFocusAndHideKeyboard();

                break;

            case 0:

                searchView.requestFocusAndShowKeyboard();

                break;

        }
    }
}
