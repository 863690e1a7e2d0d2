/*
 * Puts many loader, codec and cache interfaces on one object, and mode is read only by build and
 * isJdbcType. encode writes a ByteBuffer to a file, create returns a new PooledEntry, and the two
 * media initializers point an extractor or retriever at the section of a file that an
 * AssetFileDescriptor covers. clear, put and onDecodeComplete do nothing, and getFile always
 * returns null. build asks the given factory for a delegate loader and wraps it, so each mode
 * decides which model and data types are linked.
 */
package codec;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import engine.PooledEntry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import media.ExtractorInitializer;

import model.CompositeLoaderFactory;
import model.ConvertingLoader;
import model.DataConverter;
import model.DelegatingLoader;
import model.Loader;
import model.LoaderFactory;
import model.SimpleLoader;
import model.UrlModel;
import model.UrlStreamLoader;

public final class MultiCodec

        implements app.loader.LoaderHook, request.ResultCallback,

        diskcache.DiskStore, fetch.DataSetup, LoaderFactory,

        load.DataEncoder, DataConverter, media.RetrieverInitializer, ExtractorInitializer {

    // Selects which behaviour the shared methods provide.
    public int mode;

    /**
     * Mode 29 takes the default branch in both build and isJdbcType.
     */
    public MultiCodec() {
        this(29);
    }

    public MultiCodec(int mode) {

        this.mode = mode;
    }



    /**
     * Returns true only when the write finishes. An IOException is turned into false and logged
     * only when debug logging is on for that tag.
     */
    @Override
    public boolean encode(Object jByteBuffer, File file, load.CodecOptions options) {

        ByteBuffer byteBuffer = (ByteBuffer) jByteBuffer;

        boolean success = false;

        try {

            app.stream.ByteBuffers.writeToFile(byteBuffer, file);

            success = true;

        } catch (IOException e) {

            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG))

                Log.d("ByteBufferEncoder", "Failed to write data", e);

        }

        return success;

    }

    @Override
    public Object create() {

        return new PooledEntry();
    }

    /**
     * The start offset and length limit reading to the descriptor's section, not the whole
     * underlying file.
     */
    @Override
    public void setExtractorSource(MediaExtractor mediaExtractor, Object jAssetFileDescriptor)

            throws IOException {

        AssetFileDescriptor afd = (AssetFileDescriptor) jAssetFileDescriptor;

        mediaExtractor.setDataSource(afd.getFileDescriptor(),

                afd.getStartOffset(), afd.getLength());

    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever,

                  Object jAssetFileDescriptor) {

        AssetFileDescriptor afd = (AssetFileDescriptor) jAssetFileDescriptor;

        mediaMetadataRetriever.setDataSource(afd.getFileDescriptor(),

                afd.getStartOffset(), afd.getLength());

    }

    /**
     * Any unlisted mode, including 29, wraps the UrlModel-to-InputStream loader with flag 1. Modes
     * 23 to 25 wrap a Uri loader with flag 0 for an asset descriptor, a parcel descriptor or a
     * stream. Modes 17 and 18 need no delegate and pass this object to a ConverterAdapter with 3
     * or 4.
     */
    @Override
    public Loader build(CompositeLoaderFactory multiModelLoaderFactory) {

        switch (mode) {

            default:

                DelegatingLoader assetFileDescriptorLoaderFactory =

                        new DelegatingLoader(multiModelLoaderFactory.buildLoader(UrlModel.class, InputStream.class), 1);

                return assetFileDescriptorLoaderFactory;

            case 17:

                ConvertingLoader videoDecoder =

                        new ConvertingLoader(0, new converter.ConverterAdapter(3, this));

                return videoDecoder;

            case 18:

                ConvertingLoader imageVideoDecoder =

                        new ConvertingLoader(0, new converter.ConverterAdapter(4, this));

                return imageVideoDecoder;

            // Mode 20 builds a loader that uses no delegate from the factory.
            case 20:

                SimpleLoader byteArrayLoaderFactory =

                        new SimpleLoader(0);

                return byteArrayLoaderFactory;

            case 23:

                DelegatingLoader assetUriLoaderFactory =

                        new DelegatingLoader(multiModelLoaderFactory.buildLoader(Uri.class, AssetFileDescriptor.class), 0);

                return assetUriLoaderFactory;

            case 24:

              DelegatingLoader fUri =
                     new DelegatingLoader(multiModelLoaderFactory.buildLoader(Uri.class, ParcelFileDescriptor.class), 0);

                return fUri;

            case 25:

                 DelegatingLoader streamUriLoaderFactory =

                        new DelegatingLoader(multiModelLoaderFactory.buildLoader(Uri.class, InputStream.class), 0);

                 return streamUriLoaderFactory;

            case 26:

                UrlStreamLoader thumbLoaderFactory =

                        new UrlStreamLoader(multiModelLoaderFactory.buildLoader(UrlModel.class, InputStream.class));

                return thumbLoaderFactory;

        }

    }

    @Override
    public void clear() {

    }

    @Override
    public File getFile(load.CacheKey r) {

        return null;
    }

    @Override
    public void put(load.CacheKey h, engine.CacheWriteTask l) {



    }

    @Override
    public void onDecodeComplete(Bitmap b, pool.BitmapRecycler e) {



    }

    /**
     * Mode 0 matches only the three SQL time classes by identity, so their subclasses give false.
     * Other modes accept Clob and any of its subtypes.
     */
    public Boolean isJdbcType(Class<?> paramClass) {

        switch (mode) {

            default:

                return Clob.class.isAssignableFrom(paramClass);

            case 0:

                return paramClass == Date.class ||
                        paramClass == Time.class ||
                        paramClass == Timestamp.class;
        }

    }
}
