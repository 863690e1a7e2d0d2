/*
 * Switch read by PrivateDataBaseEnums to choose the database folder.
 */
package com.realsil.bbpro.db;

public class DBConfig {
    // 是否将数据库放在sd卡目录下
    public static boolean is_db_file_sdcard = true;

}
