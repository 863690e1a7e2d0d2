package app.loader2;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import app.model.LoaderFactory;
import app.model.LoaderRegistry;
import app.model.ModelDataLoader;

/**
 * Builds a loader that delegates to the registry's File and Uri loaders for the same data class.
 */
public abstract class BaseStreamLoaderFactory implements LoaderFactory {

    public final Context context;
    public final Class modelClass;

    public BaseStreamLoaderFactory(Context context, Class modelClass) {
        this.context = context;
        this.modelClass = modelClass;
    }

    @Override
    public final ModelDataLoader build(LoaderRegistry multiFactory) {
        Class modelClass = this.modelClass;
        // The registry must supply loaders for both File and Uri for this modelClass.
        ModelDataLoader urlLoader = multiFactory.createLoader(File.class, modelClass);
        ModelDataLoader urlLoader2 = multiFactory.createLoader(Uri.class, modelClass);

        return new UriStreamLoader(this.context, urlLoader, urlLoader2, this.modelClass);
    }
}
