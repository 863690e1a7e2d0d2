/*
 * Both callbacks pass the insets back unchanged, so views further down still receive them.
 */
package ui.search;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;

/**
 * One object serves both the androidx and the Material insets callbacks: the status bar spacer takes
 * the top inset, the toolbar the side insets. Each returns the insets as given.
 */
public final class SearchViewInsetsListener

        implements OnApplyWindowInsetsListener, ViewUtils.OnApplyWindowInsetsListener {

    public final SearchView searchView;

    public SearchViewInsetsListener(SearchView searchView) {

        this.searchView = searchView;

    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {

        int top = windowInsetsCompat.getSystemWindowInsetTop();

        View spacer = searchView.findViewById(com.google.android.material.R.id.open_search_view_status_bar_spacer);

        // The spacer's height matches the status-bar inset, and when the inset is 0 it is GONE so
        // it takes no space.
        spacer.getLayoutParams().height = top;

        // Changing the height in the layout params has no effect until a new layout pass runs.
        spacer.requestLayout();

        spacer.setVisibility(top > 0 ? View.VISIBLE : View.GONE);

        return windowInsetsCompat;

    }
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding context) {

        Toolbar toolbar = searchView.getToolbar();

        boolean rtl = ViewUtils.isLayoutRtl(toolbar);

        // In right-to-left layouts the end padding goes on the left and the start padding on the
        // right, and each side adds its system inset. For example, left-to-right with start 16 and
        // a left inset of 24 gives a left padding of 40.
        toolbar.setPadding((rtl ? context.end : context.start) + insets.getSystemWindowInsetLeft(), context.top,
                (rtl ? context.start : context.end) + insets.getSystemWindowInsetRight(), context.bottom);

        return insets;
    }
}
