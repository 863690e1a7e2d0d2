package scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.realsil.sdk.support.recyclerview.SmoothRecyclerView;

/**
 * Keeps the vertical scroll offset of its SmoothRecyclerView as the list scrolls.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    private final SmoothRecyclerView view;

    public ScrollListener(SmoothRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        view.scrollOffset += dy;
    }
}
