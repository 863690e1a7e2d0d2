/*
 * Opens the unbind screen from the Me tab with the simulated device stored as the remembered,
 * bonded device, then checks both buttons of the bottom sheet. rememberDevice marks the device
 * bonded in the Bluetooth shadow and writes its address and name to shared preferences. Unbind
 * must clear both keys, remove the bond and finish the screen. Cancel must only close the sheet.
 */
package com.realsil.bbpro.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.RuntimeEnvironment;

import com.realsil.bbpro.R;
import com.realsil.bbpro.ui.fragment.MineFragment;
import com.realsil.bbpro.utils.CommonUtils;
import com.realsil.bbpro.utils.SharedPreferencesSet;
import com.realsil.bbpro.utils.SharedPreferencesUtils;
import com.realsil.sdk.simulator.SimulatedDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Me's unbind: the bottom sheet, Unbind forgets the device, Cancel keeps it. */
@RunWith(RobolectricTestRunner.class)
public class UnbindDeviceActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The simulated device's BluetoothDevice; the unbind test reads its shadow bond state back.
     */
    private BluetoothDevice device;

    @Before
    public void rememberDevice() {
        device = SimulatedDevice.INSTANCE.getBluetoothDevice();
        // Bonded before the screen opens, so the unbind test can see the state drop to BOND_NONE.
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(device).setCreatedBond(true);
        SharedPreferencesUtils.setSharedStringData(context, SharedPreferencesSet.BLE_MAC, device.getAddress());
        // openSheet expects the screen to show the name written here.
        SharedPreferencesUtils.setSharedStringData(context, SharedPreferencesSet.DEVICE_NAME, "F-Aid");
    }

    /** Me's unbind row starts the screen. */
    private UnbindDeviceActivity openFromMe() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment synchronously, so its binding can be clicked straight
        // away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // the rows drop a click within 500 ms of the last one (CommonUtils.isFastDoubleClick):
        // no earlier click
        CommonUtils.lastClickTime = -1000L;
        mine.getBinding().llUnbindDevice.performClick();
        // Robolectric records the started intent instead of launching it; the screen is then built
        // from that intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(UnbindDeviceActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UnbindDeviceActivity.class, intent).setup().get();
    }

    private Dialog openSheet(UnbindDeviceActivity activity) {
        // The screen must show the stored device name; this is checked before the sheet is opened.
        assertEquals("F-Aid", activity.getBinding().tvFirmwareVersion.getText().toString());
        activity.getBinding().btnUnbind.performClick();
        // The sheet is taken to be the latest dialog shown after the Unbind click.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    @Test
    public void unbindRemovesTheBondAndForgetsTheDevice() {
        UnbindDeviceActivity activity = openFromMe();
        openSheet(activity).findViewById(R.id.dialog_unbind_tv).performClick();

        // After unbind both keys read back as empty strings.
        assertEquals("", SharedPreferencesUtils.getSharedStringData(context, SharedPreferencesSet.BLE_MAC));
        assertEquals("", SharedPreferencesUtils.getSharedStringData(context, SharedPreferencesSet.DEVICE_NAME));
        assertEquals(BluetoothDevice.BOND_NONE, device.getBondState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelClosesTheSheetAndKeepsTheDevice() {
        UnbindDeviceActivity activity = openFromMe();
        Dialog sheet = openSheet(activity);
        sheet.findViewById(R.id.dialog_cancel_tv).performClick();

        assertFalse(sheet.isShowing());
        // Cancel leaves the screen open and the stored address as rememberDevice wrote it.
        assertFalse(activity.isFinishing());
        assertEquals(device.getAddress(), SharedPreferencesUtils.getSharedStringData(context, SharedPreferencesSet.BLE_MAC));
    }
}
