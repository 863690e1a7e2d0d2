package app.webui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.realsil.sdk.support.recyclerview.BaseRecyclerViewAdapter;
import com.realsil.sdk.support.ui.SingleChoiceDialogFragment$ChoiceAdapter$ContentViewHolder;

import app.helpers.Helpers;
import app.res.LayoutIds;

/**
 * Rows reuse the content view holder of the single-choice dialog fragment.
 */
public final class ChoiceListAdapter extends BaseRecyclerViewAdapter {

    protected ChoiceListAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout params but not attached, since the
        // RecyclerView attaches it itself.
        View view = c().inflate(LayoutIds.rtk_support_itemview_single_choice, parent, false);
        return new SingleChoiceDialogFragment$ChoiceAdapter$ContentViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingleChoiceDialogFragment$ChoiceAdapter$ContentViewHolder contentHolder =
                (SingleChoiceDialogFragment$ChoiceAdapter$ContentViewHolder) holder;
        Helpers.log(a(position));
        // binding always ends in a NullPointerException
        throw null;
    }
}
