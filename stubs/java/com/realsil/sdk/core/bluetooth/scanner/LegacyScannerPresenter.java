// Stand-in for the maker's SDK com.realsil.sdk.core.bluetooth.scanner.LegacyScannerPresenter; the
// scanning is BaseScannerPresenter's (the simulated device).
package com.realsil.sdk.core.bluetooth.scanner;

import android.content.Context;

public class LegacyScannerPresenter extends BaseScannerPresenter {
    public LegacyScannerPresenter(Context context, ScannerParams scannerParams, ScannerCallback callback) {
        super(context, scannerParams, callback);
    }
}
