package com.tordalia.sdk.dravoria.cloud;

import androidx.annotation.NonNull;

/**
 * Description：<br/>
 * This class is used for listen check update info from cloud.
 *
 */
public abstract class OtaCloudUpdateCallback {

    public void onComplete(@NonNull OtaUpdateInfo updateInfo){

    }

    public void onError(String errMsg){

    }
}
