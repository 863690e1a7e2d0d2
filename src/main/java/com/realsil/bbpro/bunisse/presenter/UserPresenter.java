/*
 * Links UserDao with SharedPreferences. setUserInfo saves the user's id under
 * SharedPreferencesSet.USER_ID and stores the record. getUserInfo reads that saved id back to
 * fetch the current user, so it depends on an id saved earlier, for example by setUserInfo. The
 * view callback is stored but is not called by these methods.
 */
package com.realsil.bbpro.bunisse.presenter;

import android.content.Context;

import com.realsil.bbpro.bunisse.ViewListCallback;
import com.realsil.bbpro.bunisse.dao.UserDao;
import com.realsil.bbpro.bunisse.info.UserInfo;
import com.realsil.bbpro.db.BaseDaoFactory;
import com.realsil.bbpro.utils.SharedPreferencesSet;
import com.realsil.bbpro.utils.SharedPreferencesUtils;

/**
 * <p>UserDao BLL 操作，Presenter 层级 </p>
 * <br/>
 */
public class UserPresenter extends BasePresenter {

    public final Context context;
    public ViewListCallback viewCallback;
    public final UserDao userDao;

    public UserPresenter(Context context, ViewListCallback callback) {
        this.context = context;
        this.viewCallback = callback;
        userDao = BaseDaoFactory.getInstance().getDataHelper(UserDao.class, UserInfo.class);
    }

    public UserInfo getUserIDInfo(String userID){
        if (userDao != null){
            return userDao.getUserByUserId(userID);
        }
        return null;
    }

    public UserInfo getUserInfo(){
        // If no id was saved, whatever getSharedStringData returns for a missing key is passed
        // straight to the lookup.
        String shared = SharedPreferencesUtils.getSharedStringData(context, SharedPreferencesSet.USER_ID);
        if (userDao != null){
            return userDao.getUserByUserId(shared);
        }
        return null;
    }

    public boolean setUserInfo(UserInfo userInfo){
        String shared = SharedPreferencesSet.USER_ID;
        // The id is saved before the DAO check, so it persists even when the insert is skipped and
        // false is returned; a null userInfo throws here before anything is stored.
        SharedPreferencesUtils.setSharedStringData(context, shared, userInfo.userId);
        if (userDao != null) {
            return userDao.insertInfo(userInfo);
        }
        return false;
    }

    public void onDestroy() {
    }

}
