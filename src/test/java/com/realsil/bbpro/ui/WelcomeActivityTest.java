/*
 * Starts WelcomeActivity from the package's launch intent after StartApp.installProviders has
 * created the manifest's providers, then drives the consent PopupWindow shown on a first start.
 * Agreeing must store AGREE_PRIVACY_PROTOCOL, start MainNewActivity once the main looper idles,
 * write the local user and finish. Declining must finish with no flag and no next screen. The
 * popup's two link spans must open the agreement or the policy their label names, and a stored
 * flag skips the popup altogether.
 */
package com.realsil.bbpro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.realsil.bbpro.R;
import com.realsil.bbpro.StartApp;
import com.realsil.bbpro.bunisse.presenter.UserPresenter;
import com.realsil.bbpro.ui.main.MainNewActivity;
import com.realsil.bbpro.utils.SharedPreferencesSet;
import com.realsil.bbpro.utils.SharedPreferencesUtils;
import com.realsil.sdk.support.privacy.PrivacyPolicyActivity;
import com.realsil.sdk.support.privacy.UserAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The splash screen and its first-start consent popup, started as Android starts the app. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private WelcomeActivity start() throws Exception {
        StartApp.installProviders(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher is not WelcomeActivity, which every test here
        // takes for granted.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
    }

    private View consent() {
        // The application's latest popup; being non-null and showing is what counts as the consent
        // being displayed.
        PopupWindow popup = Shadows.shadowOf(app).getLatestPopupWindow();
        assertNotNull("consent popup", popup);
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void firstStartShowsTheSplashAndConsentAndAgreeStoresTheFlagThenOpensTheMainScreen() throws Exception {
        WelcomeActivity activity = start();
        TextView name = activity.findViewById(R.id.tv_version);
        assertEquals(app.getString(R.string.app_name), name.getText().toString());
        // dialog_again_tv acts as agree and dialog_cancel_tv as decline, as the assertions after
        // each tap show.
        consent().findViewById(R.id.dialog_again_tv).performClick();

        assertTrue(SharedPreferencesUtils.getSharedBooleanData(app, SharedPreferencesSet.AGREE_PRIVACY_PROTOCOL, false));
        // The flag is already stored before the looper idles; the 1 s idle is what lets the
        // activity start the next screen.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
        // the local user is written on the first move to the main screen
        assertTrue(SharedPreferencesUtils.getSharedBooleanData(app, SharedPreferencesSet.IS_OLDER, false));
        assertEquals("test", new UserPresenter(app, null).getUserInfo().userName);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineFinishesWithoutStoringTheFlag() throws Exception {
        WelcomeActivity activity = start();
        consent().findViewById(R.id.dialog_cancel_tv).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(SharedPreferencesUtils.getSharedBooleanData(app, SharedPreferencesSet.AGREE_PRIVACY_PROTOCOL, false));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void consentLinksOpenTheAgreementAndThePolicyTheirTextsName() throws Exception {
        WelcomeActivity activity = start();
        TextView text = consent().findViewById(R.id.dialog_content_tv2);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // Exactly two links: a label equal to dialog_agree_p_p_click1 must open
        // UserAgreementActivity, and any other label PrivacyPolicyActivity.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String label = spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString();
            // past the fast double click guard's 500 ms since the last tap
            Thread.sleep(510);
            link.onClick(text);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            Class<?> page = label.equals(app.getString(R.string.dialog_agree_p_p_click1))
                    ? UserAgreementActivity.class : PrivacyPolicyActivity.class;
            assertEquals(label, page.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void laterStartSkipsConsentAndGoesOn() throws Exception {
        // The flag is stored before start, as an earlier agree would leave it.
        SharedPreferencesUtils.setSharedBooleanData(app, SharedPreferencesSet.AGREE_PRIVACY_PROTOCOL, true);
        WelcomeActivity activity = start();

        // A null latest popup means no consent popup was shown at all during this start.
        assertNull(Shadows.shadowOf(app).getLatestPopupWindow());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(MainNewActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
