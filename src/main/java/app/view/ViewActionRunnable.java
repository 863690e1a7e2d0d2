package app.view;

import android.view.View;

import app.widget.ViewActions;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewActionRunnable(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        View view = this.view;
        // Only kind 0 goes to the bottom app bar; every other value, including negatives, falls
        // through to the generic view action.
        switch (kind) {
            case 0:
                BottomAppBar.a(view);
                return;
            default:
                ViewActions.perform(view);
                return;
        }
    }
}
