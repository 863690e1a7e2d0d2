/*
 * Binds Glide load results to an ImageView: placeholders, error drawables and loaded resources are
 * set on the view. The active Request is kept in the view's tag under Glide's custom tag key. Size
 * requests go through the SizeResolver, which answers at once or parks callbacks until a
 * WeakPreDrawListener fires. An Animatable result is started when set, then stopped and restarted
 * through onStop and onStart.
 */
package app.imagetarget;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.R;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;

public abstract class ImageViewTarget extends BaseTarget {
   public static final int tagKey = R.id.glide_custom_view_target_tag;
   public final View view;
   public final SizeResolver sizeResolver;
   /**
    * Holds the current resource only when it is Animatable, otherwise null.
    */
   public Animatable animatable;

   public ImageViewTarget(ImageView view) {
      Preconditions.checkNotNull(view);
      this.view = view;
      this.sizeResolver = new SizeResolver(view);
   }

   @Override
   public final void setRequest(Request request) {
      // Storing the request in the view's tag lets getRequest recover it from the view alone.
      this.view.setTag(tagKey, request);
   }

   @Override
   public final void onLoadFailed(Drawable errorDrawable) {
      // Clearing the resource first drops the Animatable reference before the error drawable is
      // shown.
      this.setResourceInternal(null);
      ((ImageView)this.view).setImageDrawable(errorDrawable);
   }

   @Override
   public final void onStop() {
      if (this.animatable != null) {
         this.animatable.stop();
      }
   }

   @Override
   public final void removeCallback(SizeReadyCallback cb) {
      this.sizeResolver.callbacks.remove(cb);
   }

   // Reports the size at once when it is known, else waits for the next pre-draw pass.
   @Override
   public final void getSize(SizeReadyCallback cb) {
      SizeResolver sizeResolver = this.sizeResolver;
      int currentWidth = sizeResolver.getWidth();
      int currentHeight = sizeResolver.getHeight();
      // A dimension is ready when it is positive or equals Integer.MIN_VALUE, which Glide uses as
      // Target.SIZE_ORIGINAL; a 0 from SizeResolver means not ready.
      if ((currentWidth > 0 || currentWidth == Integer.MIN_VALUE) && (currentHeight > 0 || currentHeight == Integer.MIN_VALUE)) {
         cb.onSizeReady(currentWidth, currentHeight);
      } else {
         ArrayList callbacks = sizeResolver.callbacks;
         // Callbacks are kept unique, so asking twice still yields one notification.
         if (!callbacks.contains(cb)) {
            callbacks.add(cb);
         }

         // Only one pre-draw listener is registered per resolver, however many callbacks wait.
         if (sizeResolver.preDrawListener == null) {
            ViewTreeObserver observer = sizeResolver.view.getViewTreeObserver();
            sizeResolver.preDrawListener = new WeakPreDrawListener(sizeResolver);
            observer.addOnPreDrawListener(sizeResolver.preDrawListener);
         }
      }
   }

   @Override
   public final void onLoadStarted(Drawable placeholder) {
      this.setResourceInternal(null);
      ((ImageView)this.view).setImageDrawable(placeholder);
   }

   @Override
   public final Request getRequest() {
      Object tag = this.view.getTag(tagKey);
      Request request = null;
      if (tag != null) {
         if (tag instanceof Request) {
            request = (Request)tag;
         } else {
            // Any non-Request object under this tag key throws, so other code must not reuse the
            // key.
            throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
         }
      }

      return request;
   }

   @Override
   public final void onLoadCleared(Drawable placeholder) {
      SizeResolver sizeResolver = this.sizeResolver;
      ViewTreeObserver observer = sizeResolver.view.getViewTreeObserver();
      // The observer is touched only while alive, but the listener and callbacks are dropped
      // either way, so a cleared target never reports a size.
      if (observer.isAlive()) {
         observer.removeOnPreDrawListener(sizeResolver.preDrawListener);
      }

      sizeResolver.preDrawListener = null;
      sizeResolver.callbacks.clear();
      if (this.animatable != null) {
         this.animatable.stop();
      }

      this.setResourceInternal(null);
      ((ImageView)this.view).setImageDrawable(placeholder);
   }

   @Override
   public final void onResourceReady(Object resource, Transition transition) {
      this.setResourceInternal(resource);
   }

   /**
    * Casts this to ImageViewTypedTarget to read resourceType, so any other subclass throws
    * ClassCastException here. A null resource clears the view's image.
    */
   public final void setResourceInternal(Object resource) {
      // Type 0 holds a Bitmap, any other type a Drawable.
      switch(((ImageViewTypedTarget)this).resourceType) {
      case 0:
         ((ImageView)((ImageViewTarget)this).view).setImageBitmap((Bitmap)resource);
         break;
      default:
         ((ImageView)((ImageViewTarget)this).view).setImageDrawable((Drawable)resource);
      }

      // Animatable resources start at once and are remembered so onStop, onStart and onLoadCleared
      // can control them.
      if (resource instanceof Animatable) {
         this.animatable = (Animatable)resource;
         this.animatable.start();
      } else {
         this.animatable = null;
      }

   }

   public final String describe() {
      return "Target for: " + this.view;
   }

   @Override
   public final void onStart() {
      if (this.animatable != null) {
         this.animatable.start();
      }

   }

   @Override
   public final String toString() {
      return this.describe();
   }
}
