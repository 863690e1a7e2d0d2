// Stand-in for the maker's SDK com.realsil.sdk.core.bluetooth.scanner.LeScannerPresenter; the
// scanning is BaseScannerPresenter's (the simulated device).
package com.realsil.sdk.core.bluetooth.scanner;

import android.content.Context;

public class LeScannerPresenter extends BaseScannerPresenter {
    public LeScannerPresenter(Context context, ScannerParams scannerParams, ScannerCallback callback) {
        super(context, scannerParams, callback);
    }
}
