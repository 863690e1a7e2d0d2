package ui.search;

import android.view.View;

import com.google.android.material.search.SearchView;

/**
 * action 0 forwards to SearchView.g, 1 to SearchView.c, and any other value to SearchView.b.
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

                SearchView.b(searchView, view);

                break;

            case 1:

                SearchView.c(searchView, view);

                break;

            case 0:

                SearchView.g(searchView, view);

                break;

        }
    }

}
