/*
 * Plain data record for one update entry, filled by Gson from the data object of the server's JSON
 * reply and handed to OtaCloudUpdateCallback.onComplete. Gson matches JSON keys to these field
 * names, so renaming a field stops that value from being read, and it then stays null.
 */
package com.tordalia.sdk.dravoria.cloud;

import java.io.Serializable;

/**
 * Description：<br/>
 * This class used for store check update info.
 *
 */
public class OtaUpdateInfo implements Serializable {
    public String id;
    public String createUser;
    public String createTime;
    public String status;
    public String modelID;
    public String version;
    public String fileName;
    public String updateTime;
    /**
     * Server location of the update binary; if it is null or empty, for example when the JSON
     * lacks the key, passing it to OtaCloudManager.downloadPack throws IllegalArgumentException.
     */
    public String fileUrl;
    public String fileLabel;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getFileLabel() {
        return fileLabel;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    public String getModelID() {
        return modelID;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVersion() {
        return version;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setFileLabel(String fileLabel) {
        this.fileLabel = fileLabel;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
