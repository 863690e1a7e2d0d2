/*
 * Drives the scan screen under Robolectric against the simulated device. Each test builds the
 * activity and lets the main looper run so scan results reach the list. It then clicks the first
 * row's connect control and checks which dialog appears and what is written to shared preferences.
 * setUp puts Bluetooth, location and the connect permission into the state the screen needs and
 * creates the global sync manager first. tearDown ends any sync and link so the shared SDK objects
 * start each test idle. Connect results arrive asynchronously, so dialogs are awaited by polling
 * the latest one for a view id.
 */
package com.realsil.bbpro.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.realsil.bbpro.R;
import com.realsil.bbpro.sync.GlobalSyncManager;
import com.realsil.bbpro.sync.GlobalSyncManagerTest;
import com.realsil.bbpro.sync.LaunchSyncManager;
import com.realsil.bbpro.utils.SharedPreferencesSet;
import com.realsil.bbpro.utils.SharedPreferencesUtils;
import com.realsil.sdk.simulator.SimulatedDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.sync.SyncCallback;

/** Scan and connect from the scan screen to the simulated device. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    /**
     * Robolectric's application context; the shadows of its system services and its permissions
     * are set per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test builds this controller fresh; tearDown does not destroy it and only ends the sync
     * and the link.
     */
    private ActivityController<ScanActivity> controller;

    @Before
    public void setUp() {
        // Bluetooth on, location on and the connect permission granted are the starting state; the
        // GPS test and the fail-dialog test turn one of these off again inside the test.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // The main screen creates it before the scan screen can be opened.
        GlobalSyncManager.getInstance(app);
    }

    /** Leaves no link and no running sync behind for the next test (the SDK objects live on). */
    @After
    public void tearDown() throws InterruptedException {
        // @After runs even when an assertion failed, so a failing connect test cannot leave the
        // link up for the next test.
        GlobalSyncManagerTest.endSyncAndLink(app);
    }

    /** Idles the main looper until the dialog holding the view is showing, at most 20 s. */
    private Dialog awaitDialogWith(int viewId) throws InterruptedException {
        // Wall-clock deadline: each round advances the main looper by 100 ms and then sleeps 20 ms
        // of real time, so work off the main thread can post its results in between.
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Only the most recent dialog is checked, so a dialog shown after the awaited one
            // hides it; the view id tells the success dialog (dialog_tv_ok) from the fail dialog
            // (dialog_tv_reconnect).
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
            Thread.sleep(20);
        }
        // Returns null on timeout; callers use assertNotNull with a message, so the failure names
        // the dialog that never appeared.
        return null;
    }

    /**
     * Measures and lays out the list at a fixed 1080x1920 so its rows are bound before the holder
     * at position 0 is requested; if that holder is null, the assertion below fails with its
     * message.
     */
    private View connectButtonOfFirstRow(ScanActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_scan);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertNotNull("the simulated device is listed", row);
        return row.itemView.findViewById(R.id.tv_connect);
    }

    @Test
    public void connectFromTheListShowsSuccessAndRemembersTheDevice() throws InterruptedException {
        // setup() takes the activity through create, start and resume and makes it visible; then
        // 500 ms of looper time let the scan put the simulated device into the list.
        controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        connectButtonOfFirstRow(controller.get()).performClick();

        // The connect result arrives asynchronously, so the success dialog is awaited rather than
        // read straight after the click.
        Dialog success = awaitDialogWith(R.id.dialog_tv_ok);
        assertNotNull("success dialog", success);
        SimulatedDevice sim = SimulatedDevice.INSTANCE;
        // A successful connect stores the device's address and name under the keys checked here.
        assertEquals(sim.address, SharedPreferencesUtils.getSharedStringData(app, SharedPreferencesSet.BLE_MAC));
        assertEquals(sim.name, SharedPreferencesUtils.getSharedStringData(app, SharedPreferencesSet.DEVICE_NAME));

        // Confirming the success dialog must finish the scan screen.
        success.findViewById(R.id.dialog_tv_ok).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void leavingTheScanScreenHandsTheLaunchSyncCallbackBack() {
        // An empty callback that matters only by identity; assertSame below compares this exact
        // object.
        SyncCallback home = new SyncCallback() {
            @Override
            public void onStateChanged(int state) {
            }
        };
        LaunchSyncManager.getInstance(app).registerCallback(home);
        controller = Robolectric.buildActivity(ScanActivity.class).setup();
        // While the scan screen is alive, the launch sync manager holds a callback other than the
        // registered one.
        assertNotSame(home, LaunchSyncManager.getInstance(app).callback);

        // Taking the lifecycle down to destroy is what must hand the earlier callback back;
        // assertSame requires the very same object, not an equal one.
        controller.pause().stop().destroy();

        assertSame(home, LaunchSyncManager.getInstance(app).callback);
    }

    @Test
    public void withLocationOffTheGpsPromptOpensTheLocationSettings() {
        // Overrides setUp's location setting before the activity is built, so the screen finds
        // location off during setup.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        controller = Robolectric.buildActivity(ScanActivity.class).setup();

        // The cast requires the latest dialog shown during setup to be an android.app.AlertDialog,
        // namely the prompt.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before the started intent is read.
        ShadowLooper.idleMainLooper();

        // Robolectric records the intent instead of launching it; its action must open the
        // location source settings.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.getAction());
    }

    @Test
    public void aConnectThatCannotStartShowsTheFailDialogAndReconnectConnects() throws InterruptedException {
        controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The row's button is fetched while Bluetooth is still on, after the scan has listed the
        // device.
        View connect = connectButtonOfFirstRow(controller.get());
        // Bluetooth goes off after the scan: the link cannot be started
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        connect.performClick();

        Dialog fail = awaitDialogWith(R.id.dialog_tv_reconnect);
        assertNotNull("fail dialog", fail);
        // A failed connect leaves the address unset; Robolectric gives each test fresh
        // preferences, so null shows that nothing was written.
        assertEquals(null, SharedPreferencesUtils.getSharedStringData(app, SharedPreferencesSet.BLE_MAC));

        // Bluetooth is turned back on before Reconnect is clicked, so the retry can start the
        // link.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        fail.findViewById(R.id.dialog_tv_reconnect).performClick();

        // Reconnect must lead to the same success dialog and store the address.
        assertNotNull("success dialog after reconnecting", awaitDialogWith(R.id.dialog_tv_ok));
        assertEquals(SimulatedDevice.INSTANCE.address, SharedPreferencesUtils.getSharedStringData(app, SharedPreferencesSet.BLE_MAC));
    }

    @Test
    public void aSecondConnectingDialogLeavesNoConnectingDialogOnScreenAfterTheConnection() throws InterruptedException {
        controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        connectButtonOfFirstRow(controller.get()).performClick();
        // a connecting state refresh or a reconnect shows the connecting dialog once more
        controller.get().showConnectingDialog();

        assertNotNull("success dialog", awaitDialogWith(R.id.dialog_tv_ok));
        // Checks every dialog shown during the test, not only the latest. Any dialog still showing
        // must lack the connecting image, so both connecting dialogs must be closed once success
        // appears.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue("a connecting dialog is still showing",
                    !dialog.isShowing() || dialog.findViewById(R.id.dialog_img_connecting) == null);
        }
    }
}
