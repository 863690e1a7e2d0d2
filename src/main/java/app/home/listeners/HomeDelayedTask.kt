package app.home.listeners

import com.realsil.bbpro.R
import com.realsil.bbpro.ui.fragment.HomeFragment

/**
 * Action 0 shows the sync progress bar; any other value hides it. A task that runs after the
 * fragment has left its activity does nothing.
 */
class HomeDelayedTask(val fragment: HomeFragment, val action: Int) : Runnable {
    override fun run() {
        if (fragment.activity == null) return
        when (action) {
            0 -> fragment.showProgressBar(fragment.getString(R.string.toast_sync_data_processing))
            else -> fragment.cancelProgressBar()
        }
    }
}
