package app.webui;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.realsil.sdk.support.ui.LocalAssetHtmlActivity;

import app.res.StringIds;

public final class WebTitleChromeClient extends WebChromeClient {

    public final LocalAssetHtmlActivity activity;

    public WebTitleChromeClient(final LocalAssetHtmlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The title is set only while the activity's refreshTitleEnabled flag is on; a null or empty page title
        // falls back to the help title.
        if (activity.refreshTitleEnabled) {
            if (!TextUtils.isEmpty(title)) {
                activity.toolbar.setTitle(title);
            } else {
                activity.toolbar.setTitle(StringIds.rtk_title_help);
            }
        }
    }
}
