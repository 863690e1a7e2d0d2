/*
 * Singleton client for an HTTP update server: it fetches the latest update record as JSON and
 * downloads an update binary to local storage. initialize must run once before getInstance, which
 * otherwise returns null. checkUpdate and downloadPack each store their callback in a shared field
 * and start a new thread that runs requestUpdateInfo or downloadFile, so every callback fires on
 * that worker thread. destroy clears both callback fields, after which requests still running
 * finish without reporting.
 */
package com.tordalia.sdk.dravoria.cloud;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.FileUtils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description：<br/>
 * This class is used for check ota update info or download latest ota bin file from cloud. <br/>
 * You must call {@link #initialize(Context)} before call {@link #getInstance()}.
 */
public final class OtaCloudManager {
    public Context context;

    /**
     * Volatile so the double-checked locking in initialize publishes a fully constructed object to
     * other threads.
     */
    public static volatile OtaCloudManager instance;
    /**
     * Each callback field is shared by all requests of its kind: a later checkUpdate or
     * downloadPack replaces it, so an earlier request that is still running reports to the newest
     * callback.
     */
    public OtaCloudDownloadCallback downloadCallback;
    public OtaCloudUpdateCallback updateCallback;
    public static final String OTA_IMAGES_PATH = "BBPro/ota/";
    /**
     * The update server. A setting (the system property ota.cloud.server) points it elsewhere: the
     * tests and the host run point it at the loopback replacement of stubs/java/otaserver.
     */
    public static String serverUrl = System.getProperty("ota.cloud.server", "http://203.0.113.44:4501");

    public OtaCloudManager(Context context) {
        this.context = context;
    }

    /**
     * Returns null, after logging a warning, until initialize has run.
     */
    public static OtaCloudManager getInstance(){
        if (instance == null){
            ZLogger.w("please call #initialize(context) first");
        }
        return instance;
    }

    /**
     * Only the first call creates the instance; later calls, including ones with a different
     * Context, are ignored.
     */
    public static void initialize(Context context){
        if (instance == null){
            synchronized (OtaCloudManager.class){
                if (instance == null){
                    instance = new OtaCloudManager(context);
                }
            }
        }
    }

    /**
     * Timestamp format used in the names of downloaded files
     */
    public final SimpleDateFormat mDateFormat = new SimpleDateFormat("MM_dd_HH_mm_ss", Locale.US);

    /**
     * 查询远程OTA升级包信息.
     *
     * @param callback 执行结果的回调
     */
    public void checkUpdate(OtaCloudUpdateCallback callback){
        this.updateCallback = callback;
        // The model ID is fixed in the query, while serverUrl is read on each call, so reassigning
        // it affects the next check.
        String url = serverUrl + "/api/ota/GetOTAFile?modelID=8723";
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestUpdateInfo(url);
            }
        }).start();
    }

    /**
     * 下载远程升级文件，保存在本地
     *
     * @param url 待下载文件在服务器上的URL
     * @param callback 执行结果的回调
     */
    public void downloadPack(String url, OtaCloudDownloadCallback callback){
        // Checked on the caller's thread, so a null or empty URL throws there before any worker
        // thread starts.
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException();
        }
        this.downloadCallback = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadFile(url);
            }
        }).start();
    }

    public void destroy(){
        ZLogger.v("destroy OtaCloudManager");
        downloadCallback = null;
        updateCallback = null;
    }

    /**
     * Runs on the worker thread started by checkUpdate; after the URL check, results go through
     * updateCallback, and the finally block disconnects the connection whatever happens.
     */
    public final void requestUpdateInfo(String url){
        if (TextUtils.isEmpty(url)){
            throw new IllegalArgumentException();
        }
        HttpURLConnection connection = null;
        try {

            ZLogger.v("check update: " + url);

            connection = (HttpURLConnection)new URL(url).openConnection();
            // Connect and read each time out after 10000 ms; a timeout throws and is reported
            // through onError.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("GET");
            connection.connect();

            ZLogger.v("connect success");
            int responseCode = connection.getResponseCode();
            ZLogger.v("responseCode: " + responseCode);
            // Only status 200 is parsed; any other code, for example 404, goes to onError with a
            // fixed message.
            if (responseCode == 200){
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder builder = new StringBuilder();
                String lineString;
                // Lines are joined without separators, which still forms valid JSON because line
                // breaks there are only whitespace.
                while ((lineString = reader.readLine()) != null){
                    builder.append(lineString);
                }
                reader.close();

                ZLogger.v("getResponseMessage: " + connection.getResponseMessage());
                ZLogger.v(builder.toString());
                // Malformed JSON makes Gson throw, which lands in the catch below; an empty body
                // parses to null and is caught by the next check.
                OtaUpdateInfoResponse otaUpdateInfoResponse = new Gson().fromJson(builder.toString(), OtaUpdateInfoResponse.class);
                if (otaUpdateInfoResponse == null || otaUpdateInfoResponse.getData() == null){
                    if (updateCallback != null){
                        updateCallback.onError("get otaUpdateInfoResponse failed");
                    }
                    return;
                }
                if (updateCallback != null){
                    updateCallback.onComplete(otaUpdateInfoResponse.getData());
                }
            }else {
                if (updateCallback != null){
                    updateCallback.onError("GET request not worked");
                }
            }
        }catch (Exception e){
            ZLogger.w(e.toString());
            if (updateCallback != null){
                // getMessage may be null, so the callback can receive a null errMsg.
                updateCallback.onError(e.getMessage());
            }
        }finally {
            if (connection != null){
                connection.disconnect();
            }
        }
    }

    /**
     * Runs on the worker thread started by downloadPack. The body is streamed into a .tmp file,
     * and the rename to .bin happens only after the read loop has ended, so an exception during
     * the transfer leaves no .bin file.
     */
    public final File downloadFile(@NonNull String url){
        File saveFile = FileUtils.getSaveFolder(OTA_IMAGES_PATH);
        // Names carry a timestamp from mDateFormat, for example ota_03_14_09_26_53.tmp for 14
        // March at 09:26:53.
        String fileName = saveFile.getPath() + File.separator + "ota_" + mDateFormat.format(new Date()) + ".tmp";
        String saveName = saveFile.getPath() + File.separator + "ota_" + mDateFormat.format(new Date()) + ".bin";
        File tmpFile = new File(fileName);

        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection connection = null;
        try {
            ZLogger.v("downLoadFile: " + url + "\n\tsave to :" + fileName);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            // No status check here: for an error status such as 404, getInputStream throws an
            // IOException and the catch reports it.
            connection.connect();
            ZLogger.v("connect success");
            is = connection.getInputStream();
            fos = new FileOutputStream(tmpFile);
            byte[] buf = new byte[1024];
            int len = 0;
            // read returns -1 at end of stream, ending the loop; data is copied at most 1024 bytes
            // at a time.
            while ((len = is.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
            File file = new File(saveName);

            boolean rename = tmpFile.renameTo(file);
            ZLogger.v("download completed");
            // onComplete receives the renamed .bin file.
            if (rename) {
                if (downloadCallback != null) {
                    downloadCallback.onComplete(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.w(e.toString());
            if (downloadCallback != null) {
                downloadCallback.onError(e.getMessage());
            }
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                ZLogger.w(e.toString());
            }
        }
        return tmpFile;
    }
}
