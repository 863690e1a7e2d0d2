/*
 * A Glide factory that builds a UriStreamLoader for one data class. From the registry it takes the
 * loaders for File and for Uri models that produce that class. Subclasses only supply the context
 * and the data class.
 */
package app.loader2;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public abstract class BaseStreamLoaderFactory implements ModelLoaderFactory {

    public final Context context;
    public final Class modelClass;

    public BaseStreamLoaderFactory(Context context, Class modelClass) {
        this.context = context;
        this.modelClass = modelClass;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        Class modelClass = this.modelClass;
        // Both delegates come from the registry for the same data class. They are passed in this
        // order, as the file loader and then the uri loader.
        ModelLoader urlLoader = multiFactory.build(File.class, modelClass);
        ModelLoader urlLoader2 = multiFactory.build(Uri.class, modelClass);

        return new UriStreamLoader(this.context, urlLoader, urlLoader2, this.modelClass);
    }
}
