package com.realsil.bbpro.bunisse;

import com.realsil.bbpro.bunisse.info.BaseInfo;

import java.util.Collection;

/**
 * Callbacks for updating a list view and its loading state.
 */
public interface ViewListCallback {
    /**
     * serverCode is a long here but an int in the loading calls. etc may be empty.
     */
    void updataView(int type,long serverCode,BaseInfo info,Collection<? extends BaseInfo> itemList,Object... etc);

    void showLoading(int serverCode,Object... etc);


    void hideLoading(int serverCode,Object... etc);

}
