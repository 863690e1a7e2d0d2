/*
 * Top-level envelope Gson builds from the update server's JSON reply.
 * OtaCloudManager.requestUpdateInfo uses only data: a null data is reported as an error, and
 * resultCode, message and success are not checked there.
 */
package com.tordalia.sdk.dravoria.cloud;

import java.io.Serializable;

/**
 * Description：<br/>
 * This file used for store the check ota update info response value from cloud.
 *
 */
public class OtaUpdateInfoResponse implements Serializable {

    public String resultCode;
    public String message;
    /**
     * A missing JSON key leaves this false, the Java default.
     */
    public boolean success;
    public OtaUpdateInfo data;

    public OtaUpdateInfo getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(OtaUpdateInfo data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


}
