/*
 * Forwards a value change to a RangeSlider listener after casting the untyped slider argument; a
 * non-RangeSlider object throws ClassCastException.
 */
package app.slider;

import com.google.android.material.slider.RangeSlider;

public abstract class RangeSliderChangeDispatcher {
   public static void dispatchValueChange(RangeSlider.OnChangeListener listener, Object slider, float value, boolean fromUser) {
      listener.onValueChange((RangeSlider)slider, value, fromUser);
   }
}
