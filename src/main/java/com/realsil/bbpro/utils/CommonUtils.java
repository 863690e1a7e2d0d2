/*
 * Stateless helpers in one singleton: app version lookup, parsing BLE advertising data, unbonding
 * a device, formatting firmware versions and times, locale checks and click debouncing. The only
 * shared state is the static lastClickTime used by isFastDoubleClick.
 */
package com.realsil.bbpro.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import app.log.LogUtil;

import com.realsil.sdk.core.utility.DataConverter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import kotlin.collections.ArraysKt;

public final class CommonUtils {
    public static final CommonUtils INSTANCE = new CommonUtils();
    /**
     * Starts at 0, so the very first click is always far enough from it to be accepted.
     */
    public static long lastClickTime;

    public final String getAPPVersion(Context context) {
        // Returns null when the package version cannot be read; otherwise the version with a "V"
        // prefix.
        return getAPPVersionBase(context) != null ? LogUtil.withPrefix("V", getAPPVersionBase(context)) : null;
    }

    public final String getAPPVersionBase(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String version = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    
    /**
     * Walks the advertising record as AD structures, each a length byte, a type byte and length-1
     * data bytes, and returns the data of the last type-0xFF structure as comma-separated hex.
     * Example: {03, FF, 0A, 0B} gives length 3, type FF, data {0A, 0B} and the result "0A, 0B". It
     * returns "" if there is none.
     */
    public final String parseScanRecord(byte[] scanRecord) {
    	int index = 0;
    	String rssought = "";
    	while (index < scanRecord.length) {
    		int length = scanRecord[index] & 0xFF;
    		// A zero length byte is padding; the loop just steps one byte past it.
    		if (length != 0) {
                // Stops when the structure would run past the end of the array, so a truncated
                // record never reads out of bounds.
                if (length >= scanRecord.length - index) {
                    break;
                }
                if ((scanRecord[index+1] & 0xFF)== 0xff) {// AD type 0xFF: manufacturer specific data
                	byte[] parsedAdv = new byte[length - 1];
                    System.arraycopy(scanRecord, index + 2, parsedAdv, 0, length - 1);
                    rssought = ArraysKt.joinToString(parsedAdv, ", ", "", "", -1, "...", HexByteFormatter.INSTANCE);
                }
            }
    		index = index+1+length;
    	}
    	return rssought;
    }
    public final boolean removeBond(String address) {
        boolean bool;
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // isEmpty also treats the literal text "null" as no address.
            if (mBluetoothAdapter != null && !this.isEmpty(address)) {
            	BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                if (device != null) {
                	// removeBond is a hidden API, so it is called through reflection
                	Method m = BluetoothDevice.class.getMethod("removeBond");
                	Boolean result = (Boolean) m.invoke(device);
                	// A null return from the reflective call counts as failure.
                	bool = result != null ? result : false;
                } else {
                    bool = false;
                }
            } else {
                bool = false;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            bool = false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            bool = false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            bool = false;
        }

        return bool;
    }
    public final String getVersion(byte[] version) {
        if (version != null && version.length >= 4) {
            Locale locale = Locale.US;
            Object[] parts = new Object[]{version[0] & 255, version[1] & 255, version[2] & 255, version[3] & 255};
            String firmwareVersion = String.format(locale, "%d.%d.%d.%d", Arrays.copyOf(parts, parts.length));
            return firmwareVersion;
        } else {
            return DataConverter.bytes2Hex(version);
        }
    }

    public final boolean isChinaFont(Context context) {

        boolean isChina;
        // With no context, the code assumes the Chinese locale.
        if (context == null) {
            isChina = true;
        } else {
            String chinaCode = "CN";
            Resources resources = context.getResources();
            String country = resources.getConfiguration().locale.getCountry();
            isChina = chinaCode.equals(country);
        }

        return isChina;
    }
    public final  boolean isEmpty(String text) {
        return text == null || "".equals(text) || "null".equals(text);
    }
    private  CommonUtils() {
    }

    public static final String convertUTCToUser(long utcTimeStamp1, String time) {

        // Formats in the device's default time zone and locale, using the pattern the caller
        // passes.
        DateFormat format = new SimpleDateFormat(time);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(utcTimeStamp1);
        String formatted = format.format(calendar.getTime());
        return formatted;
    }

    // A click within 500 ms of the previous one counts as a double click
    public final  boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        boolean isFast;
        // Only gaps of 1 to 499 ms count as fast. On a fast click lastClickTime is not updated, so
        // the window is measured from the last accepted click. Example: clicks at 1000, 1300 and
        // 1600 ms give false, true, false, because 1600 is 600 ms after 1000.
        if (1L <= timeD && 500L > timeD) {
            isFast = true;
        } else {
            isFast = false;
        }

        if (isFast) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }
}
