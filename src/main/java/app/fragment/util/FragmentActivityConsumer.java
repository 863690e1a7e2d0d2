package app.fragment.util;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class FragmentActivityConsumer implements Consumer {
    public final int kind;
    public final FragmentActivity activity;

    public FragmentActivityConsumer(FragmentActivity fragmentActivity, int kind) {
        this.kind = kind;
        this.activity = fragmentActivity;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        FragmentActivity fragmentActivity = this.activity;
        // Kind 0 gets a Configuration and any other kind an Intent; either way the activity's
        // fragments note that their state is not saved.
        switch (kind) {
            default: {
                fragmentActivity.onStateNotSaved();
                return;
            }
            case 0: 
        }
        fragmentActivity.onStateNotSaved();
    }
}
