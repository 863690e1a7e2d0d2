/*
 * Shows the bundled user agreement page in a WebView, with a toolbar whose up arrow closes the
 * activity. On a fresh start the asset page is loaded. When a saved state exists, the WebView
 * restores its own page history from it. The back key steps through that history before the
 * activity handles it.
 */
package com.realsil.sdk.support.privacy;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.realsil.sdk.support.base.BaseViewBindingActivity;
import com.realsil.sdk.support.databinding.RtkActivityAssetHtmlBinding;

import app.webui.WebLinkClient;

import app.res.StringIds;

public final class UserAgreementActivity extends BaseViewBindingActivity<RtkActivityAssetHtmlBinding> {

    public UserAgreementActivity() {
        super(RtkActivityAssetHtmlBinding::inflate);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().toolbar.setTitle(StringIds.rtk_title_privacy_user_agreement);
        setSupportActionBar(getBinding().toolbar);
        if (getSupportActionBar() != null) {
            //noinspection DataFlowIssue
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getBinding().toolbar.setNavigationOnClickListener(v -> finish());
        getBinding().webView.setWebViewClient(new WebLinkClient());

        // A null savedInstanceState means first creation; otherwise the history written in
        // onSaveInstanceState is reused instead of reloading.
        if (savedInstanceState == null) {
            getBinding().webView.loadUrl("file:///android_asset/html/useragreement.html");
        } else {
            getBinding().webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        // Destroyed before the superclass teardown so the WebView releases its resources when the
        // activity ends.
        getBinding().webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Consumes back while the WebView can go back, so the activity is only left from the first
        // page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle icicle) {
        super.onSaveInstanceState(icicle);
        // Writes the WebView's back/forward list into the same bundle that onCreate passes to
        // restoreState.
        getBinding().webView.saveState(icicle);
    }
}
