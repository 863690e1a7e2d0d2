/*
 * A generic RecyclerView adapter base that holds an optional list of items and a LayoutInflater
 * built from the context. Subclasses create and bind view holders and read items through getItem.
 * A null list counts as empty, and replacing the list triggers a full refresh.
 */
package com.realsil.sdk.support.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseRecyclerViewAdapter<D, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Keep
    private final LayoutInflater layoutInflater;

    @Keep
    private Context context;

    @Keep
    private ArrayList<D> itemEntities;

    public BaseRecyclerViewAdapter(@NonNull Context context) {
        super();
        this.context = context;
        this.itemEntities = null;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        // A list that was never set, or was set to null, reports zero items.
        return itemEntities == null ? 0 : itemEntities.size();
    }

    /**
     * @param position index of the item
     * @return the item at the position, or null if there is none
     */
    public final Object getItem(int position) {
        Object result = null;
        if (itemEntities != null) {
            // Positions that are negative or past the end return null instead of throwing.
            if (position >= 0 && position < itemEntities.size()) {
                result = itemEntities.get(position);
            }
        }
        return result;
    }

    public final ArrayList getItemEntities() {
        return itemEntities;
    }

    public final void setItemEntities(ArrayList<D> itemEntities) {
        // Keeps the caller's reference, not a copy, so later edits to that list are shown only
        // after another notify call.
        this.itemEntities = itemEntities;
        notifyDataSetChanged();
    }

    public final LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }
}
