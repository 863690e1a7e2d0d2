/*
 * Names the database files and builds their absolute paths, creating folders on the way. When
 * DBConfig.is_db_file_sdcard and AppConfig.FLAG_DEBUGGABLE are both true the folder is
 * databasefile.value itself. Otherwise databasefile.value is appended to the app's own database
 * directory.
 */
package com.realsil.bbpro.db;

import android.util.Log;

import com.realsil.bbpro.utils.AppConfig;
import com.realsil.bbpro.utils.FileUtils;
import com.realsil.bbpro.utils.SharedPreferencesSet;
import com.realsil.bbpro.utils.SharedPreferencesUtils;

import java.io.File;

public enum PrivateDataBaseEnums {
    user_db_name("user"),
    logic_db_name("logic"),
    backDb_file_name("backDb"),
    /**
     * This path is fixed once, when the enum class initialises, while getDataBasePath re-reads
     * both flags on each call.
     */
    databasefile((DBConfig.is_db_file_sdcard&&AppConfig.FLAG_DEBUGGABLE? FileUtils.getFolderPath() : AppConfig.rootFile + "/") + "db");

    PrivateDataBaseEnums(String value) {
        this.value = value;
    }

    public String value;

    public String getDataBasePath() {
        String dataBasePath;
        if (DBConfig.is_db_file_sdcard&&AppConfig.FLAG_DEBUGGABLE ) {
            File dbfileSD = new File(PrivateDataBaseEnums.databasefile.value);
            if (!dbfileSD.exists())
                dbfileSD.mkdirs();
            dataBasePath = dbfileSD.getAbsolutePath();
        } else {
            String dataPath = null;
            // Finds the app's database directory by asking for the path of "tmp.db" and removing
            // that name, so "<dir>/tmp.db" becomes "<dir>/".
            if(AppConfig.mContext.getDatabasePath("tmp.db") == null){
                new DBOpenHelper(AppConfig.mContext, "tmp.db");
            }
            dataPath = AppConfig.mContext.getDatabasePath("tmp.db").getAbsolutePath();
            String filePath = dataPath.replace("tmp.db", "");
            File dbfile = new File(filePath + PrivateDataBaseEnums.databasefile.value);
            if (!dbfile.exists())
                dbfile.mkdirs();
            dataBasePath = dbfile.getAbsolutePath();
        }
        return dataBasePath;
    }

    public  String getDefaultDBFile(){
        return getDataBasePath()+"/" + PrivateDataBaseEnums.user_db_name.value + ".db";
    }

    /**
     * With a stored user id the file is "<folder>/<userId>/logic.db", with the per-user folder
     * created first.
     */
    public String getUserDBFile() {
        String userId = SharedPreferencesUtils.getSharedStringData(AppConfig.mContext, SharedPreferencesSet.USER_ID);
        if (userId != null) {
            File file = new File(getDataBasePath() + "/" + userId);
            if (!file.exists()) {
                boolean mkdirs = file.mkdirs();
                Log.i("TAG", "getUserDBFile: "+mkdirs);
            }
            return file.toString() + "/" + logic_db_name.value + ".db";
        } else {
            // With no user id, the raw value of whichever constant this is called on is returned.
            return value;
        }
    }
}
