/*
 * Registers two attached USB devices with the shadow UsbManager, each built by `device`, with
 * different vendor ids. It then shows UsbDevicesDialogFragment with a "vendorId" argument matching
 * only one of them. The adapter must hold exactly that one device. Its row must show the product
 * name and the class label "(HID)", and tapping the row must dismiss the dialog.
 */
package com.realsil.sdk.support.usb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class UsbDevicesDialogFragmentTest {

    /**
     * Builds a HID-class device through UsbDevice.Builder with subclass and protocol 0, no
     * configurations and serial "1"; only name, vendor id, product id and product name vary. The
     * serial reader passed to build also answers "1".
     */
    private static UsbDevice device(String name, int vendorId, int productId, String product) {
        return new UsbDevice.Builder(name, vendorId, productId, UsbConstants.USB_CLASS_HID, 0, 0, "Realtek",
                product, "1.0", new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
    }

    @Test
    public void listsTheAttachedDeviceOfTheRequestedVendor() {
        Context context = RuntimeEnvironment.getApplication();
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // The first device's vendor id is the one requested below; the second's differs, so it
        // must be left out.
        shadowOf(usbManager).addOrUpdateUsbDevice(device("/dev/bus/usb/001/002", 0x0BDA, 0x8771, "Hearing dongle"), true);
        shadowOf(usbManager).addOrUpdateUsbDevice(device("/dev/bus/usb/001/003", 0x046D, 0xC077, "Mouse"), true);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UsbDevicesDialogFragment fragment = new UsbDevicesDialogFragment();
        Bundle args = new Bundle();
        // With this vendor id, one of the two attached devices passes, which gives the item count
        // of 1 checked below.
        args.putInt("vendorId", 0x0BDA);
        fragment.setArguments(args);
        fragment.show(host.getSupportFragmentManager(), "usb");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fragment.adapter.getItemCount());
        RecyclerView list = fragment.dialog.findViewById(ViewIds.devices_list);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // No header in this list, so position 0 is the matching device.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Hearing dongle", ((TextView) row.itemView.findViewById(ViewIds.textview_name)).getText().toString());
        // The class label comes from USB_CLASS_HID, set in `device`.
        assertEquals("(HID)", ((TextView) row.itemView.findViewById(ViewIds.textview_device_class)).getText().toString());

        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.dialog.isShowing());
    }
}
