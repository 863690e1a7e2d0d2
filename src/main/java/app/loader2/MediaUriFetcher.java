/*
 * Glide DataFetcher for a media store uri that picks its real fetcher at load time. Under legacy
 * external storage it looks up the file path in the media store and loads through the file loader.
 * Otherwise it loads the uri through the uri loader, requiring the original when
 * ACCESS_MEDIA_LOCATION is granted and the uri is not a picker uri. The chosen fetcher is kept in
 * delegate, and cleanup and cancel forward to it.
 */
package app.loader2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Fetches a media store uri (API 29 up) through the file loader while storage is legacy, else
 * through the uri loader, asking for the original when ACCESS_MEDIA_LOCATION is granted (Glide's
 * own QMediaStoreUriLoader fetcher is private).
 */
public final class MediaUriFetcher implements DataFetcher {
    private static final String[] PROJECTION = new String[] {MediaStore.MediaColumns.DATA};

    private final Context context;
    private final ModelLoader fileLoader;
    private final ModelLoader uriLoader;
    private final Uri uri;
    private final int width;
    private final int height;
    private final Options options;
    private final Class dataClass;
    /**
     * Both fields are volatile because cancel can come on a different thread from loadData; the
     * flag covers a cancel that arrives before delegate is set.
     */
    private volatile boolean isCancelled;
    private volatile DataFetcher delegate;

    public MediaUriFetcher(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Uri uri,
            int width, int height, Options options, Class dataClass) {
        // Keeps the application context so the fetcher does not hold an activity.
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        try {
            ModelLoader.LoadData data;
            if (Environment.isExternalStorageLegacy()) {
                data = fileLoader.buildLoadData(queryForFilePath(), width, height, options);
            } else {
                // Picker uris never request the original; setRequireOriginal asks the media store
                // not to redact location metadata.
                boolean original = context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION)
                        == PackageManager.PERMISSION_GRANTED && !MediaStoreUtil.isAndroidPickerUri(uri);
                data = uriLoader.buildLoadData(original ? MediaStore.setRequireOriginal(uri) : uri, width, height, options);
            }
            // A loader that cannot handle the model returns null load data, which is reported to
            // the callback as a failure.
            DataFetcher local = data != null ? data.fetcher : null;
            if (local == null) {
                callback.onLoadFailed(new IllegalArgumentException("Failed to build fetcher for: " + uri));
                return;
            }
            // Delegate is set before isCancelled is checked, so a cancel racing with this point
            // either sees the delegate or is seen by the check, and the delegate gets cancelled
            // either way.
            delegate = local;
            if (isCancelled) {
                cancel();
            } else {
                local.loadData(priority, callback);
            }
        } catch (FileNotFoundException e) {
            // Only the path lookup on the legacy branch throws FileNotFoundException here, and it
            // is passed to the callback as a load failure.
            callback.onLoadFailed(e);
        }
    }

    private File queryForFilePath() throws FileNotFoundException {
        // Try-with-resources closes the cursor on every path; a null cursor, no row, or an empty
        // DATA value each become a FileNotFoundException.
        try (Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException("Failed to media store entry for: " + uri);
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            if (TextUtils.isEmpty(path)) {
                throw new FileNotFoundException("File path was empty in media store for: " + uri);
            }
            return new File(path);
        }
    }

    @Override
    public void cleanup() {
        DataFetcher local = delegate;
        if (local != null) {
            local.cleanup();
        }
    }

    @Override
    public void cancel() {
        isCancelled = true;
        DataFetcher local = delegate;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public Class getDataClass() {
        return dataClass;
    }

    @Override
    public DataSource getDataSource() {
        // Reported as LOCAL because the data comes from the device's own media store.
        return DataSource.LOCAL;
    }
}
