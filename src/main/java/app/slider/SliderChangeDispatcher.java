/*
 * Forwards a value change to a Slider listener after casting the untyped slider argument to
 * Slider.
 */
package app.slider;

import com.google.android.material.slider.Slider;

public abstract class SliderChangeDispatcher {
   public static void dispatchValueChange(Slider.OnChangeListener listener, Object slider, float value, boolean fromUser) {
      listener.onValueChange((Slider)slider, value, fromUser);
   }
}
