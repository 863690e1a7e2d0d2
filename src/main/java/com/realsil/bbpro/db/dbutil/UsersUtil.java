/*
 * Keeps the user ids that have logged in as keys of a map stored in SharedPreferences as a
 * MapStringUtil string, and hands them out as a list.
 */
package com.realsil.bbpro.db.dbutil;

import android.text.TextUtils;

import com.realsil.bbpro.db.SharedPreferencesDB;
import com.realsil.bbpro.utils.AppConfig;
import com.realsil.bbpro.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Users Util，获取数据库里面当前的userId.
 */

public class UsersUtil {
    public static UsersUtil instance;
    public HashMap userIdMap = new HashMap<>();

    /**
     * Lazily creates the single shared instance; synchronized so concurrent first calls get the
     * same object.
     */
    public static synchronized UsersUtil getInstance() {
        if (null == instance) {
            instance = new UsersUtil();
        }
        return instance;
    }

    public List<String> getAllUserId() {
        // The map is loaded from storage only while it is empty; after that the in-memory map is
        // used.
        if (userIdMap == null || userIdMap.isEmpty()) {
            String hsmapString = SharedPreferencesUtils.getSharedStringData(AppConfig.mContext, SharedPreferencesDB.user_id_map);
            // No stored string returns null rather than an empty list.
            if (hsmapString == null)
                return null;
            userIdMap = (HashMap) MapStringUtil.transStringToMap(hsmapString);
        }

        List<String> ids = new ArrayList<>();

        Iterator iter = userIdMap.keySet().iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            ids.add((String) obj);
        }
        return ids;
    }

    public void initOnLogin(String userId) {
        if (TextUtils.isEmpty(userId))
            return;
        // Loads the stored ids first so saving the map does not drop users from earlier sessions;
        // each id maps to "1", and a repeated id is stored once.
        getAllUserId();
        userIdMap.put(userId, "1");
        String hsmapString = MapStringUtil.transMapToString(userIdMap);
        SharedPreferencesUtils.setSharedStringData(AppConfig.mContext, SharedPreferencesDB.user_id_map, hsmapString);
    }
}
