package filepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.DialogFragment;

import com.realsil.sdk.support.file.AssetsFileDialogFragment;
import com.realsil.sdk.support.file.FileDialogFragment;

/**
 * A tapped row of a file picker: the chosen file goes to the host as the fragment result
 * "select_file" ("path": the file's path; for the assets picker, its path inside the assets) and
 * the dialog closes. kind 1 is FileDialogFragment, 0 AssetsFileDialogFragment.
 */
public final class FileItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogFragment fragment;
    public final Dialog dialog;
    public final int kind;

    public FileItemClickListener(DialogFragment fragment, Dialog dialog, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path;
        if (kind == 1) {
            path = ((FileDialogFragment) fragment).adapter.getItem(position).getPath();
        } else {
            AssetsFileDialogFragment assets = (AssetsFileDialogFragment) fragment;
            String name = assets.adapter.getItem(position).fileName;
            path = TextUtils.isEmpty(assets.fileDir) ? name : assets.fileDir + "/" + name;
        }
        Bundle result = new Bundle();
        result.putString("path", path);
        fragment.getParentFragmentManager().setFragmentResult("select_file", result);
        dialog.dismiss();
    }
}
