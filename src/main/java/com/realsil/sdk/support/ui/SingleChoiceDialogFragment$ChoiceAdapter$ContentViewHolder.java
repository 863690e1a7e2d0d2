/*
 * Row holder for the single-choice list, holding the row's name text view and the
 * ChoiceListAdapter whose callback receives clicks.
 */
package com.realsil.sdk.support.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

import app.webui.ChoiceListAdapter;

/**
 * Holder for one list row. Clicks report the row's position to the adapter's onItemClick.
 */
public class SingleChoiceDialogFragment$ChoiceAdapter$ContentViewHolder
        extends RecyclerView.ViewHolder
{
    public static final int CONTENT_TYPE;
    public final ChoiceListAdapter adapter;
    public final TextView nameView;

    static
    {
        CONTENT_TYPE = 0;
    }

    public SingleChoiceDialogFragment$ChoiceAdapter$ContentViewHolder(final ChoiceListAdapter adapter, final View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        nameView = itemView.findViewById(ViewIds.name);
        // Clicks made while the adapter has no callback are dropped; the position is read at click
        // time, so it follows rows that moved since binding.
        itemView.setOnClickListener(v -> {
            if (adapter.onItemClick != null) {
                adapter.onItemClick.accept(getBindingAdapterPosition());
            }
        });
    }
}
