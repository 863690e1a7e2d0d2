/*
 * Keeps link navigation inside the WebView: both callback variants load the requested URL in the
 * same view and return true, so the default handling is skipped.
 */
package app.webui;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebLinkClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
