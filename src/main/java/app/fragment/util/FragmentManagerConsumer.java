/*
 * Routes one value into a FragmentManager fixed at construction. The int kind picks which of its
 * static methods receives the value and the type it is cast to: 0 a Configuration, 1 an Integer, 2
 * a MultiWindowModeChangedInfo, and anything else a PictureInPictureModeChangedInfo.
 */
package app.fragment.util;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentManagerConsumer implements Consumer {
    public final int kind;
    public final FragmentManager manager;

    public FragmentManagerConsumer(FragmentManager fragmentManager, int kind) {
        this.kind = kind;
        this.manager = fragmentManager;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        FragmentManager fragmentManager = this.manager;
        switch (kind) {
            default: {
                FragmentManager.b(fragmentManager, (PictureInPictureModeChangedInfo)value);
                return;
            }
            case 2: {
                FragmentManager.c(fragmentManager, (MultiWindowModeChangedInfo)value);
                return;
            }
            case 1: {
                FragmentManager.a(fragmentManager, (Integer)value);
                return;
            }
            // Kind 0 falls out of the switch to the Configuration call below; a value of the wrong
            // type throws ClassCastException.
            case 0: 
        }
        FragmentManager.d(fragmentManager, (Configuration)value);
    }
}
