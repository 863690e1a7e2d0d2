package app.loader2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.load.LoadOptions;
import app.mediastore.MediaStoreChecks;
import app.model.LoadRequest;
import app.model.ModelDataLoader;
import app.signature.ObjectSignature;

public final class UriStreamLoader implements ModelDataLoader {

    public final Context appContext;
    public final ModelDataLoader fileLoader;
    public final ModelDataLoader uriLoader;
    public final Class dataClass;

    public UriStreamLoader(Context context, ModelDataLoader urlLoader1, ModelDataLoader urlLoader2, Class dataClass) {
        // Holding only the application context keeps loaders from retaining an Activity.
        this.appContext = context.getApplicationContext();
        this.fileLoader = urlLoader1;
        this.uriLoader = urlLoader2;
        this.dataClass = dataClass;
    }

    @Override
    public final LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
        Uri uri = (Uri)model;
        // The uri alone forms the signature, so the same uri at other sizes shares that identity.
        return new LoadRequest(new ObjectSignature(uri), new MediaUriFetcher(this.appContext, this.fileLoader, this.uriLoader, uri, width, height, options, this.dataClass));
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri)model;
        // Accepts only media URIs, and only from API 29 up.
        return Build.VERSION.SDK_INT >= 29 && MediaStoreChecks.isMediaUri(uri);
    }
}
