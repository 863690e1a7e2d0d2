/*
 * Sends table-creation SQL requests and database upgrade calls to one shared UpdateManager, and
 * the DAOs call getSqlByTablename to build their tables. The upgrade and version calls always use
 * AppConfig.mContext and the same fixed version label.
 */
package com.realsil.bbpro.bunisse;

import android.content.Context;

import com.realsil.bbpro.db.update.UpdateManager;
import com.realsil.bbpro.utils.AppConfig;
import com.realsil.bbpro.utils.LoggerUtil;

public class DBUpdate {
    public final UpdateManager updateManager = new UpdateManager();
    public static DBUpdate instance;

    public synchronized static DBUpdate getInstance() {
        if (instance == null) {
            instance = new DBUpdate();
        }
        return instance;
    }

    public String getSqlByTablename(Context context ,String tablename,boolean isUsedUserId){
        return updateManager.getSqlByTablename(context ,tablename,isUsedUserId);
    }

    /**
     * Checks the version's table before starting the upgrade. Only a true result logs the elapsed
     * milliseconds and the result, so a false result leaves no log.
     */
    public void updateDB(){
        long l = System.currentTimeMillis();
        updateManager.checkThisVersionTable(AppConfig.mContext,"V00001");
        boolean startUpdateDb = updateManager.startUpdateDb(AppConfig.mContext, "V00001");
        if(startUpdateDb){
            LoggerUtil.i("DBUpdate","升级耗时-->"+(System.currentTimeMillis()-l));
            LoggerUtil.i("DBUpdate","数据库升级结果 = "+startUpdateDb);
        }
    }

    public void writeVersion(){
        updateManager.saveVersionInfo(AppConfig.mContext,"V00001");
    }

}
