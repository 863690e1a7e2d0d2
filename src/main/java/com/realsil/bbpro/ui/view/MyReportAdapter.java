/*
 * RecyclerView adapter that shows one row per FreqInfo with its bt_time formatted as a date, and
 * highlights the row whose list index equals checkIndex. onCreateViewHolder inflates rows through
 * view binding, and ViewHolder.bind fills them. Each row's click is handed to an
 * ActionClickListener built with code 7, this adapter and the row's item. setCheckIndex and
 * updateData change the adapter's state and rebind every row through notifyDataSetChanged.
 */
package com.realsil.bbpro.ui.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.realsil.bbpro.R;
import com.realsil.bbpro.bunisse.info.FreqInfo;
import com.realsil.bbpro.databinding.ItemReportDateBinding;
import com.realsil.bbpro.utils.AppConfig;
import com.realsil.bbpro.utils.CommonUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ui.adapter.ActionClickListener;

public final class MyReportAdapter extends RecyclerView.Adapter<MyReportAdapter.ViewHolder> {
    public OnAdapterItemClickListener itemClickListener;
    /**
     * Untyped list of FreqInfo items, stored as given.
     */
    public List items;
    /**
     * Starts at 0, so the first row is highlighted until setCheckIndex is called.
     */
    public int checkIndex;

    public MyReportAdapter(List<? extends FreqInfo> items) {
        super();
        // Throws if items is null, so the list is never null afterwards.
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    public interface OnAdapterItemClickListener {
        void onAdapterItemClick(FreqInfo freqInfo);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final ItemReportDateBinding binding;

        public ViewHolder(ItemReportDateBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(FreqInfo freqInfos) {
            Intrinsics.checkNotNullParameter(freqInfos, "freqInfos");
            ItemReportDateBinding itemReportDateBinding = this.binding;
            // 1000L makes the product a long; with int multiplication a value such as
            // 1,700,000,000 would overflow.
            itemReportDateBinding.tvReportDate.setText(CommonUtils.convertUTCToUser(freqInfos.bt_time * 1000L, AppConfig.mContext.getString(R.string.data_format)));
            MyReportAdapter myReportAdapter = MyReportAdapter.this;
            // The row's index comes from indexOf, which uses equals and a linear scan. Equal items
            // all resolve to the first one's index, so they highlight together when that index is
            // checked and never when a later index is.
            if (myReportAdapter.items.indexOf(freqInfos) == myReportAdapter.checkIndex) {
                itemReportDateBinding.llReportDate.setBackgroundResource(R.drawable.bg_enhance_checked);
            } else {
                itemReportDateBinding.llReportDate.setBackgroundResource(R.drawable.bg_enhance_unchecked);
            }
            itemReportDateBinding.llReportDate.setOnClickListener(new ActionClickListener(7, myReportAdapter, freqInfos));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        viewHolder.bind((FreqInfo) this.items.get(i));
    }

    public final void setCheckIndex(int i) {
        this.checkIndex = i;
        // Rebinds every row so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        ItemReportDateBinding inflate = ItemReportDateBinding.inflate(from, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ViewHolder(inflate);
    }

    public final void setOnAdapterStateChangeListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.itemClickListener = onAdapterItemClickListener;
    }

    public final void updateData(List<? extends FreqInfo> list) {
        Intrinsics.checkNotNullParameter(list, "freqInfoList");
        this.items = list;
        notifyDataSetChanged();
    }
}
