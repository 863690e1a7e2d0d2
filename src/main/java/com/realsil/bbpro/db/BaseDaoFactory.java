/*
 * Hands out DAO objects bound to one of two SQLite handles, a data database and a user database,
 * whose file paths come from PrivateDataBaseEnums.databasefile. A single shared factory, reached
 * through getInstance, builds each DAO by reflection from its class's no-argument constructor,
 * calls init with the entity class and the handle, and caches it by the class's simple name. The
 * handles are static and opened on demand by the getters. The close methods close a handle, set it
 * to null and empty its cache, so later getters reopen the file and build fresh DAOs.
 */
package com.realsil.bbpro.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.realsil.bbpro.utils.LoggerUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BaseDaoFactory {

    /**
     * Shared by every caller; set by getDataHelper and reset to null by closeDataHelper.
     */
    public static SQLiteDatabase dataDatabase;
    /**
     * Set on each getUserHelper call and compared by path in openDatabase, so an open user handle
     * is handed back instead of the file being opened again.
     */
    public static SQLiteDatabase userDatabase;
    public static BaseDaoFactory instance;
    /**
     * Keyed by getSimpleName, so two DAO classes with the same simple name in different packages
     * share one entry, and the second caller gets the first one's DAO.
     */
    public final Map<String, BaseDataDao> dataDaoMap = Collections.synchronizedMap(new HashMap<String, BaseDataDao>());
    public final Map<String, BaseUserDao> userDaoMap = Collections.synchronizedMap(new HashMap<String, BaseUserDao>());


    /**
     * While userDatabase is open and the path is that of the user database, that handle is
     * returned. Otherwise the given file is opened or created.
     */
    public static SQLiteDatabase openDatabase(String dbFilePath) {
        Log.i("BaseDaoFactory", "openDatabase: " + dbFilePath);
        if (userDatabase == null) {
            return SQLiteDatabase.openOrCreateDatabase(dbFilePath, null);
        } else {
            if (userDatabase.isOpen() && dbFilePath.equals(userDatabase.getPath())) {//Reuse the user database while it is still open
                return userDatabase;
            } else {
                return SQLiteDatabase.openOrCreateDatabase(dbFilePath, null);
            }
        }
    }

    public static BaseDaoFactory getInstance() {
        if (instance == null) {
            synchronized (BaseDaoFactory.class) {
                if (instance == null) {
                    instance = new BaseDaoFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Close all handles
     */
    public void closeAllHelper() {
        // The user handle is closed first, then the data handle; each close is skipped when its
        // handle is already null.
        closeUserHelper();
        closeDataHelper();
    }

    /**
     * Close the data handle.
     */
    public void closeDataHelper() {
        // The null check makes a second close call a no-op, and clearing the map drops DAOs that
        // are bound to the closed handle.
        if (dataDatabase != null) {
            dataDatabase.close();
            dataDatabase = null;
            dataDaoMap.clear();
        }
    }

    /**
     * Close the user data handle.
     */
    public void closeUserHelper() {
        if (userDatabase != null) {
            userDatabase.close();
            userDatabase = null;
            userDaoMap.clear();
        }
    }

    /**
     * Get a data table operation handle
     */
    public synchronized <T extends BaseDataDao<M>, M> T getDataHelper(Class<T> clazz, Class<M> entity) {
        // A handle that was closed elsewhere counts as missing; because cached DAOs still hold the
        // old handle, the cache is emptied before reopening.
        if (dataDatabase == null || !dataDatabase.isOpen()) {
            dataDaoMap.clear();
            //Get the database file via the database enum
            PrivateDataBaseEnums privateDataBaseEnums = PrivateDataBaseEnums.databasefile;
            Log.i("TAG", "openDatabase getUserHelper: " + privateDataBaseEnums);
            dataDatabase = openDatabase(privateDataBaseEnums.getDefaultDBFile());
        }

        if (dataDaoMap.get(clazz.getSimpleName()) != null) {
            return (T) dataDaoMap.get(clazz.getSimpleName());
        }
        T baseDao = null;
        try {
            // Needs an accessible no-argument constructor; if it fails, the error is logged and
            // null is returned without anything being cached.
            baseDao = clazz.newInstance();
            baseDao.init(entity, dataDatabase);
            dataDaoMap.put(clazz.getSimpleName(), baseDao);
        } catch (InstantiationException e) {
            LoggerUtil.i("BaseDaoFactory","getDataHelper-->"+e.getMessage(), "DbLog/dbError.txt", false);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            LoggerUtil.i("BaseDaoFactory","getDataHelper-->"+e.getMessage(), "DbLog/dbError.txt", false);
            e.printStackTrace();
        }
        return baseDao;
    }


    /**
     * Get the user data table operation handle
     */
    public synchronized <T extends BaseUserDao<M>, M> T getUserHelper(Class<T> clazz, Class<M> entity) {
        userDaoMap.clear();
        //Get the database file via the database enum
        PrivateDataBaseEnums privateDataBaseEnums = PrivateDataBaseEnums.databasefile;
        Log.i("TAG", "openDatabase getUserHelper: " + privateDataBaseEnums);
        userDatabase = openDatabase(privateDataBaseEnums.getUserDBFile());
        if (userDaoMap.get(clazz.getSimpleName()) != null) {
            return (T) userDaoMap.get(clazz.getSimpleName());
        }
        T baseDao = null;
        try {
            baseDao = clazz.newInstance();
            baseDao.init(entity, userDatabase);
            userDaoMap.put(clazz.getSimpleName(), baseDao);
        } catch (InstantiationException e) {
            LoggerUtil.i("BaseDaoFactory","getUserHelper-->"+e.getMessage(), "DbLog/dbError.txt", false);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            LoggerUtil.i("BaseDaoFactory","getUserHelper-->"+e.getMessage(), "DbLog/dbError.txt", false);
            e.printStackTrace();
        }
        return baseDao;
    }



}
