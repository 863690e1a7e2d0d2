/*
 * Backs the assets picker's list. getView reuses a passed-in row or inflates rtksdk_file_item, and
 * casts it to a TextView that shows the item's file name.
 */
package filepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.res.LayoutIds;

/**
 * The asset files of the assets file picker; a null list shows no rows.
 */
public final class AssetFileAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    /**
     * Set from outside. getCount treats null as no rows, but getItem and getView index the list
     * with no null check.
     */
    public ArrayList<AssetFileItem> items;

    public AssetFileAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public AssetFileItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id is not tied to a particular file once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView
                : (TextView) inflater.inflate(LayoutIds.rtksdk_file_item, parent, false);
        view.setText(items.get(position).fileName);
        return view;
    }
}
