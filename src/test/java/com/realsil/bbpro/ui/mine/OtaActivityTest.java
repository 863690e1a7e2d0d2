/*
 * Runs the firmware update screen against the simulated device. Before each test the SDK manager
 * connects to the device, the buds' battery levels are queried so the screen has values to check,
 * and an update file is copied into place. checkVersion opens the screen as the Me tab's row does
 * and presses Check until the confirm prompt shows. Each test then presses confirm and checks
 * either a full transfer followed by activation, or a low-battery refusal. restore writes back the
 * device's firmware version and battery levels, because the simulated device is one instance
 * shared by every test.
 */
package com.realsil.bbpro.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.realsil.bbpro.R;
import com.realsil.bbpro.ui.fragment.MineFragment;
import com.realsil.bbpro.utils.CommonUtils;
import com.realsil.bbpro.utils.YootinAppUtils;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.model.DeviceStatusInfo;
import com.realsil.sdk.simulator.SimulatedDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import connection.BleConnectParams;

/** Me's firmware update against the simulated device: Check, Start, progress, activation. */
@RunWith(RobolectricTestRunner.class)
public class OtaActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SimulatedDevice device = SimulatedDevice.INSTANCE;
    /**
     * Read before each test and written back in restore, since a successful update changes the
     * device's version.
     */
    private int firmwareBefore;
    /**
     * The manager's status object for the device; queryBattery zeroes its levels and then waits
     * for fresh ones.
     */
    private DeviceStatusInfo battery;

    @Before
    public void connect() {
        firmwareBefore = device.getFirmwareVersion();
        // the phone's Bluetooth is on (the link stand-in starts no link while it is off)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BeeProManager manager = BeeProManager.getInstance(context);
        // Connects directly through the SDK, without the scan screen; waitFor then blocks until
        // the manager reports connected.
        manager.startConnect(new BleConnectParams(device.getBluetoothDevice(), null, null, false, 0));
        waitFor(manager::isConnected);
        // Must be taken after the connect and before queryBattery, which reads and resets this
        // object.
        battery = manager.getDeviceInfo().getDeviceStatusInfo();
        queryBattery(manager);
        // Puts the update file in place for Check; checkVersion asserts the name the screen shows
        // for it.
        YootinAppUtils.copyFAidOtaFile(context);
    }

    @After
    public void restore() {
        device.setFirmwareVersion(firmwareBefore);
        // Resets the levels that lowBatteryRefusesTheUpdate lowers.
        device.setBatteryLevels(80, 75);
    }

    private OtaActivity checkVersion() {
        // Me's firmware row starts the screen
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // the rows drop a click within 500 ms of the last one (CommonUtils.isFastDoubleClick):
        // no earlier click
        CommonUtils.lastClickTime = -1000L;
        mine.getBinding().llFirmwareUpdate.performClick();
        // The row only starts an intent; Robolectric records it, and the screen is then built from
        // that same intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(OtaActivity.class.getName(), intent.getComponent().getClassName());
        OtaActivity activity = Robolectric.buildActivity(OtaActivity.class, intent).setup().get();
        activity.getBinding().btnCheck.performClick();
        // Check must end with the confirm prompt showing; if it does not appear within 10 s, the
        // test fails.
        waitFor(() -> activity.promptDialog != null && activity.promptDialog.isShowing());
        assertEquals("F-Aid V1.0.5", activity.getBinding().tvOtaName.getText().toString());
        return activity;
    }

    @Test
    public void updateSendsTheFileToFullProgressThenActivatesTheImage() {
        OtaActivity activity = checkVersion();
        // Confirm starts the transfer.
        activity.promptDialog.confirmButton.performClick();

        String activatePrompt = context.getString(R.string.ota_dfu_silent_active_image_message);
        // The activation prompt marks the end of the transfer; at that point the progress dialog
        // must read full.
        waitFor(() -> latestMessage().equals(activatePrompt));
        assertEquals(100, activity.processDialog.progressBar.getProgress());
        assertEquals("100%", activity.processDialog.progressNumberView.getText().toString());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Confirming activation must end with the timeout dialog showing; by then the busy flag is
        // clear and the device reports the new version.
        waitFor(() -> activity.timeoutDialog != null && activity.timeoutDialog.isShowing());
        assertFalse(activity.otaBusy);
        assertEquals(0x010006, device.getFirmwareVersion());
    }

    @Test
    public void lowBatteryRefusesTheUpdate() {
        // the right bud reports 30 %: the limit itself refuses
        device.setBatteryLevels(80, 30);
        // Queried again after the levels change, because the status object still holds the values
        // read in connect().
        queryBattery(BeeProManager.getInstance(context));
        OtaActivity activity = checkVersion();
        activity.promptDialog.confirmButton.performClick();
        // A single idle is enough, because the refusal is expected at once, before any progress
        // dialog exists.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(context.getString(R.string.toast_ota_low_battery), latestMessage());
        // A refused update never creates the progress dialog.
        assertNull(activity.processDialog);
        assertFalse(activity.otaBusy);
    }

    /** As the launch sync does after connecting: the buds report their battery. */
    private void queryBattery(BeeProManager manager) {
        // Zeroing first makes the wait below see the new report, not the previous one; only the
        // left level is waited on.
        battery.set(0, 0, 0);
        manager.getVendorClient().getBudInfo();
        waitFor(() -> battery.leftBatteryValue > 0);
    }

    private static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        // Returns an empty string instead of null when there is no dialog or no standard message
        // view, so callers can call equals on the result.
        return message == null ? "" : String.valueOf(message.getText());
    }

    private static void waitFor(BooleanSupplier condition) {
        // 10 s real-time limit; each round idles the main looper and then sleeps 5 ms so other
        // threads can post.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt fails the test as an error instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
