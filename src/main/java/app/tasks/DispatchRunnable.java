package app.tasks;

import android.graphics.Typeface;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.Violation;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.support.scanner.BaseBluetoothScannerActivity;
import com.realsil.sdk.support.scanner.ScannerDeviceAdapter;
import com.realsil.sdk.support.scanner.ScannerDialogFragment;

import kotlin.jvm.internal.Intrinsics;
import connection.BleConnectParams;
import app.scanner.ScannerCallbackAdapter;

import java.util.List;

/**
 * One Runnable type for many deferred calls. The kind picks the static call, and target and
 * argument must have the types that case casts to, or run throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument)
    {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run()
    {
        // Kinds 0, 2, 4 and 5 were ViewTransition's tag update, FragmentStrictMode's listener
        // call, DispatchQueue's enqueue and ProfileInstallerInitializer's delayed install: each
        // reads private or internal members with no public call, the served libraries run their
        // own, and nothing here posts those kinds.
        switch (this.kind)
        {
            case 1:
                ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) argument);
                return;
            case 3:
                // PENALTY_DEATH: the violation is logged and thrown.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + target, (Violation) argument);
                throw (Violation) argument;
            case 6:
                ((MultiInstanceInvalidationClient) target).getInvalidationTracker().notifyObserversByTableNames((String[]) argument);
                return;
            case 7:
                try
                {
                    ((Runnable) target).run();
                }
                finally
                {
                    ((TransactionExecutor) argument).scheduleNext();
                }
                return;
            case 8:
                ((ExtensionEmbeddingBackend.SplitListenerWrapper) target).getCallback().accept((List) argument);
                return;
            case 9:
                ((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) target).getCallback().accept((WindowLayoutInfo) argument);
                return;
            case 10:
                BaseGarbeTraManager manager = (BaseGarbeTraManager) target;
                BleConnectParams connectParams = (BleConnectParams) argument;
                // Throws NullPointerException here if target is null, before any waiting starts.
                manager.getClass();
                try
                {
                    // Waits up to 5000 ms on the manager's bond-state monitor. It goes on early if notified. If
                    // interrupted, it logs and still goes on to connect.
                    synchronized (BaseGarbeTraManager.getBondStateLock(manager))
                    {
                        BaseGarbeTraManager.getBondStateLock(manager).wait(5000L);
                    }
                }
                catch (InterruptedException e)
                {
                    ZLogger.w(e.getMessage());
                }
                // Connect state 1 is set before the connect attempt. On a false result, state 0 and
                // the report of the current device's state follow, in that order.
                manager.setConnectState(1);
                if (!manager.getTransportConnection().connect(connectParams))
                {
                    ZLogger.w("connect failed");
                    manager.setConnectState(0);
                    manager.notifyConnectionStateChanged(manager.getCurDevice(), manager.getConnState());
                }
                return;
            case 11:
                BaseBluetoothScannerActivity activity = (BaseBluetoothScannerActivity) target;
                ExtendedBluetoothDevice extendedBluetoothDevice = (ExtendedBluetoothDevice) argument;
                // Both values come from a Kotlin lambda capture, so a null is reported under the
                // captured names "this$0" and "$device".
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(extendedBluetoothDevice, "$device");
                ScannerDeviceAdapter scannerDeviceAdapter = activity.deviceAdapter;
                // The adapter field may not be set yet. This fails fast instead of dereferencing
                // null.
                Intrinsics.checkNotNull(scannerDeviceAdapter);
                scannerDeviceAdapter.addOrUpdateDevice(extendedBluetoothDevice);
                return;
            // Every kind outside 0 to 11 lands here, so target must then be a
            // ScannerCallbackAdapter whose owner is a ScannerDialogFragment.
            default:
                ScannerCallbackAdapter scannerCallbackAdapter = (ScannerCallbackAdapter) target;
                ExtendedBluetoothDevice device = (ExtendedBluetoothDevice) argument;
                ((ScannerDialogFragment) scannerCallbackAdapter.owner).adapter.addOrUpdateDevice(device);
                return;
        }
    }
}
