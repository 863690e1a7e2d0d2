/*
 * AlertDialog with a message and one positive button, inflated from a layout; the button's clicks
 * go to a TimeoutCancelListener built with this dialog and 0. Each onStart formats the message
 * with 20000 and starts a new TimeoutCountDownTimer bound to the dialog. onStop cancels it, so the
 * timer runs only while the dialog is shown.
 */
package com.realsil.sdk.support.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.res.LayoutIds;
import app.res.ViewIds;

import app.webui.TimeoutCancelListener;
import app.webui.TimeoutCountDownTimer;

public class TimeoutDialog
        extends AlertDialog
{
    public String message, timeoutTitle;

    public TextView messageView;
    public Button positiveButton;

    public TimeoutCountDownTimer countDownTimer = null;

    public TimeoutDialog(Context context)
    {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        new Handler();

        final View root = inflater.inflate(LayoutIds.rtk_timeout_dialog, null);
        messageView = root.findViewById(ViewIds.message);
        positiveButton = root.findViewById(ViewIds.button_positive);
        positiveButton.setOnClickListener(new TimeoutCancelListener(this, 0));

        // The view is set before super.onCreate, where AlertDialog installs its content.
        setView(root);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        int millis = 20000;
        if (TextUtils.isEmpty(message))
        {
            messageView.setText(null);
        }
        else
        {
            // message is a format string taking 20000 as its one argument: "Closing in %d ms"
            // gives "Closing in 20000 ms"; a specifier of another type, such as %f, throws.
            messageView.setText(String.format(message, millis));
        }
        // A timer left from an earlier start is cancelled first so restarting never leaves two
        // timers running.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new TimeoutCountDownTimer(this);
        countDownTimer.start();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        // Cancelling on stop keeps the timer from firing after the dialog is hidden.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
