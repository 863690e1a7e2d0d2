/*
 * Forwards touch-tracking start and stop to a RangeSlider touch listener, casting the untyped
 * slider argument, which must be a RangeSlider or the cast throws.
 */
package app.slider;

import com.google.android.material.slider.RangeSlider;

public abstract class RangeSliderTouchDispatcher {
   public static void dispatchStartTrackingTouch(RangeSlider.OnSliderTouchListener listener, Object slider) {
      listener.onStartTrackingTouch((RangeSlider)slider);
   }

   public static void dispatchStopTrackingTouch(RangeSlider.OnSliderTouchListener listener, Object slider) {
      listener.onStopTrackingTouch((RangeSlider)slider);
   }
}
