package app.fragment.util;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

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
        // Kind 0 is the activity's lifecycle provider and every other kind the fragment manager's
        // state provider, as each registered itself in its saved-state registry (a top-level
        // manager registers on its host). The payload must be of the matching type, or the cast
        // throws ClassCastException.
        switch (kind) {
            default: {
                return ((SavedStateRegistryOwner)((FragmentManager)payload).getHost()).getSavedStateRegistry().getSavedStateProvider("android:support:fragments").saveState();
            }
            case 0: 
        }
        return ((FragmentActivity)payload).getSavedStateRegistry().getSavedStateProvider("android:support:lifecycle").saveState();
    }
}
