/*
 * Screen with a toolbar and a WebView that shows one HTML page, by default the bundled asset
 * index.html. The caller can pass the extras "url", "default_title" and "refresh_title_enabled".
 * The toolbar shows the default title, or a loading string when none is given, and a
 * WebTitleChromeClient is handed this activity. The back key walks the WebView's history before
 * leaving the screen. The WebView's state is saved into the instance bundle and restored on
 * recreation instead of loading the URL again.
 */
package com.realsil.sdk.support.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import app.log.LogUtil;

import com.realsil.sdk.support.base.BaseActivity;

import app.res.ViewIds;
import app.res.LayoutIds;
import app.res.StringIds;

import app.webui.WebLinkClient;
import app.webui.WebTitleChromeClient;

import java.util.List;
import java.util.Locale;

import locales.SupportedLanguages;

public final class LocalAssetHtmlActivity
        extends BaseActivity
{
    public String url = "file:///android_asset/index.html", defaultTitle = "";
    public boolean refreshTitleEnabled = false;

    public Toolbar toolbar;
    public WebView webView;

    // Resolves the current language tag and checks it against the supported languages; the result is not kept.
    static
    {
        List languages = SupportedLanguages.languages;
        Locale locale = Locale.getDefault();
        String language;
        if (locale == null)
        {
            language = "en";
        }
        else
        {
            language = locale.getLanguage();
            if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(language))
            {
                StringBuilder builder = LogUtil.newBuilder(language, "-r");
                Locale currentLocale = Locale.getDefault();
                language = builder.append(currentLocale == null ? "US" : currentLocale.getCountry()).toString();
            }
        }
        SupportedLanguages.languages.contains(language);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.rtk_activity_asset_html);
        final Intent intent = getIntent();
        if (intent != null)
        {
            // A missing "url" extra keeps the default page.
            if (intent.hasExtra("url"))
            {
                url = intent.getStringExtra("url");
            }
            // getStringExtra gives null when the extra is absent; the empty check below covers
            // both null and "".
            defaultTitle = intent.getStringExtra("default_title");
            // Defaults to false when the extra is absent.
            refreshTitleEnabled = intent.getBooleanExtra("refresh_title_enabled", false);
        }
        if (TextUtils.isEmpty(defaultTitle))
        {
            defaultTitle = getString(StringIds.rtk_title_loading);
        }
        toolbar = findViewById(ViewIds.toolbar);
        toolbar.setTitle(defaultTitle);
        setSupportActionBar(toolbar);
        // The action bar may be null depending on the theme, so the up arrow is enabled only when
        // it exists.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Tapping the navigation icon closes the screen rather than stepping back through web
        // history.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        webView = findViewById(ViewIds.webView);
        webView.setWebViewClient(new WebLinkClient());
        webView.setWebChromeClient(new WebTitleChromeClient(this));

        // Only a fresh start loads the URL; on recreation the page and its back/forward list come
        // from the state saved in onSaveInstanceState.
        if (savedInstanceState == null)
        {
            webView.loadUrl(url);
        }
        else
        {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown so its resources are released
        // with the screen.
        webView.destroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed while the page has history; otherwise the default handling closes the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate; without it a rotation would reload the start URL.
        webView.saveState(outState);
    }
}
