/*
 * Presents a non-cancelable, full-screen dialog that loads an HTML agreement page into a WebView
 * alongside a checkbox and submit and reject buttons. onCreate fixes the page address from the
 * fragment arguments and sets the dialog style. onCreateDialog then builds the views, loads that
 * page and wires both buttons to the same listener class with codes 0 and 1.
 */
package com.realsil.sdk.support.privacy;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import privacyui.PrivacyClickListener;

import app.res.LayoutIds;
import app.webui.WebLinkClient;
import app.res.StyleIds;
import app.res.ViewIds;

public final class PrivacyDialogFragment extends DialogFragment {

    public WebView webView;
    public AppCompatCheckBox checkBox;
    public MaterialButton submitButton;
    public MaterialButton rejectButton;
    /**
     * This field is read in onCreateDialog, after onCreate has had the chance to replace it from
     * the arguments.
     */
    public String url = "file:///android_asset/html/useragreement_privacy.html";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString with a default returns that default when the key is absent or null,
            // so url only changes when a real value is passed.
            String mUrl = bundle.getString("url",
                    "file:///android_asset/html/useragreement_privacy.html");
            url = mUrl;
        }

        int style = DialogFragment.STYLE_NO_TITLE;
        int theme = StyleIds.FullScreenDialog;
        // setStyle must run before the dialog is created, which is why it is called here rather
        // than in onCreateDialog.
        setStyle(style, theme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Both the fragment and the builder are made non-cancelable, so back presses and outside
        // taps do not dismiss the dialog.
        setCancelable(false);
        LayoutInflater factory = LayoutInflater.from(getActivity());
        // Inflated with no parent because the AlertDialog hosts the view through setView.
        View mView = factory.inflate(LayoutIds.rtk_support_privacy_dialogview, null);

        View findViewById = mView.findViewById(ViewIds.webview);
        webView = (WebView) findViewById;

        findViewById = mView.findViewById(ViewIds.btnSubmit);
        submitButton = (MaterialButton) findViewById;

        findViewById = mView.findViewById(ViewIds.btnReject);
        rejectButton = (MaterialButton) findViewById;

        findViewById = mView.findViewById(ViewIds.checkbox);
        checkBox = (AppCompatCheckBox) findViewById;

        webView.setWebViewClient(new WebLinkClient());
        webView.loadUrl(url);
        submitButton.setOnClickListener(new PrivacyClickListener(this, 0));
        rejectButton.setOnClickListener(new PrivacyClickListener(this, 1));
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                requireActivity(), StyleIds.TransprentDialogTheme);
        builder.setView(mView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        return dialog;
    }
}
