/*
 * Backs the file picker's list with File objects. Each row is a reused or freshly inflated
 * rtksdk_file_item, cast to a TextView, showing File.getName(): the last path segment, without its
 * folders.
 */
package filepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import app.res.LayoutIds;

/**
 * The files of the file picker, one name per row.
 */
public final class FileListAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    /**
     * Final and never null, so it is changed in place and getCount needs no null check, unlike
     * AssetFileAdapter's list.
     */
    public final ArrayList<File> items = new ArrayList<>();

    public FileListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public File getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView
                : (TextView) inflater.inflate(LayoutIds.rtksdk_file_item, parent, false);
        // For example, a File at /sdcard/eq/left.bin shows as left.bin.
        view.setText(items.get(position).getName());
        return view;
    }
}
