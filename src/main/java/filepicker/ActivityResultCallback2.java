package filepicker;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.loader.app.LoaderManager;

import com.realsil.sdk.support.file.RxFileFragment;

/**
 * The result of a document picker started by RxFileFragment: the picked uri is kept and its file
 * details are loaded (loader id = kind).
 */
public final class ActivityResultCallback2 implements ActivityResultCallback<ActivityResult> {
    public final RxFileFragment fragment;
    public final int kind;

    public ActivityResultCallback2(RxFileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null
                || result.getData().getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        fragment.selectedUri = uri;
        Bundle args = new Bundle();
        args.putParcelable("uri", uri);
        LoaderManager.getInstance(fragment).restartLoader(kind, args, fragment.loaderCallbacks);
    }
}
