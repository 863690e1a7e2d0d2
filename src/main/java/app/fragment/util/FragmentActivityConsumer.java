package app.fragment.util;

import android.content.Intent;
import android.content.res.Configuration;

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
        // Kind 0 expects a Configuration; any other kind expects an Intent. A value of the wrong
        // type throws ClassCastException.
        switch (kind) {
            default: {
                FragmentActivity.d(fragmentActivity, (Intent)value);
                return;
            }
            case 0: 
        }
        FragmentActivity.e(fragmentActivity, (Configuration)value);
    }
}
