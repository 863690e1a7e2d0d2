/*
 * Holds three string constants for database-path and user-id-map entries, adding nothing else to
 * SharedPreferencesUtils.
 */
package com.realsil.bbpro.db;

import com.realsil.bbpro.utils.SharedPreferencesUtils;

public class SharedPreferencesDB extends SharedPreferencesUtils {
    public static String DB_CUSTOMIZE_PATH = "db_customize_path";
    public static String DB_CUSTOMIZE_PATH_LIST = "DB_CUSTOMIZE_PATH_LIST";
    public static String user_id_map = "user_id_map";
}
