/*
 * Starts MainNewActivity under Robolectric with Bluetooth on and checks its Home and Me tabs
 * against the simulated device. Tests that call remember first store the simulated device's
 * address and name, so the screen reconnects on start and await can wait for HomeFragment to
 * report the link. Without remember, the screen has no device. Each test taps views found through
 * page and checks the started intent, the snackbar text or the device state read through
 * BeeProManager. close destroys the activity before it closes any open link, so one test's link
 * never carries into the next.
 */
package com.realsil.bbpro.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.realsil.bbpro.R;
import com.realsil.bbpro.StartApp;
import com.realsil.bbpro.ui.fragment.HomeFragment;
import com.realsil.bbpro.ui.fragment.MineFragment;
import com.realsil.bbpro.utils.SharedPreferencesSet;
import com.realsil.bbpro.utils.SharedPreferencesUtils;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.simulator.SimulatedDevice;
import com.realsil.sdk.support.privacy.PrivacyPolicyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The main screen the splash moves on to: its tabs Home and Me, with the simulated device. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void phone() throws Exception {
        // Installs the app's providers, as app start would, before any screen reads them.
        StartApp.installProviders(app);
        // The shadow adapter reports Bluetooth as enabled for every test.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * Set by start. It stays null when a test never starts the screen, which close checks.
     */
    private ActivityController<MainNewActivity> controller;

    private MainNewActivity start() {
        // setup takes the screen through create, start and resume, so its tabs and fragments are
        // attached before the test looks for them.
        controller = Robolectric.buildActivity(MainNewActivity.class).setup();
        return controller.get();
    }

    /** The screen goes away as Android ends it, taking its manager callbacks with it; the link is closed. */
    @After
    public void close() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        BeeProManager manager = BeeProManager.getInstance(app);
        // The manager is a singleton shared by all tests, so a link still open or opening is
        // closed and awaited before the next test runs.
        if (!manager.isDisconnected()) {
            manager.disconnect();
            await(manager::isDisconnected);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 passes of 20 ms real time and 100 ms looper time each: about 2 s of wall
        // clock and 10 s of the app's clock.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Checked once more after the loop, so a condition met on the last pass still passes.
        assertTrue(condition.getAsBoolean());
    }

    private static <T extends Fragment> T page(MainNewActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type. A page not yet created gives an
        // AssertionError that names it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String snackbarText(MainNewActivity activity) {
        // Runs pending main looper work first, so a snackbar posted by the tap is in the view
        // tree. Null means no snackbar is showing.
        ShadowLooper.idleMainLooper();
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The screens drop a tap that comes within 500 ms of the one before. */
    private static void pastDoubleClickGuard() throws InterruptedException {
        // Real time only. The guard goes by the wall clock, so advancing the looper would not
        // clear it.
        Thread.sleep(510);
    }

    private void remember() {
        // The remembered address and name, as the scan screen keeps them, make start reconnect to
        // the simulated device.
        SharedPreferencesUtils.setSharedStringData(app, SharedPreferencesSet.BLE_MAC, SimulatedDevice.INSTANCE.address);
        SharedPreferencesUtils.setSharedStringData(app, SharedPreferencesSet.DEVICE_NAME, SimulatedDevice.INSTANCE.name);
    }

    @Test
    public void mainScreenShowsBothTabs() {
        MainNewActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.mainTabLayout);
        // Exactly two tabs, Home then Me, with Home's fragment attached on open.
        assertEquals(2, tabs.getTabCount());
        assertEquals(app.getString(R.string.main_tab_home), tabs.getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.main_tab_mine), tabs.getTabAt(1).getText().toString());
        page(activity, HomeFragment.class);
    }

    @Test
    public void rememberedDeviceReconnectsOnStartAndHomeShowsItsNameAndBattery() throws Exception {
        remember();
        MainNewActivity activity = start();
        HomeFragment home = page(activity, HomeFragment.class);
        // Waits for both the manager's link and the home screen's own flag, since the texts
        // checked below follow the flag.
        await(() -> BeeProManager.getInstance(app).isConnected() && home.getDeviceConnected());

        TextView name = home.getBinding().tvDeviceName;
        assertEquals(app.getString(R.string.text_state_connected, SimulatedDevice.INSTANCE.name), name.getText().toString());
        // the buds' battery comes with the device's status report after the connection
        await(() -> home.getBinding().llLeft.getVisibility() == View.VISIBLE
                && home.getBinding().llRight.getVisibility() == View.VISIBLE);
        // 80 % left, 75 % right
        assertEquals(4, home.getBinding().ivLeftBtStatus.getDrawable().getLevel());
        assertEquals(3, home.getBinding().ivRightBtStatus.getDrawable().getLevel());
    }

    @Test
    public void connectWithPermissionsGrantedOpensTheScanScreen() throws Exception {
        // With every permission in the home screen's list granted, the connect tap goes straight
        // to the scan screen. The test without permissions below takes the other path.
        Shadows.shadowOf(app).grantPermissions(HomeFragment.Companion.getPermissions2());
        MainNewActivity activity = start();
        pastDoubleClickGuard();
        page(activity, HomeFragment.class).getBinding().tvHomeConnect.performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withNoDeviceConnectedTheHearingButtonsShowTheDisconnectedMessage() {
        MainNewActivity activity = start();
        HomeFragment home = page(activity, HomeFragment.class);
        // With no device linked, each hearing button shows the device_disconnect snackbar instead
        // of opening its screen.
        for (View button : new View[]{home.getBinding().llHearFitting, home.getBinding().llHearFineTuning,
                home.getBinding().llHearingCompensation, home.getBinding().llHearEnhance, home.getBinding().tvListeningReport}) {
            button.performClick();
            assertEquals(app.getString(R.string.device_disconnect), snackbarText(activity));
        }
        // None of the five taps started a screen.
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void statusTextTogglesTheListeningModeOfTheDevice() throws Exception {
        remember();
        MainNewActivity activity = start();
        HomeFragment home = page(activity, HomeFragment.class);
        await(() -> home.getDeviceConnected());
        BeeProManager manager = BeeProManager.getInstance(app);
        // Sets mode 0 directly through the vendor client first, so the tap below always starts
        // from a known state.
        manager.getVendorClient().setListeningMode((byte) 0);
        await(() -> manager.getDeviceInfo().getListeningModeState() == 0);

        // The tap toggles the mode from 0 to 1, and the status text changes to hearing_aid_open.
        home.getBinding().tvHearingAidStatus.performClick();
        await(() -> manager.getDeviceInfo().getListeningModeState() == 1
                && app.getString(R.string.hearing_aid_open).contentEquals(home.getBinding().tvHearingAidStatus.getText()));
    }

    @Test
    public void movingTheLeftAptSliderWithSyncOnSetsBothBuds() throws Exception {
        remember();
        MainNewActivity activity = start();
        HomeFragment home = page(activity, HomeFragment.class);
        await(() -> home.getDeviceConnected());
        BeeProManager manager = BeeProManager.getInstance(app);

        // With sync on, a move of the left slider sets both buds.
        home.getBinding().svVolumeSync.setOn(true);
        home.getBinding().sliderLlJaldeTixL.setProgress(3);
        // the seek bar tells its listener on release
        android.widget.SeekBar slider = home.getBinding().sliderLlJaldeTixL;
        // The level is sent by the listener's release call, as the seek bar does when it is let
        // go.
        Shadows.shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // Both buds end at 3 and the right label shows 4, one more than the device's level.
        await(() -> manager.getDeviceInfo().getJaldeTixInfo().leftVolumeLevel == 3
                && manager.getDeviceInfo().getJaldeTixInfo().rightVolumeLevel == 3
                && "4".contentEquals(home.getBinding().tvLlaptVolumeR.getText()));
    }

    @Test
    public void meShowsItsRowsAndThePrivacyRowOpensThePolicy() throws Exception {
        MainNewActivity activity = start();
        ViewPager2 pager = activity.findViewById(R.id.mViewPager);
        ((TabLayout) activity.findViewById(R.id.mainTabLayout)).getTabAt(1).select();
        // Lets the pager switch to Me and create its fragment before page looks for it.
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        MineFragment me = page(activity, MineFragment.class);
        // With no device linked, the firmware row is hidden. The connected test below shows it.
        assertEquals(View.GONE, me.getBinding().llFirmwareUpdate.getVisibility());

        pastDoubleClickGuard();
        me.getBinding().llPrivacyPolicy.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unbindWithoutARememberedDeviceShowsTheDisconnectedMessage() throws Exception {
        MainNewActivity activity = start();
        ((TabLayout) activity.findViewById(R.id.mainTabLayout)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        pastDoubleClickGuard();
        // With nothing remembered, the unbind row answers with device_disconnect.
        page(activity, MineFragment.class).getBinding().llUnbindDevice.performClick();
        assertEquals(app.getString(R.string.device_disconnect), snackbarText(activity));
    }

    @Test
    public void connectWithoutPermissionsShowsTheNoteAndAsksForThem() throws Exception {
        MainNewActivity activity = start();
        pastDoubleClickGuard();
        // Nothing is granted, so the tap shows a note popup and asks for permissions,
        // BLUETOOTH_SCAN among them.
        page(activity, HomeFragment.class).getBinding().tvHomeConnect.performClick();
        ShadowLooper.idleMainLooper();

        android.widget.PopupWindow note = Shadows.shadowOf(app).getLatestPopupWindow();
        assertTrue(note != null && note.isShowing());
        // The last permission request the activity made.
        String[] asked = Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.BLUETOOTH_SCAN));
        // the system's permission prompt opens, not the scan screen
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Shadows.shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void tappingTheNameOfTheRememberedDeviceReconnectsIt() throws Exception {
        remember();
        MainNewActivity activity = start();
        HomeFragment home = page(activity, HomeFragment.class);
        await(() -> home.getDeviceConnected());
        BeeProManager manager = BeeProManager.getInstance(app);
        manager.disconnect();
        // Both the manager and the home screen must see the drop before the name text is checked.
        await(() -> manager.isDisconnected() && !home.getDeviceConnected());
        assertEquals(app.getString(R.string.text_state_reconnected, SimulatedDevice.INSTANCE.name),
                home.getBinding().tvDeviceName.getText().toString());

        // Tapping the name starts a new connection to the remembered device.
        home.getBinding().tvDeviceName.performClick();
        await(() -> manager.isConnected() && home.getDeviceConnected());
    }

    @Test
    public void operationGuideOpensFromHome() throws Exception {
        MainNewActivity activity = start();
        pastDoubleClickGuard();
        page(activity, HomeFragment.class).getBinding().imgHearingAidOperationGuide.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OperationGuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void meOffersTheFirmwareUpdateOfTheConnectedDeviceAndTheFeedbackPage() throws Exception {
        remember();
        MainNewActivity activity = start();
        // Me shows the firmware row only once Home reports the link.
        await(() -> page(activity, HomeFragment.class).getDeviceConnected());
        ((TabLayout) activity.findViewById(R.id.mainTabLayout)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        MineFragment me = page(activity, MineFragment.class);
        assertEquals(View.VISIBLE, me.getBinding().llFirmwareUpdate.getVisibility());

        pastDoubleClickGuard();
        me.getBinding().llFirmwareUpdate.performClick();
        Intent ota = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.realsil.bbpro.ui.mine.OtaActivity.class.getName(), ota.getComponent().getClassName());
        // The OTA screen gets the simulated device's address as bt_addr.
        assertEquals(SimulatedDevice.INSTANCE.address, ota.getStringExtra("bt_addr"));

        pastDoubleClickGuard();
        me.getBinding().llFeedback.performClick();
        // The feedback row opens an ACTION_VIEW intent rather than one of the app's screens.
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aQuickSecondTapOnAHearingButtonOfAConnectedDeviceShowsNoDisconnectedMessage() throws Exception {
        remember();
        MainNewActivity activity = start();
        HomeFragment home = page(activity, HomeFragment.class);
        await(() -> home.getDeviceConnected());
        for (View button : new View[]{home.getBinding().llHearFitting, home.getBinding().llHearFineTuning,
                home.getBinding().llHearingCompensation, home.getBinding().llHearEnhance, home.getBinding().tvListeningReport}) {
            // Each button's first tap waits past the guard, so it starts its screen.
            pastDoubleClickGuard();
            button.performClick();
            assertTrue(Shadows.shadowOf(activity).getNextStartedActivity() != null);
            // the second tap comes well within the 500 ms guard (a tap in the same millisecond is not a repeat)
            Thread.sleep(20);
            button.performClick();
            // The repeat tap starts nothing and must not be answered with the disconnected message
            // either.
            assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
            assertTrue("disconnected message on a connected device",
                    !app.getString(R.string.device_disconnect).equals(snackbarText(activity)));
        }
    }
}
