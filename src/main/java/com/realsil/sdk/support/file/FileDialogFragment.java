/*
 * Shows a Material dialog that lists the regular files in one device folder, optionally filtered
 * by extension, for the user to pick. onCreate copies the folder, the extension and a compat flag
 * from the arguments. onCreateDialog builds the list and adapter and attaches a click listener
 * given this fragment and the dialog. It then scans the folder once, synchronously, and fills the
 * adapter before returning the dialog.
 */
package com.realsil.sdk.support.file;

import android.app.Dialog;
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

import java.io.File;

import filepicker.FileItemClickListener;
import filepicker.FileListAdapter;

public final class FileDialogFragment extends DialogFragment {
    public FileListAdapter adapter;
    public String fileDir;
    public String fileExtension;
    /**
     * When true, fileDir is used as a literal path and created if missing. When false,
     * FileUtils.getSaveFolder resolves it.
     */
    public boolean fileDirCompat;

    public FileDialogFragment() {
        new Handler();
        this.fileDirCompat = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.fileDir = arguments.getString("fileDir");
            this.fileExtension = arguments.getString("fileExtension");
            this.fileDirCompat = arguments.getBoolean("fileDirCompat");
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        materialAlertDialogBuilder.setTitle(StringIds.rtksdk_title_select_file);
        View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.rtksdk_fragment_select_file, null);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        listView.setEmptyView(view.findViewById(android.R.id.empty));
        FileListAdapter fileListAdapter = new FileListAdapter(getActivity());
        this.adapter = fileListAdapter;
        listView.setAdapter(fileListAdapter);
        AlertDialog dialog = materialAlertDialogBuilder.setView(view).create();
        listView.setOnItemClickListener(new FileItemClickListener(this, dialog, 1));
        this.adapter.items.clear();
        File saveFolder;
        // In the compat branch fileDir must be non-null, since new File(null) throws a
        // NullPointerException.
        if (!this.fileDirCompat) {
            saveFolder = FileUtils.getSaveFolder(this.fileDir);
        } else {
            saveFolder = new File(this.fileDir);
            saveFolder.mkdirs();
        }
        String path = saveFolder.getPath();
        // listFiles returns null when the folder does not exist or cannot be read; that case is
        // logged the same way as an empty folder.
        File[] files = saveFolder.listFiles();
        if (files == null || files.length == 0) {
            ZLogger.w("no file in the dir: " + path);
        } else {
            for (File file : files) {
                // Only direct children that are regular files are listed; subfolders are skipped
                // and not searched.
                if (file.isFile()) {
                    if (!TextUtils.isEmpty(this.fileExtension)) {
                        String suffix = FileUtils.getSuffix(file);
                        // The comparison ignores case, so a suffix of "BIN" matches an extension
                        // of "bin". Files for which getSuffix gives null are kept as well. An
                        // empty or null extension keeps every regular file.
                        if (suffix == null || this.fileExtension.toUpperCase().equals(suffix.toUpperCase())) {
                            // The contains check keeps one entry per File, even if the adapter
                            // list already held it.
                            if (!this.adapter.items.contains(file)) {
                                this.adapter.items.add(file);
                            }
                        }
                    } else if (!this.adapter.items.contains(file)) {
                        this.adapter.items.add(file);
                    }
                }
            }
            this.adapter.notifyDataSetChanged();
        }
        return dialog;
    }
}
