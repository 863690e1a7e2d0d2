/*
 * Checks the two privacy screens. The user agreement activity must load its asset page into the
 * WebView it displays and set its toolbar title. The privacy dialog, shown over
 * PrivacyPolicyActivity, must load its own asset page. Once its box is checked and it is
 * submitted, it must report both flags under the "privacy" result key and remove itself, leaving
 * the host running.
 */
package com.realsil.sdk.support.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.realsil.bbpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPagesTest {

    @Test
    public void userAgreementShowsItsPageInTheBoundWebView() {
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        // The page loads into the WebView on screen, not into a detached one.
        assertSame(activity.getBinding().webView, activity.findViewById(R.id.webView));
        // Robolectric does not render pages, so the check reads the last URL handed to the
        // WebView.
        assertEquals("file:///android_asset/html/useragreement.html",
                shadowOf(activity.getBinding().webView).getLastLoadedUrl());
        assertEquals("User Agreement", activity.getBinding().toolbar.getTitle().toString());
    }

    @Test
    public void privacyDialogSubmitReportsTheAgreementAndCloses() {
        PrivacyPolicyActivity host = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        Bundle[] answer = new Bundle[1];
        host.getSupportFragmentManager().setFragmentResultListener("privacy", host, (key, result) -> answer[0] = result);

        PrivacyDialogFragment dialog = new PrivacyDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "privacy");
        // Idling commits the show, so the dialog's view and its webView field exist before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/html/useragreement_privacy.html", shadowOf(dialog.webView).getLastLoadedUrl());

        // Checking the box is what turns "not_show_again" to true in the answer.
        dialog.checkBox.setChecked(true);
        dialog.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer[0].getBoolean("agreed"));
        assertTrue(answer[0].getBoolean("not_show_again"));
        // Only the dialog goes away; the host activity must not be finished by the submit.
        assertFalse(dialog.isAdded());
        assertFalse(host.isFinishing());
    }
}
