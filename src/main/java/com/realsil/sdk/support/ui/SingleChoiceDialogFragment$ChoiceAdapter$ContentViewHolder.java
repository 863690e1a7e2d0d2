package com.realsil.sdk.support.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

import app.webui.ChoiceListAdapter;

import listeners.ClickListener;

/**
 * Holder for one list row. Clicks are reported with this holder.
 */
public class SingleChoiceDialogFragment$ChoiceAdapter$ContentViewHolder
        extends RecyclerView.ViewHolder
{
    public static final int CONTENT_TYPE;
    public final ChoiceListAdapter adapter;

    static
    {
        // Row view type, always 0.
        CONTENT_TYPE = 0;
    }

    public SingleChoiceDialogFragment$ChoiceAdapter$ContentViewHolder(final ChoiceListAdapter adapter, final View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        TextView nameView = itemView.findViewById(ViewIds.name);
        // The listener is on the whole row, not only the name text.
        itemView.setOnClickListener(new ClickListener(9, this));
    }
}
