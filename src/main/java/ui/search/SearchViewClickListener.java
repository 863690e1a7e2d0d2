package ui.search;

import android.view.View;

import com.google.android.material.search.SearchView;

/**
 * action 0 hides the view, 1 clears the text and asks for the keyboard, and any other value shows
 * the view.
 */
public final class SearchViewClickListener implements View.OnClickListener {

    public final int action;

    public final SearchView searchView;

    public SearchViewClickListener(SearchView searchView, int action) {

        this.action = action;

        this.searchView = searchView;

    }

    @Override
    public void onClick(View view) {

        switch (action) {

            default:

                searchView.show();

                break;

            case 1:

                searchView.clearText();

                if (searchView.isAutoShowKeyboard()) {
                    searchView.requestFocusAndShowKeyboard();
                }

                break;

            case 0:

                searchView.hide();

                break;

        }
    }

}
