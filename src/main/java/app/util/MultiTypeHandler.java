/*
 * One tagged class stands in for several Glide and app callback interfaces. The int kind, fixed
 * per instance, picks a branch in the methods that switch on it and decides what type the payload
 * must have, so each instance should only be used through the interface that matches its payload,
 * or a cast fails. The two static parsers split a packet into an unsigned group number and
 * trailing scenario bytes. The two constructors at the end wire instances into pools and
 * back-references. In the digest pool the instance itself is the pool's factory, so pooled items
 * come from create.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.realsil.sdk.bbpro.anc.AncScenarioGroupInfo;
import com.realsil.sdk.bbpro.llapt.LlAptScenarioGroupInfo;
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.support.scanner.BaseBluetoothScannerActivity;
import com.realsil.sdk.support.scanner.ScannerDialogFragment;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.pool.FactoryPools;

import app.basepopup.PopupState;
import app.cache.DigestHolder;
import app.fragment.util.MiscUtils;
import app.loader2.StreamLoader;
import app.log.LogUtil;
import app.popup.FocusRegistry;
import app.permission.PermissionCallback;
import app.permission.PermissionInterceptor;
import razerdp.util.KeyboardUtils;
import scanner.ScanListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One class serves several interfaces. The kind chooses behaviour and the payload type: 16 and 17
 * hold scenario info for toString, 6 and others pick a loader, 7 holds a pool of SHA-256 digests.
 */
public final class MultiTypeHandler implements FactoryPools.Factory, DataUrlLoader.DataDecoder, ModelLoaderFactory, Encoder, PermissionInterceptor, ScanListener, KeyboardUtils.OnKeyboardChangeListener
{
    /**
     * Chosen per instance and never changed; methods that do not switch on it ignore it.
     */
    public final int kind;
    /**
     * Its runtime type must match the kind. It can be scenario info, a FileOpener, a PopupState,
     * an ArrayPool, a scanner screen or dialog, another MultiTypeHandler or a pool.
     */
    public final Object payload;

    public MultiTypeHandler(int kind, Object payload)
    {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * A null or empty packet logs and gives null. Otherwise the first byte is the group number and
     * any remaining bytes are copied as scenario bytes. For example, {0x02, 0x0A, 0x0B} gives
     * group 2 with {0x0A, 0x0B}, and a one-byte packet {0x05} gives group 5 with null scenario
     * bytes.
     */
    public static MultiTypeHandler parseAncInfo(byte[] data)
    {
        AncScenarioGroupInfo info;
        if (data != null && data.length >= 1)
        {
            if (data.length < 1)
            {
                info = null;
            }
            else
            {
                // Masking keeps bytes 0x80 to 0xFF as 128 to 255 instead of negative numbers.
                int groupNum = data[0] & 0xFF;
                int len = data.length - 1;

                byte[] bytes = null;
                // Only copy when bytes follow the header, so a lone header byte yields null rather
                // than an empty array.
                if (len > 0)
                {
                    bytes = new byte[len];
                    System.arraycopy(data, 1, bytes, 0, len);
                }

                info = new AncScenarioGroupInfo(groupNum, bytes);
            }

            if (info == null)
            {
                return null;
            }

            return new MultiTypeHandler(16, info);
        }
        else
        {
            ZLogger.v("invalid packet");
            return null;
        }
    }

    /**
     * Same layout and rules as parseAncInfo, but it wraps the info as kind 17 and logs an invalid
     * packet at debug level instead of verbose.
     */
    public static MultiTypeHandler parseLlAptInfo(byte[] data)
    {
        LlAptScenarioGroupInfo info;
        if (data != null && data.length >= 1)
        {
            if (data.length < 1)
            {
                info = null;
            }
            else
            {
                int groupNum = data[0] & 0xFF;
                int len = data.length - 1;

                byte[] bytes = null;
                if (len > 0)
                {
                    bytes = new byte[len];
                    System.arraycopy(data, 1, bytes, 0, len);
                }

                info = new LlAptScenarioGroupInfo(groupNum, bytes);
            }

            if (info == null)
            {
                return null;
            }

            return new MultiTypeHandler(17, info);
        }
        else
        {
            ZLogger.d("invalid packet");
            return null;
        }
    }

    /**
     * All three checks must pass. The string must start with data:image, contain a comma, and the
     * part before the first comma must end in ;base64. For example, "data:image/png,xyz" fails the
     * third check and "data:image/png;base64" fails the second. A null string throws
     * NullPointerException at startsWith.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl)
    {
        byte[] imageData;

        if (!dataUrl.startsWith("data:image"))
        {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }

        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1)
        {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        else if (!dataUrl.substring(0, commaIndex).endsWith(";base64"))
        {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        else
        {
            // Flag 0 is Base64.DEFAULT. Text after the first comma that is not valid base64 makes
            // the decode throw IllegalArgumentException.
            imageData = Base64.decode(dataUrl.substring(commaIndex + 1), 0);
            return new ByteArrayInputStream(imageData);
        }
    }

    /**
     * DataDecoder role: decode yields a ByteArrayInputStream, close releases it, and getDataClass
     * reports InputStream as the data type.
     */
    @Override
    public final Object decode(String url)
    {
        return decodeDataUrl(url);
    }

    @Override
    public final void close(Object data) throws IOException
    {
        ((InputStream) data).close();
    }

    @Override
    public final Class getDataClass()
    {
        return InputStream.class;
    }

    /**
     * PopupState role. The popup state hears about the keyboard change first. If its window is no
     * longer showing, the popup's global-layout listener is then removed from the window's decor
     * view.
     */
    @Override
    public final void onKeyboardChange(Rect rect, boolean keyboardShown)
    {
        PopupState popupState = (PopupState) payload;
        popupState.onKeyboardChange(rect, keyboardShown);
        if (!popupState.popupWindow.isShowing())
        {
            View decorView = popupState.popupWindow.getContext().getWindow().getDecorView();
            ViewTreeObserver.OnGlobalLayoutListener focusListener = popupState.layoutListener;
            HashMap focusObserver = FocusRegistry.listeners;
            try
            {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(focusListener);
            }
            catch (Exception e)
            {
                LogUtil.logInternal(4, "BasePopup", e);
            }
        }
    }

    /**
     * Factory role for the kind-7 pool: each call wraps a fresh SHA-256 MessageDigest. Java
     * platforms are required to provide SHA-256, so the catch only turns the checked exception
     * into an unchecked one.
     */
    @Override
    public final Object create()
    {
        try
        {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Kind 6 builds a FileLoader over the payload as its FileOpener, any other kind a StreamLoader
     * over the payload as its url cache (a MultiTypeHandler).
     */
    @Override
    public final ModelLoader build(MultiModelLoaderFactory factory)
    {
        switch (this.kind)
        {
            case 6:
                return new FileLoader((FileLoader.FileOpener) this.payload);
            default:
                // For this cast to work, a kind other than 6 needs a MultiTypeHandler payload. The
                // int constructor below always gives one.
                return new StreamLoader((MultiTypeHandler) this.payload);
        }
    }

    /**
     * The factory holds nothing that needs releasing.
     */
    @Override
    public final void teardown()
    {
    }

    /**
     * Kind 18: the scanner screen returns the device; any other kind: the scanner dialog stops
     * scanning and closes.
     */
    @Override
    public final void onDeviceSelected(ExtendedBluetoothDevice device)
    {
        switch (this.kind)
        {
            case 18:
                ((BaseBluetoothScannerActivity) this.payload).onDeviceFound(device);
                return;
            default:
                ScannerDialogFragment fragment = (ScannerDialogFragment) this.payload;
                fragment.presenter.scanDevice(false);
                fragment.dialog.cancel();
                return;
        }
    }

    /**
     * Both kinds act the same. A non-null callback receives the granted list and the all-granted
     * flag, and a null callback makes this a no-op. The activity and the request list are not
     * read.
     */
    @Override
    public final void grantedPermissions(
            Activity activity,
            ArrayList permissionsRequest,
            ArrayList permissionsGranted,
            boolean allGranted,
            PermissionCallback callback)
    {
        switch (this.kind)
        {
            case 13:
            {
                if (callback != null)
                {
                    callback.onGranted(permissionsGranted, allGranted);
                }
                return;
            }
            default:
            {
                if (callback != null)
                {
                    callback.onGranted(permissionsGranted, allGranted);
                }
                return;
            }
        }
    }

    /**
     * Both kinds pass the denied list, the do-not-ask-again flag and the callback, which may be
     * null, to MiscUtils.notifyDenied.
     */
    @Override
    public final void deniedPermissions(
            Activity activity,
            ArrayList permissionsRequest,
            ArrayList permissionsDenied,
            boolean doNotAskAgain,
            PermissionCallback callback)
    {
        switch (this.kind)
        {
            case 13:
                MiscUtils.notifyDenied(permissionsDenied, doNotAskAgain, callback);
                return;
            default:
                MiscUtils.notifyDenied(permissionsDenied, doNotAskAgain, callback);
                return;
        }
    }

    /**
     * Encoder role. Copies the whole stream into the file through a buffer of at least 64 KiB
     * borrowed from the ArrayPool payload. It returns true on success and false after a debug log
     * on any IOException. The input stream is left open for its owner.
     */
    @Override
    public final boolean encode(Object data, File file, Options options)
    {
        InputStream is = (InputStream) data;
        ArrayPool arrayPool = (ArrayPool) this.payload;
        byte[] buffer = (byte[]) arrayPool.get(
                65536, byte[].class
        );

        OutputStream out = null;
        try
        {
            try
            {
                out = new FileOutputStream(file);
                int read;
                // Each read fills at most the buffer. For example, a 150000-byte stream may arrive
                // as 65536, 65536 and 18928 bytes, and only the bytes read are written each time.
                while ((read = is.read(buffer)) != -1)
                {
                    out.write(buffer, 0, read);
                }
                // Closing inside the try makes a failed flush or close count as an IOException and
                // give false.
                out.close();
                return true;
            }
            catch (IOException e)
            {
                if (Log.isLoggable("StreamEncoder", Log.DEBUG))
                {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
                return false;
            }
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException ignored) {}
            }
            arrayPool.put(buffer);
        }
    }

    /**
     * Kinds 16 and 17 print the group number and the scenario bytes in hex on tab-indented lines.
     * For example, kind 16 with group 2 starts "GetAncScenarioChooseInfoRsp {" followed by
     * "\n\tgroupNum=2". Other kinds use Object's default text.
     */
    @Override
    public final String toString()
    {
        int i = this.kind;
        Object object = this.payload;
        switch (i)
        {
            case 16:
                AncScenarioGroupInfo ancScenarioGroupInfo = (AncScenarioGroupInfo) object;
                StringBuilder sb = new StringBuilder();
                sb.append("\n\tgroupNum=").append(ancScenarioGroupInfo.groupNum);
                sb.append("\n\tgroupScenario=").append(DataConverter.bytes2Hex(ancScenarioGroupInfo.groupScenario));
                return "GetAncScenarioChooseInfoRsp {" + sb + "\n}";
            case 17:
                LlAptScenarioGroupInfo llAptScenarioGroupInfo = (LlAptScenarioGroupInfo) object;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("\n\tgroupNum=").append(llAptScenarioGroupInfo.groupNum);
                sb2.append("\n\tgroupScenario=").append(DataConverter.bytes2Hex(llAptScenarioGroupInfo.groupScenario));
                return "GetLlAptScenarioChooseInfoRsp {" + sb2 + "\n}";
            default:
                return super.toString();
        }
    }

    /**
     * Builds the kind-7 digest-pool holder; the argument is ignored. The kind is set before this
     * instance is handed to the pool of up to 10 items as its factory.
     */
    public MultiTypeHandler(Object object)
    {
        this.kind = 7;
        this.payload = FactoryPools.threadSafe(10, this);
    }

    /**
     * Kind 9 gets a new digest-pool holder as payload. Any other kind gets a kind-5 handler whose
     * payload points back to this one. For example, new MultiTypeHandler(4) and its kind-5 payload
     * refer to each other.
     */
    public MultiTypeHandler(int kind)
    {
        this.kind = kind;
        switch (kind)
        {
            case 9:
                this.payload = new MultiTypeHandler(null);
                break;
            default:
                this.payload = new MultiTypeHandler(5, this);
                break;
        }
    }
}
