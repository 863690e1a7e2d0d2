/*
 * Forwards touch-tracking start and stop to a Slider touch listener after casting the untyped
 * slider argument to Slider.
 */
package app.slider;

import com.google.android.material.slider.Slider;

public abstract class SliderTouchDispatcher {
   public static void dispatchStartTrackingTouch(Slider.OnSliderTouchListener listener, Object slider) {
      listener.onStartTrackingTouch((Slider)slider);
   }

   public static void dispatchStopTrackingTouch(Slider.OnSliderTouchListener listener, Object slider) {
      listener.onStopTrackingTouch((Slider)slider);
   }
}
