/*
 * Starts LocalAssetHtmlActivity with no URL and title refresh enabled. It must load the default
 * asset page, which is read back from the assets to confirm it exists and carries its own title.
 * The toolbar shows a placeholder until the WebChromeClient reports a title. Robolectric renders
 * nothing, so the test feeds that title in by hand.
 */
package com.realsil.sdk.support.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LocalAssetHtmlActivityTest {

    @Test
    public void withoutUrlLoadsTheDefaultAssetPageAndTakesItsTitle() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, LocalAssetHtmlActivity.class).putExtra("refresh_title_enabled", true);
        LocalAssetHtmlActivity activity = Robolectric.buildActivity(LocalAssetHtmlActivity.class, intent).setup().get();

        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/index.html", url);
        try (InputStream in = context.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>Help</title>"));
        }
        // The page's "Help" title never arrives on its own in Robolectric, so the toolbar still
        // shows the placeholder.
        assertEquals("Loading…", activity.toolbar.getTitle().toString());

        // Calling the client the activity installed stands in for the page reporting its title.
        shadowOf(activity.webView).getWebChromeClient().onReceivedTitle(activity.webView, "Getting started");
        assertEquals("Getting started", activity.toolbar.getTitle().toString());
    }
}
