/*
 * RecyclerView adapter that shows one date row per FreqInfo, highlights the row at checkIndex and
 * reports row clicks by position to an optional listener. Rows are inflated from item_report_date,
 * their views are looked up once in GroupVH, and onBindViewHolder fills them from the current
 * list.
 */
package com.realsil.bbpro.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.realsil.bbpro.R;
import com.realsil.bbpro.bunisse.info.BaseInfo;
import com.realsil.bbpro.bunisse.info.FreqInfo;
import com.realsil.bbpro.utils.AppConfig;
import com.realsil.bbpro.utils.CommonUtils;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.GroupVH> {
    public List items;
    public OnAdapterItemClickListener itemClickListener;
    public int checkIndex = 0;

    public ReportAdapter(List<FreqInfo> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor or setData may store, shows no rows.
        return items == null ? 0 : items.size();
    }

    public void setCheckIndex(int i) {
        this.checkIndex = i;
        // Rebinds all rows so the highlight moves to the new index.
        notifyDataSetChanged();
    }

    public void setData(List<FreqInfo> freqInfoList) {
        this.items = freqInfoList;
        notifyDataSetChanged();
    }

    public void setOnAdapterStateChangeListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.itemClickListener = onAdapterItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupVH holder, int position) {
        // bt_time is multiplied by 1000L as a long, so large values cannot overflow int arithmetic
        // before formatting.
        BaseInfo groupedData = (FreqInfo) items.get(position);
        holder.dateText.setText(CommonUtils.convertUTCToUser(groupedData.bt_time * 1000L,
                AppConfig.mContext.getString(R.string.data_format)));
        // The highlight is decided by position, so equal items in the list are highlighted
        // independently.
        if (position == checkIndex) {
            holder.container.setBackgroundResource(R.drawable.bg_enhance_checked);
        } else {
            holder.container.setBackgroundResource(R.drawable.bg_enhance_unchecked);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after binding still
                // receives clicks; with none set, clicks are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onAdapterItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public GroupVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_report_date, parent, false);
        return new GroupVH(view);
    }

    /**
     * listener interface of adapter item click
     */
    public interface OnAdapterItemClickListener {

        void onAdapterItemClick(int position);
    }

    public static class GroupVH extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final LinearLayout container;

        /**
         * Looks both views up once here so binding does not search the row's hierarchy again.
         */
        public GroupVH(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_report_date);
            container = itemView.findViewById(R.id.ll_report_date);
        }
    }
}
