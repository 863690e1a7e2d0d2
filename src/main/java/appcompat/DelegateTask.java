/*
 * Runnable that calls one of two static AppCompatDelegate methods with the stored Context when
 * run: mode 0 selects b, and every other mode value selects a.
 */
package appcompat;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

public final class DelegateTask implements Runnable {

    public final int mode;
    public final Context context;

    public DelegateTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AppCompatDelegate.b(context);
                break;
            default:
                AppCompatDelegate.a(context);
                break;
        }
    }
}
