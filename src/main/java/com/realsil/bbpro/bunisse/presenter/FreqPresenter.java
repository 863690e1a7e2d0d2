/*
 * Wraps a FreqDao obtained from BaseDaoFactory and forwards reads, inserts and deletes of FreqInfo
 * records to it. When no DAO was obtained, reads give null and delete gives -1. Both insert
 * methods then notify the held ViewListCallback, and onDestroy drops that callback so later
 * inserts still write but notify nobody.
 */
package com.realsil.bbpro.bunisse.presenter;

import android.content.Context;

import com.realsil.bbpro.bunisse.ViewListCallback;
import com.realsil.bbpro.bunisse.dao.FreqDao;
import com.realsil.bbpro.bunisse.info.FreqInfo;
import com.realsil.bbpro.db.BaseDaoFactory;

import java.util.List;

/**
 * <p> FreqDao BLL 操作，Presenter 层级 </p>
 * <br/>
 */
public class FreqPresenter extends BasePresenter {

    public ViewListCallback viewCallback;
    public final FreqDao freqDao;

    public FreqPresenter(Context context, ViewListCallback callback) {
        this.viewCallback = callback;
        // The DAO comes from getUserHelper, while UserPresenter uses getDataHelper; the null
        // checks in every method below guard against this lookup yielding null.
        freqDao = BaseDaoFactory.getInstance().getUserHelper(FreqDao.class, FreqInfo.class);
    }

    public int deleteFreqInfo(long freId){
        if (freqDao != null) {
            return freqDao.deleteFrequencyInfo(freId);
        }
        // -1 stands for "no DAO"; otherwise the caller gets whatever deleteFrequencyInfo returns.
        return -1;
    }

    public void insertOrReplaceToDB(FreqInfo info) {
        if (freqDao != null && info != null) {
            freqDao.insertInfo(info);
        }
        // Runs whether or not anything was written, so a null info or a missing DAO still triggers
        // a view refresh with the same fixed arguments.
        if (viewCallback != null)
            viewCallback.updataView(0, 1L, null, null);
    }

    public void insertOrReplaceToDB(List<FreqInfo> mList) {
        if (freqDao != null && mList != null) {
            freqDao.insertInfoList(mList);
        }
        if (viewCallback != null)
            viewCallback.updataView(0, 1L, null, null);
    }

    public List<FreqInfo> getAllInfo(){
        if (freqDao != null) {
            return freqDao.getAllInfo();
        }
        return null;
    }

    public FreqInfo getLastInfo(){
        if (freqDao != null) {
            return freqDao.getLastInfo();
        }
        return null;
    }

    /**
     * Although it shares the getLastInfo name, this overload fetches the single record for the
     * given id through getOneInfo.
     */
    public FreqInfo getLastInfo(final long userId){
        if (freqDao != null) {
            return freqDao.getOneInfo(userId);
        }
        return null;
    }

    public void onDestroy() {
        viewCallback = null;
    }

}
