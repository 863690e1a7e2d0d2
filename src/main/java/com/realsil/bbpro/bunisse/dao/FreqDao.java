/*
 * Reads and writes tb_all_frequency_point rows as FreqInfo on top of BaseUserDao, with queries
 * keyed by bt_time. createTable asks DBUpdate for the table SQL. Lookups build SQL text, run it
 * through rawQuery and map the cursor with cursorToList. Several readers return null instead of an
 * empty list, so callers must check for null.
 */
package com.realsil.bbpro.bunisse.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.realsil.bbpro.bunisse.DBUpdate;
import com.realsil.bbpro.bunisse.TableNameConst;
import com.realsil.bbpro.bunisse.info.FreqInfo;
import com.realsil.bbpro.db.BaseUserDao;
import com.realsil.bbpro.utils.AppConfig;
import com.realsil.bbpro.utils.LoggerUtil;

import java.util.List;

public class FreqDao extends BaseUserDao<FreqInfo> {
    @Override
    public String createTable() {
        LoggerUtil.i("FD170HrDao", "createTable: sql--->" + DBUpdate.getInstance().getSqlByTablename(AppConfig.mContext, TableNameConst.tb_all_freq, false));
        return DBUpdate.getInstance().getSqlByTablename(AppConfig.mContext, TableNameConst.tb_all_freq, false);
    }

    /**
     * 删除表内全部信息
     *
     * @return int
     */
    public int deleteAll() {
        return delete(new FreqInfo());
    }

    /**
     * Returns 0 when the record of this time was deleted and 1 when there was none to delete.
     */
    public int deleteFrequencyInfo(long dateTime) {
        String sql = "delete from tb_all_frequency_point where bt_time == " + dateTime;
        Log.i("FD170HrDao", "delete: delete--->" + sql);
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            // The finally block closes the compiled statement even when execution throws.
            return statement.executeUpdateDelete() > 0 ? 0 : 1;
        } finally {
            statement.close();
        }
    }


    public List<FreqInfo> getAll() {
       List<FreqInfo> infoList = query(new FreqInfo());
        // A null or empty list from query becomes null.
        if(infoList!=null&&!infoList.isEmpty()){
            return infoList;
        }
        return null;
    }

    public List<FreqInfo> getAllInfo() {
        // Rows come back newest first by bt_time, and an empty table yields null.
        String sql = "select * from tb_all_frequency_point order by bt_time desc";
        Cursor cursor = rawQuery(sql);
        List<FreqInfo> infoList = cursorToList(cursor, new FreqInfo());
        if(!infoList.isEmpty()){
            return infoList;
        }
        return null;
    }

    //获取最新一条数据
    public FreqInfo getLastInfo() {
        // Sorting by bt_time in descending order puts the newest row first, and that row is the
        // one returned; an empty table gives null.
        String sql = "select * from tb_all_frequency_point order by bt_time desc";
        Cursor cursor = rawQuery(sql);
        List<FreqInfo> infoList = cursorToList(cursor, new FreqInfo());
        if(!infoList.isEmpty()){
            Log.i("FD170HrDao","getLastInfo: "+infoList.size());
            return infoList.get(0);
        }
        return null;
    }


    public FreqInfo getOneInfo(long time) {
        // Matches bt_time exactly; if several rows share that time, the first one the cursor
        // returns wins.
        String sql = "select * from tb_all_frequency_point where bt_time == " + time;
        Cursor cursor = rawQuery(sql);
        List<FreqInfo> infoList = cursorToList(cursor, new FreqInfo());
        if(!infoList.isEmpty()){
            return infoList.get(0);
        }
        return null;
    }

    public void insertInfo(FreqInfo info) {
        super.insertOrReplace(info);
    }

    public void insertInfoList(List<FreqInfo> list) {
        super.insertOrReplace(list);
    }

    /**
     * insertInfo calls the base method directly, so logic added here would not reach it.
     */
    @Override
    public boolean insertOrReplace(FreqInfo dbBean) {
        return super.insertOrReplace(dbBean);
    }

    /**
     * The argument is the body of a WHERE clause, such as "bt_time > 0", and is appended after the
     * where keyword.
     */
    @Override
    public List<FreqInfo> query(String sql) {
        String querySql = "select * from tb_all_frequency_point where " + sql;
        Log.i("FD170HrDao","query: querySql--->"+querySql);
        Cursor cursor = rawQuery(querySql);
        return cursorToList(cursor,new FreqInfo());
    }

}
