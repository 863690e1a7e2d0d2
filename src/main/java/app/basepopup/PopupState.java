package app.basepopup;

import android.view.ViewTreeObserver;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.KeyboardUtils;

/**
 * The keyboard side of a popup's helper (BasePopup's BasePopupHelper, package-private): it is told
 * of keyboard changes, belongs to popupWindow, and observes the decor view with layoutListener.
 */
public abstract class PopupState implements KeyboardUtils.OnKeyboardChangeListener {
    public BasePopupWindow popupWindow;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
}
