package app.imagetarget;

import android.graphics.drawable.Drawable;

import f2.i;
import app.imagetarget.d_2;

/**
 * Callbacks a loader uses to drive a view: request tag, size lookup and load lifecycle.
 */
public interface Target2 extends i {
   void setRequest(i2.c_2 request);

   void onLoadFailed(Drawable errorDrawable);

   void removeCallback(d_2 cb);

   void getSize(d_2 cb);

   void onLoadStarted(Drawable placeholder);

   i2.c_2 getRequest();

   void onLoadCleared(Drawable placeholder);

   void onResourceReady(Object resource);
}
