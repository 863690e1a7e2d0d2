package ui.search;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;

/**
 * One object serves both the androidx and the Material insets callbacks. Each returns SearchView's
 * result as given.
 */
public final class SearchViewInsetsListener

        implements OnApplyWindowInsetsListener, ViewUtils.OnApplyWindowInsetsListener {

    public final SearchView searchView;

    public SearchViewInsetsListener(SearchView searchView) {

        this.searchView = searchView;

    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {

        return SearchView.e(searchView, view, windowInsetsCompat);

    }
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding context) {

        return SearchView.a(searchView, v, insets, context);
    }
}
