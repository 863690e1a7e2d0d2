/*
 * Dispatches Handler messages to one of several targets chosen by kind: a text-to-speech client, a
 * permission screen, a Bluetooth scanner screen, or a progress dialog for any kind without its own
 * case. The looper constructors fix the kind for their target type, while the two-argument
 * constructor accepts any kind and uses the calling thread's looper. For the two screen kinds,
 * message.what selects between two states and unknown values are only logged.
 */
package app.json;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.support.databinding.RtkSupportActivityPermissionBinding;
import com.realsil.sdk.support.databinding.RtkSupportActivityScannerBinding;
import com.realsil.sdk.support.permission.PermissionActivity;
import com.realsil.sdk.support.scanner.BaseBluetoothScannerActivity;
import com.realsil.sdk.support.ui.RtkProcessDialog;

import app.garbetra.callbacks.DravoRiaProfile;
import app.fragment.util.MiscUtils;
import app.res.StringIds;
import app.tts.model.TtsModelClient;

public final class ServiceMessageHandler
extends Handler {
    public final int kind;
    public final Object target;

    /**
     * Binds to the calling thread's looper, so it must be built on a thread that has one; Handler
     * throws otherwise.
     */
    public ServiceMessageHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ServiceMessageHandler(PermissionActivity activity, Looper looper) {
        super(looper);
        this.kind = 2;
        this.target = activity;
    }

    public ServiceMessageHandler(BaseBluetoothScannerActivity activity, Looper looper) {
        super(looper);
        this.kind = 3;
        this.target = activity;
    }

    public ServiceMessageHandler(TtsModelClient client, Looper looper) {
        super(looper);
        this.kind = 1;
        this.target = client;
    }

    @Override
    public final void handleMessage(Message message) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            default: {
                super.handleMessage(message);
                RtkProcessDialog dialog = (RtkProcessDialog)target;
                // Shows the bar's current progress as a percentage padded to two characters, e.g.
                // 7 becomes " 7%" and 42 becomes "42%".
                int progress = dialog.progressBar.getProgress();
                dialog.progressNumberView.setText(String.format("%2d%%", Integer.valueOf(progress)));
                return;
            }
            case 3: {
                // what 1 makes the text view visible (0) and what 2 hides it with GONE (8).
                switch (message.what) {
                    default: {
                        MiscUtils.logVerboseInt(new StringBuilder("received an unknown message : "), message.what);
                        return;
                    }
                    case 2: {
                        ((RtkSupportActivityScannerBinding)((BaseBluetoothScannerActivity)target).getBinding()).textView.setVisibility(8);
                        return;
                    }
                    // what 1 falls through to the visible case after the inner switch.
                    case 1: 
                }
                ((RtkSupportActivityScannerBinding)((BaseBluetoothScannerActivity)target).getBinding()).textView.setVisibility(0);
                return;
            }
            case 2: {
                // what 2 (location turned on) sets the "on" text and what 1 the "off" text.
                switch (message.what) {
                    default: {
                        Log.e("PermissionActivity", "received an unknown message : " + message.what);
                        return;
                    }
                    case 2: {
                        ((RtkSupportActivityPermissionBinding)((PermissionActivity)target).getBinding()).locationStatus.setText(StringIds.rtk_switchTextOn);
                        return;
                    }
                    // what 1 falls through to set the off text below.
                    case 1: 
                }
                ((RtkSupportActivityPermissionBinding)((PermissionActivity)target).getBinding()).locationStatus.setText(StringIds.rtk_switchTextOff);
                return;
            }
            case 1: {
                super.handleMessage(message);
                // Only what 1 does work; other codes are logged only when the profile's DBG flag
                // is on.
                if (message.what != 1) {
                    if (!DravoRiaProfile.DBG) return;
                    MiscUtils.logDebugInt(new StringBuilder("receive message : "), message.what);
                    return;
                }
                TtsModelClient client = (TtsModelClient)target;
                String text = (String)message.obj;
                // When the client is already in state 513, only a warning is logged; otherwise
                // updateState moves it to 257 before the warning.
                if (client.state == 513) {
                    ZLogger.w("mState has alreay been set TTSConstant.STATE_SYNTHESIZE_TTS");
                } else {
                    client.updateState(257);
                    ZLogger.w("TTS Engine was not set");
                }
                return;
            }
            case 0:
                // Kind 0 was utilcode's MessengerUtils.ServerService client handler: the served
                // library runs that handler itself over its private client map, and nothing here
                // builds a kind 0 handler.
                super.handleMessage(message);
                return;
        }
    }
}
