/*
 * Download result hooks; both methods do nothing unless a subclass overrides them.
 */
package com.tordalia.sdk.dravoria.cloud;

import androidx.annotation.NonNull;

import java.io.File;

public abstract class OtaCloudDownloadCallback {

    public void onComplete(@NonNull File file){

    }

    public void onError(String errMsg){

    }
}
