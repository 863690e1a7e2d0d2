package app.fragment.util;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object payload;

    public SavedStateSaver(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Bundle saveState() {
        int kind = this.kind;
        Object payload = this.payload;
        // Kind 0 saves through FragmentActivity.g and every other kind through FragmentManager.e.
        // The payload must be of the matching type, or the cast throws ClassCastException.
        switch (kind) {
            default: {
                return FragmentManager.e((FragmentManager)payload);
            }
            case 0: 
        }
        return FragmentActivity.g((FragmentActivity)payload);
    }
}
