/*
 * Manages tb_user rows as UserInfo on top of BaseDataDao, with createTable taking its SQL from
 * DBUpdate. Lookups pass the body of a WHERE clause to query, which runs it only while the
 * database is open and maps the cursor with parseCursor. Each insert of a user with an id also
 * calls UsersUtil.initOnLogin for that id, whatever the insert returned.
 */
package com.realsil.bbpro.bunisse.dao;

import android.database.Cursor;

import com.realsil.bbpro.bunisse.DBUpdate;
import com.realsil.bbpro.bunisse.TableNameConst;
import com.realsil.bbpro.bunisse.info.UserInfo;
import com.realsil.bbpro.db.BaseDataDao;
import com.realsil.bbpro.db.dbutil.UsersUtil;
import com.realsil.bbpro.utils.AppConfig;
import com.realsil.bbpro.utils.LoggerUtil;

import java.util.List;

public class UserDao extends BaseDataDao<UserInfo> {
    @Override
    public String createTable() {
        LoggerUtil.i("FDUserDao", "createTable: sql--->" + DBUpdate.getInstance().getSqlByTablename(AppConfig.mContext, TableNameConst.tb_user, true));
        return DBUpdate.getInstance().getSqlByTablename(AppConfig.mContext, TableNameConst.tb_user, true);
    }

    /**
     * 获取当前登录用户信息
     *
     * @return UserInfo
     */
    public UserInfo getCurrentUserInfo() {
        // Treats a row with status = 1 as the current user; if several match, the first returned
        // wins, and no match gives null.
        List<UserInfo> infoList = query("status = 1");
        if(infoList.size()>0){
            return infoList.get(0);
        }
        return null;
    }

    /**
     * 根据用户ID获取用户信息
     *
     * @return UserInfo
     */
    public UserInfo getCurrentUserIDInfo(String userId) {
        // Doubling single quotes keeps an id such as a'b inside the SQL string literal.
        // String.valueOf turns a null id into the text null.
        List<UserInfo> infoList = query("userId ='"+ String.valueOf(userId).replace("'", "''") +"'");
        if(infoList.size()>0){
            return infoList.get(0);
        }
        return null;
    }

    public UserInfo getUserByUserId(String userId) {
        List<UserInfo> userList = query("userId = '" + String.valueOf(userId).replace("'", "''") + "'");
        if (userList != null && userList.size() > 0) {
            return userList.get(0);
        }
        return null;
    }


    /**
     * 查询表内全部信息
     *
     * @return List<UserInfo>
     */
    public List<UserInfo> getAll() {
        Cursor cursor = null;
        // When the database is null or closed, the cursor stays null and is passed to parseCursor
        // as it is.
        if(database!=null&&database.isOpen()){
             cursor = database.rawQuery("select * from tb_user", null);
        }
        List<UserInfo> userInfos = parseCursor(cursor, new UserInfo());
        if(userInfos.size()>0){
            return userInfos;
        }
        return null;
    }

    public int deleteAll() {
        return delete(new UserInfo());
    }

    public boolean insertInfo(UserInfo info) {
        return insertOrReplace(info);
    }

    public void insertInfoList(List<UserInfo> list) {
        super.insertOrReplace(list);
    }

    @Override
    public boolean insertOrReplace(UserInfo dbBean) {
        // A null bean or null id is rejected with false before any database work or login setup.
        if(dbBean==null||dbBean.getUserId()==null){
            return false;
        }
        boolean result = super.insertOrReplace(dbBean);
        UsersUtil.getInstance().initOnLogin(dbBean.getUserId());
        return result;
    }

    @Override
    public List<UserInfo> query(String sql) {
        String querySql = "select * from tb_user where " + sql;
        LoggerUtil.i("FDUserDao","query: querySql--->"+querySql);
        Cursor cursor = null;
        if(database!=null&&database.isOpen()){
            cursor = database.rawQuery(querySql,null);
        }
        return parseCursor(cursor,new UserInfo());
    }
}
