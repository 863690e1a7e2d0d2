/*
 * Holds the LinearLayout root, toolbar and WebView of one layout; inflate builds it by inflating
 * that layout and finding both children by id. If either child is missing, inflate throws a
 * NullPointerException naming the id it last looked up.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RtkActivityAssetHtmlBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final WebView webView;

    public RtkActivityAssetHtmlBinding(LinearLayout rootView, MaterialToolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static RtkActivityAssetHtmlBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false gives a detached tree that the caller places, for
        // example with setContentView.
        View root = inflater.inflate(LayoutIds.rtk_activity_asset_html, null, false);
        // id of the view being looked up, reported if it is missing
        int id = ViewIds.toolbar;
        MaterialToolbar toolBar = (MaterialToolbar) ViewBindings.findChildViewById(root, id);
        if (toolBar != null) {
            id = ViewIds.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(root, id);
            if (webView != null) {
                return new RtkActivityAssetHtmlBinding((LinearLayout) root, toolBar, webView);
            }
        }

        // If the toolbar lookup failed, id still holds the toolbar id; if only the WebView was
        // missing, it holds the webView id, so the message names the first missing view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
