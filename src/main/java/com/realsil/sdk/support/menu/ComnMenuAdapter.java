/*
 * RecyclerView adapter for menu rows. onCreateViewHolder inflates the menu item layout for each
 * row and wraps it in a ContentViewHolder. The holder attaches a click listener built with action
 * code 9, the holder and this adapter. Binding does not fill the row's views; it only logs the
 * item at the bound position.
 */
package com.realsil.sdk.support.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.log.LogUtil;

import com.realsil.sdk.support.recyclerview.BaseRecyclerViewAdapter;

import app.res.LayoutIds;
import app.res.ViewIds;

import ui.adapter.ActionClickListener;

public final class ComnMenuAdapter extends BaseRecyclerViewAdapter {

    public final class ContentViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public ContentViewHolder(View view) {
            super(view);
            TextView nameView = (TextView) view.findViewById(ViewIds.tvName);
            ImageView headerView = (ImageView) view.findViewById(ViewIds.ivHeader);
            TextView descView = (TextView) view.findViewById(ViewIds.tvDesc);
            view.setOnClickListener(new ActionClickListener(9, this, ComnMenuAdapter.this));
        }
    }

    protected ComnMenuAdapter() {
        super(null);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        LogUtil.log(getItem(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself;
        // attaching it here would make that later add fail.
        View view = getLayoutInflater().inflate(LayoutIds.rtk_support_itemview_menu, parent, false);
        return new ContentViewHolder(view);
    }
}
