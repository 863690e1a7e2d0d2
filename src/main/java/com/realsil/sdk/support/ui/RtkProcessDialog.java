/*
 * AlertDialog with a horizontal progress bar, a message and a progress-number text, inflated from
 * a layout. Values set before the views exist are held in maxProgress, pendingProgress and
 * pendingMessage and applied in onCreate once the views are found. Applying a max or a progress
 * above zero sends empty message 0 to a ServiceMessageHandler built with 4 and this dialog, unless
 * one is already queued. started is true only between onStart and onStop.
 */
package com.realsil.sdk.support.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.res.LayoutIds;
import app.res.ViewIds;

import app.json.ServiceMessageHandler;

public class RtkProcessDialog
        extends AlertDialog
{
    public int pendingProgress;
    public CharSequence pendingMessage;
    public int maxProgress;

    public ServiceMessageHandler handler;
    public ProgressBar progressBar;
    public TextView messageView;
    public TextView progressNumberView;

    public boolean started;

    public RtkProcessDialog(Context context)
    {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Created before the values are applied so the null checks below find it set.
        handler = new ServiceMessageHandler(4, this);
        new Handler();

        final View root = inflater.inflate(LayoutIds.rtk_horizontal_progress_dialog, null);
        progressBar = root.findViewById(ViewIds.progress);
        messageView = root.findViewById(ViewIds.message);
        progressNumberView = root.findViewById(ViewIds.progress_number);
        // The custom view must be set before super.onCreate, which is where AlertDialog installs
        // its content.
        setView(root);

        // A max of zero or below leaves the bar's own maximum untouched.
        if ((maxProgress > 0))
        {
            if (progressBar != null)
            {
                progressBar.setMax(maxProgress);
                // The hasMessages check keeps one message 0 queued even when both max and progress
                // are applied in this call.
                if ((handler != null) && !handler.hasMessages(0))
                {
                    handler.sendEmptyMessage(0);
                }
            }
            else
            {
                maxProgress = maxProgress;
            }
        }


        // Progress reaches the bar only when the bar was found. Otherwise it stays in
        // pendingProgress.
        if (pendingProgress > 0)
        {
            if (progressBar != null)
            {
                progressBar.setProgress(pendingProgress);
                if ((handler != null) && !handler.hasMessages(0))
                {
                    handler.sendEmptyMessage(0);
                }
            }
            else
            {
                pendingProgress = pendingProgress;
            }
        }

        if (pendingMessage != null)
        {
            setMessage(pendingMessage);
        }

        // Runs last so the dialog is built with the view and values already in place.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        started = true;
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        started = false;
    }

    /**
     * Once onCreate has found the views the text goes straight to the message view; before that it
     * is stored and applied by onCreate.
     */
    @Override
    public final void setMessage(CharSequence message)
    {
        if (progressBar != null)
        {
            messageView.setText(message);
        }
        else
        {
            pendingMessage = message;
        }
    }
}
