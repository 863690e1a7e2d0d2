/*
 * Runs before each draw of the view and, once the SizeResolver reports a usable size, passes it to
 * every waiting callback and then unregisters itself. The resolver is held through a
 * WeakReference, so the view tree observer does not keep it alive.
 */
package app.imagetarget;

import android.util.Log;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import com.bumptech.glide.request.target.SizeReadyCallback;

public final class WeakPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final WeakReference sizeResolverRef;

   public WeakPreDrawListener(SizeResolver sizeResolver) {
      this.sizeResolverRef = new WeakReference(sizeResolver);
   }

   @Override
   public final boolean onPreDraw() {
      if (Log.isLoggable("ViewTarget", 2)) {
         Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
      }

      // A collected resolver, an empty callback list or a size still at 0 leaves the listener
      // registered for the next pass.
      SizeResolver sizeResolver = (SizeResolver)this.sizeResolverRef.get();
      if (sizeResolver != null) {
         ArrayList callbacks = sizeResolver.callbacks;
         if (!callbacks.isEmpty()) {
            int currentWidth = sizeResolver.getWidth();
            int currentHeight = sizeResolver.getHeight();
            if ((currentWidth > 0 || currentWidth == Integer.MIN_VALUE) && (currentHeight > 0 || currentHeight == Integer.MIN_VALUE)) {
               // Iterate over a copy so callbacks may unregister themselves.
               Iterator<SizeReadyCallback> iterator = (new ArrayList(callbacks)).iterator();

               while(iterator.hasNext()) {
                  SizeReadyCallback callback = (SizeReadyCallback)iterator.next();
                  callback.onSizeReady(currentWidth, currentHeight);
               }

               ViewTreeObserver observer = sizeResolver.view.getViewTreeObserver();
               if (observer.isAlive()) {
                  observer.removeOnPreDrawListener(sizeResolver.preDrawListener);
               }

               // Clearing the field lets the next getSize call register a new listener.
               sizeResolver.preDrawListener = null;
               callbacks.clear();
            }
         }
      }

      // Returning true never cancels the draw.
      return true;
   }
}
