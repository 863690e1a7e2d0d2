/*
 * A Glide ModelLoader for MediaStore content Uris on API 29 and later. It keys each load by the
 * Uri and defers the actual fetch to a MediaUriFetcher. That fetcher gets both delegate loaders
 * and the requested size, options and data class.
 */
package app.loader2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

public final class UriStreamLoader implements ModelLoader {

    public final Context appContext;
    public final ModelLoader fileLoader;
    public final ModelLoader uriLoader;
    public final Class dataClass;

    public UriStreamLoader(Context context, ModelLoader urlLoader1, ModelLoader urlLoader2, Class dataClass) {
        // Holds the application context rather than the caller's, so the loader does not keep a
        // shorter-lived context alive.
        this.appContext = context.getApplicationContext();
        this.fileLoader = urlLoader1;
        this.uriLoader = urlLoader2;
        this.dataClass = dataClass;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri)model;
        return new ModelLoader.LoadData(new ObjectKey(uri), new MediaUriFetcher(this.appContext, this.fileLoader, this.uriLoader, uri, width, height, options, this.dataClass));
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri)model;
        // Returns false below API 29 or for Uris that are not MediaStore Uris, leaving those
        // models to other registered loaders.
        return Build.VERSION.SDK_INT >= 29 && MediaStoreUtil.isMediaStoreUri(uri);
    }
}
