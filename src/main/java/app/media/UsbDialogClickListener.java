package app.media;

import android.view.View;

import com.realsil.sdk.support.usb.UsbDevicesDialogFragment;

import java.util.Calendar;

/** Click listener that ignores clicks within 500 ms of the previous accepted one. */
public final class UsbDialogClickListener implements View.OnClickListener {

	public final UsbDevicesDialogFragment fragment;
	public long lastClickTime;

	public UsbDialogClickListener(UsbDevicesDialogFragment fragment) {
		this.fragment = fragment;
		lastClickTime = 0L;
	}

	public final void onDebouncedClick(View view) {
		long now = Calendar.getInstance().getTimeInMillis();
		// A click is accepted only if it comes more than 500 ms after the last accepted one, e.g.
		// last 1000: 1500 is ignored, 1501 is accepted.
		if (now >= lastClickTime) {
			if (now - lastClickTime > 500L) {
				lastClickTime = now;
				fragment.scanDevices();
				return;
			}
		} else {
			// clock moved backwards: restart the debounce window
			lastClickTime = 0L;
			if (now - lastClickTime > 500L) {
				lastClickTime = now;
				fragment.scanDevices();
				return;
			}
		}
	}

	@Override
	public final void onClick(View view) {
		onDebouncedClick(view);
	}
}
