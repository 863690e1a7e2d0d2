/*
 * Keeps one untyped target and casts it differently in each callback. A listener built with a
 * SearchBar is for touch-exploration changes, and one built with an Animator is for animation end.
 */
package ui.search;

import android.animation.Animator;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

import com.google.android.material.animation.AnimatableView;
import com.google.android.material.search.SearchBar;

public final class SearchBarListener

        implements AccessibilityManagerCompat.TouchExplorationStateChangeListener,

        AnimatableView.Listener {

    public final Object target;

    public SearchBarListener(Object target) {

        this.target = target;
    }

    /**
     * The bar can take focus in touch mode only while touch exploration is on.
     */
    @Override
    public void onTouchExplorationStateChanged(boolean z) {

        ((SearchBar) target).setFocusableInTouchMode(z);
    }

    @Override
    public void onAnimationEnd() {

        ((Animator) target).start();
    }
}
