/*
 * Starts the process-wide helpers once, in Application.onCreate, which Android runs before any
 * activity, service or receiver of the app is created. Each helper is handed the Application
 * itself rather than a screen, so whatever it keeps lives as long as the process.
 */
package com.realsil.bbpro;

import android.app.Application;

import com.realsil.bbpro.fastpair.FastPairSettingsHelper;
import com.realsil.bbpro.utils.AppConfig;
import com.realsil.bbpro.utils.LoggerUtil;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient;
import com.tordalia.sdk.dravoria.cloud.OtaCloudManager;

import app.dfu.DfuPreferenceStore;
import app.eq.sync.EqPreferences;
import app.scanner.BluetoothPreferenceStore;
import app.tts.model.TtsModelClient;
import durian.protocol.DurianStateManager;

/**
 * The application: runs what the screens expect to have run before any of them starts.
 */
public class BbproApplication extends Application {

    @Override
    public void onCreate() {
        // The framework's own setup comes first, before any helper runs.
        super.onCreate();
        AppConfig.init(this);
        LoggerUtil.init();
        OtaCloudManager.initialize(this);
        DfuPreferenceStore.initialize(this);
        BluetoothPreferenceStore.initialize(this);
        EqPreferences.initialize(this);
        TtsModelClient.initialize(this);
        DurianStateManager.initialize(this);
        AppPref.initialize(this);
        FastPairSettingsHelper.Companion.initialize(this);
        HearingAidModelClient.initialize(this);
    }
}
