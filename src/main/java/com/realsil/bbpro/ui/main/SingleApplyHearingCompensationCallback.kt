/*
 * Implements ViewListCallback with empty methods, so any view update or loading notification sent
 * to it has no effect.
 */
package com.realsil.bbpro.ui.main

import com.realsil.bbpro.bunisse.ViewListCallback
import com.realsil.bbpro.bunisse.info.BaseInfo

class SingleApplyHearingCompensationCallback: ViewListCallback {
    override fun updataView(type: Int, arg: Long, info: BaseInfo?, list: MutableCollection<out BaseInfo>?, vararg text: Any?) {
    }

    override fun hideLoading(type: Int, vararg text: Any?) {
    }

    override fun showLoading(type: Int, vararg text: Any?) {
    }
}
