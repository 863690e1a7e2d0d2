/*
 * Supplies a SavedStateHandle's state to a SavedStateRegistry by asking the handle's own
 * saved-state provider for a Bundle each time the registry saves.
 */
package app.lifecycle;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class StateSaver implements SavedStateRegistry.SavedStateProvider
{
    public final int kind;
    public final SavedStateHandle handle;

    public StateSaver(SavedStateHandle handle, int kind)
    {
        this.kind = kind;
        this.handle = handle;
    }

    @Override
    public final Bundle saveState()
    {
        int i = this.kind;
        SavedStateHandle handle = this.handle;
        // Both branches make the same call, so every kind gives the same Bundle source.
        switch (i)
        {
            case 0:
                return handle.savedStateProvider().saveState();
            default:
                return handle.savedStateProvider().saveState();
        }
    }
}
