/*
 * Fixes whether setResourceInternal shows results as a Bitmap (type 0) or as a Drawable (any other
 * type).
 */
package app.imagetarget;

import android.widget.ImageView;

public final class ImageViewTypedTarget extends ImageViewTarget {
   public final int resourceType;

   public ImageViewTypedTarget(ImageView view, int resourceType) {
      super(view);
      this.resourceType = resourceType;
   }
}
