/*
 * Works out a view's usable width and height for image loading, minus padding. It falls back from
 * layout params to the measured size and then to the screen size. A result of 0 means the size is
 * not known yet, so callers wait for a pre-draw pass.
 */
package app.imagetarget;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;

public final class SizeResolver {
   /**
    * The larger screen dimension, computed once and shared by all resolvers in the process.
    */
   public static Integer screenSize;
   public final View view;
   /**
    * Callbacks waiting for a usable size; ImageViewTarget.getSize adds them and
    * WeakPreDrawListener drains them.
    */
   public final ArrayList callbacks = new ArrayList();
   public WeakPreDrawListener preDrawListener;

   public SizeResolver(View view) {
      this.view = view;
   }

   public final int getWidth() {
      int paddingWidth = this.view.getPaddingLeft() + this.view.getPaddingRight();
      ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
      return resolveDimension(this.view.getWidth(), layoutParams != null ? layoutParams.width : 0, paddingWidth);
   }

   public final int getHeight() {
      int paddingHeight = this.view.getPaddingTop() + this.view.getPaddingBottom();
      ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
      return resolveDimension(this.view.getHeight(), layoutParams != null ? layoutParams.height : 0, paddingHeight);
   }

   /**
    * Example: a layout width of 200 with 16 px padding on each side gives 168. WRAP_CONTENT with
    * no pending layout gives the larger screen side. MATCH_PARENT or missing LayoutParams before
    * measurement gives 0.
    */
   public final int resolveDimension(int lastSize, int layoutParams, int paddingSize) {
      if (layoutParams > paddingSize) {
         return layoutParams - paddingSize;
      } else if (lastSize > paddingSize) {
         return lastSize - paddingSize;
      } else if (!this.view.isLayoutRequested() && layoutParams == ViewGroup.LayoutParams.WRAP_CONTENT) {
         if (Log.isLoggable("ViewTarget", 4)) {
            Log.i("ViewTarget", "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), use override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed dimension, or use .override() with fixed dimensions.");
         }

         Context context = this.view.getContext();
         if (screenSize == null) {
            Object systemService = context.getSystemService("window");
            Preconditions.checkNotNull(systemService);
            Display display = ((WindowManager)systemService).getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            screenSize = Math.max(point.x, point.y);
         }

         return screenSize;
      } else {
         return 0;
      }
   }
}
