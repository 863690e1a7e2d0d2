/*
 * Offers static push and pop hooks that take a back-stack listener, a fragment and a flag; both
 * bodies are empty, so calls do nothing.
 */
package app.fragment.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class BackStackCallbacks {
    public static void dispatchBackStackPush(FragmentManager.OnBackStackChangedListener onBackStackChangedListener, Fragment fragment, boolean pop) {
    }

    public static void dispatchBackStackPop(FragmentManager.OnBackStackChangedListener onBackStackChangedListener, Fragment fragment, boolean pop) {
    }
}
