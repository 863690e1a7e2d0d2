/*
 * Restates Glide's Target callbacks with an untyped resource, so implementations accept any Object
 * in onResourceReady and cast it themselves.
 */
package app.imagetarget;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public interface Target2 extends Target {
   void setRequest(Request request);

   void onLoadFailed(Drawable errorDrawable);

   void removeCallback(SizeReadyCallback cb);

   void getSize(SizeReadyCallback cb);

   void onLoadStarted(Drawable placeholder);

   Request getRequest();

   void onLoadCleared(Drawable placeholder);

   /**
    * ImageViewTarget casts this resource by its resourceType.
    */
   void onResourceReady(Object resource, Transition transition);
}
