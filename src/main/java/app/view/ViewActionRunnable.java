package app.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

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
        // Only kind 0 goes to the bottom app bar (its layout pass); every other value, including
        // negatives, falls through to the keyboard controller's show.
        switch (kind) {
            case 0:
                view.requestLayout();
                return;
            default:
                ((InputMethodManager)view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
        }
    }
}
