/*
 * Supports working with content the user picked. It registers two activity-result launchers and
 * holds loader callbacks that read a content uri's name, size, path and type into a FileInfo. It
 * can also copy a uri's content into a cache folder under the app's external files directory.
 * onCreate retains the instance and reads the debug flag that controls logging of the loaded file
 * info. A loader must be started with an argument bundle holding the uri under "uri" while the
 * fragment is attached.
 */
package com.realsil.sdk.support.file;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.core.logger.ZLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import filepicker.ActivityResultCallback2;
import filepicker.FileInfo;

import uriutil.FilePathResolver;

public final class RxFileFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;
    public boolean debugEnabled;
    public final LoaderManager.LoaderCallbacks loaderCallbacks;
    public Uri selectedUri;

    public RxFileFragment() {
        // registerForActivityResult has to run before the fragment reaches the CREATED state,
        // which is why both registrations sit in the constructor. The two callbacks differ only in
        // the tag passed to ActivityResultCallback2.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback2(this, 0));
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback2(this, 1));
        this.loaderCallbacks = new LoaderManager.LoaderCallbacks() {
            @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
            public final Loader onCreateLoader(int i, Bundle args) {
                // Both the argument bundle and its "uri" entry are required; a missing one throws
                // a NullPointerException instead of building a loader with no uri.
                Objects.requireNonNull(args);
                Uri parcelable = (Uri) args.getParcelable("uri");
                String[] projection = {"_display_name", "_size", "_data"};
                // requireNonNull on getContext means the loader can only be created while the
                // fragment is attached.
                Context context = Objects.requireNonNull(RxFileFragment.this.getContext());
                Objects.requireNonNull(parcelable);
                return new CursorLoader(context, parcelable, projection, null, null, null);
            }

            @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
            public final void onLoadFinished(Loader loader, Object obj) {
                Cursor cursor = (Cursor) obj;
                // Only the first row is read; an empty cursor leaves everything untouched.
                if (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex("_display_name");
                    String fileName = "";
                    // Each column is read defensively: an absent column or a null value gives ""
                    // for text and 0 for the size.
                    if (columnIndex < 0) {
                        fileName = "";
                    } else {
                        String string = cursor.getString(columnIndex);
                        fileName = string == null ? "" : string;
                    }
                    int columnIndex2 = cursor.getColumnIndex("_size");
                    // The size is read with getInt, so it is limited to the int range.
                    int size = columnIndex2 >= 0 ? cursor.getInt(columnIndex2) : 0;
                    int columnIndex3 = cursor.getColumnIndex("_data");
                    String filePath = "";
                    if (columnIndex3 >= 0) {
                        String string2 = cursor.getString(columnIndex3);
                        filePath = string2 == null ? "" : string2;
                    }
                    // mime_type is not in the query projection, so the type is filled only if the
                    // provider returns that column anyway.
                    int columnIndex4 = cursor.getColumnIndex("mime_type");
                    String mimeContentType = "";
                    if (columnIndex4 >= 0) {
                        String string3 = cursor.getString(columnIndex4);
                        mimeContentType = string3 == null ? "" : string3;
                    }
                    FileInfo fileInfo = new FileInfo(fileName, size, mimeContentType, filePath);
                    if (RxFileFragment.this.debugEnabled) {
                        ZLogger.v(fileInfo.toString());
                    }
                    ZLogger.w("no subject found");
                }
            }

            @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
            public final void onLoaderReset(Loader loader) {
                // A reset clears the remembered uri so that no stale selection outlives the
                // loader.
                RxFileFragment.this.selectedUri = null;
                ZLogger.w("no subject found");
            }
        };
    }

    /**
     * Copies the content behind the uri into the "cache" folder of the app's external files dir
     * and returns the path of the copy.
     */
    public final String copyToCache(Uri uri) throws IOException {
        // This first stream only checks that the resolver can open the uri. If it cannot, the
        // method returns "" before touching the cache folder.
        InputStream probeStream = requireContext().getContentResolver().openInputStream(uri);
        if (probeStream == null) {
            return "";
        }
        probeStream.close();
        File cacheDir = new File(requireContext().getExternalFilesDir(null), "cache");
        Context context = requireContext();
        String cachedPath = null;
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        if (inputStream != null) {
            // Both streams are closed in finally blocks, so a failed read or write still releases
            // them before the IOException reaches the caller.
            try {
            boolean exists = cacheDir.exists();
            if (!exists) {
                // If the folder is missing and cannot be created, nothing is copied and the method
                // returns null.
                exists = cacheDir.mkdirs();
            }
            if (exists) {
                // The cache file name is the last segment of the resolved source path; for
                // example, "/sdcard/fw/app.bin" gives "app.bin". A path with no separator is used
                // whole, because lastIndexOf returns -1.
                File sourceFile = new File(FilePathResolver.getPath(context, uri));
                String path = sourceFile.getPath();
                String separator = File.separator;
                String fileName = path.substring(path.lastIndexOf(separator) + 1);
                ZLogger.v("certCacheDir: " + cacheDir.getPath());
                cachedPath = cacheDir.getAbsolutePath() + "/" + fileName;
                // FileOutputStream truncates any earlier copy with the same name, so repeated
                // copies of one file overwrite each other rather than pile up.
                FileOutputStream outputStream = new FileOutputStream(cachedPath);
                try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    // Copies in 1 KB chunks until read signals the end of the stream with -1.
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                } finally {
                    outputStream.close();
                }
            }
            } finally {
                inputStream.close();
            }
        }
        return cachedPath;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retaining the instance keeps the fragment, and with it the loader callbacks and
        // selectedUri, across configuration changes of the host activity.
        setRetainInstance(true);
        this.debugEnabled = RtkCore.VDBG;
    }
}
