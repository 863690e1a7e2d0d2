/*
 * Binds each list item to an inflated single-choice row and shows the item's string form in the
 * row's name view.
 */
package app.webui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.support.recyclerview.BaseRecyclerViewAdapter;
import com.realsil.sdk.support.ui.SingleChoiceDialogFragment$ChoiceAdapter$ContentViewHolder;

import app.res.LayoutIds;

public final class ChoiceListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Receives the position of a tapped row.
     */
    public Consumer<Integer> onItemClick;

    public ChoiceListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // so the row's layout params resolve against it.
        View view = getLayoutInflater().inflate(LayoutIds.rtk_support_itemview_single_choice, parent, false);
        // The holder receives this adapter along with the row view.
        return new SingleChoiceDialogFragment$ChoiceAdapter$ContentViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingleChoiceDialogFragment$ChoiceAdapter$ContentViewHolder contentHolder =
                (SingleChoiceDialogFragment$ChoiceAdapter$ContentViewHolder) holder;
        // Every bind also logs the item's text at verbose level through ZLogger.
        ZLogger.v(String.valueOf(getItem(position)));
        // String.valueOf shows a null item as the text null.
        contentHolder.nameView.setText(String.valueOf(getItem(position)));
    }
}
