/*
 * Shows a Material dialog that lists the asset files in one folder with a given extension, so the
 * user can pick one. onCreate reads the folder and extension from the fragment arguments.
 * onCreateDialog then builds the list view and adapter and attaches a click listener that is
 * handed this fragment and the dialog. It fills the adapter synchronously from the AssetManager
 * before returning the dialog, so the arguments must be set before the fragment is created.
 */
package com.realsil.sdk.support.file;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.FileUtils;

import app.res.LayoutIds;
import app.res.StringIds;

import java.io.IOException;
import java.util.ArrayList;

import filepicker.AssetFileAdapter;
import filepicker.AssetFileItem;
import filepicker.FileItemClickListener;

public final class AssetsFileDialogFragment extends DialogFragment {
    /**
     * Replaced on every onCreateDialog call, so it is only set once the dialog has been built.
     */
    public AssetFileAdapter adapter;
    public String fileDir;
    public String fileExtension;

    public AssetsFileDialogFragment() {
        new Handler();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments both fields stay null. That lists the asset root and matches no file,
        // because no suffix equals null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.fileDir = arguments.getString("fileDir");
            this.fileExtension = arguments.getString("fileExtension");
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
        builder.setTitle(StringIds.rtksdk_title_select_file);
        View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.rtksdk_fragment_select_file, null);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        listView.setEmptyView(view.findViewById(android.R.id.empty));
        AssetFileAdapter assetFileAdapter = new AssetFileAdapter(getActivity());
        this.adapter = assetFileAdapter;
        listView.setAdapter(assetFileAdapter);
        AlertDialog dialog = builder.setView(view).create();
        listView.setOnItemClickListener(new FileItemClickListener(this, dialog, 0));
        AssetFileAdapter fileAdapter = this.adapter;
        String dir = this.fileDir;
        String extension = this.fileExtension;
        AssetManager assetManager = getResources().getAssets();
        ArrayList list = null;
        if (assetManager == null) {
            ZLogger.w("assetManager not supported");
        } else {
            // This lists fileDir itself; an empty or null dir gives "", the asset root.
            String path = !TextUtils.isEmpty(dir) ? dir : "";
            if (path == null) {
                ZLogger.w("path is null");
            } else {
                ZLogger.v("path=" + path);
                try {
                    ArrayList assetFiles = new ArrayList();
                    // AssetManager.list returns only the entry names directly under path, not full
                    // paths, and does not descend into subfolders.
                    String[] fileNames = assetManager.list(path);
                    if (fileNames == null || fileNames.length <= 0) {
                        ZLogger.d("no asset file found");
                    } else {
                        int length = fileNames.length;
                        for (int index = 0; index < length; index++) {
                            String fileName = fileNames[index];
                            String suffix = FileUtils.getSuffix(fileName);
                            // Matching is exact and case-sensitive, so fileExtension must be
                            // written in the same form that getSuffix returns. Names for which
                            // getSuffix gives null are skipped.
                            if (suffix != null && suffix.equals(extension)) {
                                assetFiles.add(new AssetFileItem(fileName));
                            }
                        }
                        list = assetFiles;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // items becomes null when the asset manager is missing, the folder has no entries or
        // listing throws. It becomes an empty list when entries exist but none match the
        // extension.
        fileAdapter.items = list;
        fileAdapter.notifyDataSetChanged();
        return dialog;
    }
}
