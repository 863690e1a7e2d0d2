/*
 * A base Fragment that gives subclasses shared UI helpers: one reused Toast, a modal progress
 * dialog that cancels itself after a timeout, soft keyboard hiding, and Material alert dialogs.
 * The viewCreated flag follows the lifecycle: onViewCreated sets it to true, and onDestroyView and
 * onDestroy set it back to false. showProgressBar posts a timeout runnable on a main-thread
 * Handler. cancelProgressBar cancels both the dialog and that runnable. onProgressBarTimeout and
 * onDestroyView both call it, so a pending timeout never outlives the view.
 */
package com.realsil.sdk.support.base

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import app.res.StringIds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.realsil.sdk.core.logger.ZLogger

open class BaseFragment : Fragment() {
    /**
     * A single Toast is created lazily by whichever show method runs first, and every later call
     * changes its text and duration instead of making a new Toast.
     */
    private var toast: Toast? = null
    private var inputMethodManager: InputMethodManager? = null
    private var progressDialog: ProgressDialog? = null

    /**
     * The Handler is bound to the main looper, so the timeout runs on the UI thread, where the
     * dialog can be cancelled.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * This is kept as one field because removeCallbacks matches the exact instance that was
     * posted. A new lambda on each call would never remove the pending one.
     */
    private val progressTimeoutRunnable = Runnable { onProgressBarTimeout() }

    @Keep
    var rootView: View? = null

    @Keep
    var viewCreated = false

    /**
     * This also works when no dialog was ever created: the let block is skipped, but any pending
     * timeout is still removed.
     */
    fun cancelProgressBar() {
        progressDialog?.let {
            if (it.isShowing) {
                it.cancel()
            }
        }
        handler.removeCallbacks(progressTimeoutRunnable)
    }

    fun closeInputMethod() {
        // activity!! throws when the fragment is detached, so call this only while it is attached.
        val view = activity!!.currentFocus
        if (view != null) {
            if (inputMethodManager == null) {
                // The service is looked up once and cached for later calls.
                inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            }
            // The keyboard is hidden only when the input method is active. HIDE_NOT_ALWAYS leaves
            // alone a keyboard that the user opened explicitly.
            if (inputMethodManager?.isActive == true) {
                inputMethodManager?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    val isViewCreated: Boolean
        get() = viewCreated

    override fun onDestroy() {
        super.onDestroy()
        ZLogger.v(false, "onDestroy")
        viewCreated = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ZLogger.v(false, "onDestroyView")
        viewCreated = false
        // Cancelling here keeps the dialog and its pending timeout from outliving the view.
        cancelProgressBar()
    }

    fun onProgressBarTimeout() {
        ZLogger.v(false, "wait Progress Timeout")
        cancelProgressBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        ZLogger.v(false, "setUserVisibleHint:\$isVisibleToUser=$isVisibleToUser")
    }

    /* -------------------------------------------Toast------------------------------------------ */
    fun showToast(text: String?) {
        // The method returns silently when the fragment is detached or the text is null or empty.
        if (activity == null) {
            return
        }
        if (TextUtils.isEmpty(text)) {
            return
        }
        // On the first call the Toast is built with the text itself; after that only setText
        // changes it. The duration is forced to short in both cases.
        if (toast == null) {
            toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT)
        } else {
            toast!!.setText(text)
        }
        toast!!.duration = Toast.LENGTH_SHORT
        toast!!.show()
    }

    fun showLongToast(text: String?) {
        if (activity == null) {
            return
        }
        if (TextUtils.isEmpty(text)) {
            return
        }
        if (toast == null) {
            // The Toast is reused by later calls; each call sets its own duration before showing.
            toast = Toast.makeText(activity, "", Toast.LENGTH_LONG)
        }
        toast!!.setText(text)
        toast!!.duration = Toast.LENGTH_LONG
        toast!!.show()
    }

    fun showShortToast(text: String?) {
        if (activity == null) {
            return
        }
        if (TextUtils.isEmpty(text)) {
            return
        }
        if (toast == null) {
            toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT)
        }
        toast!!.setText(text)
        toast!!.duration = Toast.LENGTH_SHORT
        toast!!.show()
    }

    /**
     * Unlike the String overloads, the resource overloads have no emptiness check; a null activity
     * is the only early return.
     */
    fun showToast(resId: Int) {
        if (activity == null) {
            return
        }
        if (toast == null) {
            toast = Toast.makeText(activity, resId, Toast.LENGTH_SHORT)
        } else {
            toast!!.setText(resId)
        }
        toast!!.duration = Toast.LENGTH_SHORT
        toast!!.show()
    }

    fun showLongToast(resId: Int) {
        if (activity == null) {
            return
        }
        if (toast == null) {
            toast = Toast.makeText(activity, "", Toast.LENGTH_LONG)
        }
        toast!!.setText(resId)
        toast!!.duration = Toast.LENGTH_LONG
        toast!!.show()
    }

    fun showShortToast(resId: Int) {
        if (activity == null) {
            return
        }
        if (toast == null) {
            toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT)
        }
        toast!!.setText(resId)
        toast!!.duration = Toast.LENGTH_SHORT
        toast!!.show()
    }

    /* -------------------------------------Progress Dialog-------------------------------------- */
    /**
     * Show a progress bar with message, cancelable=false
     *
     * @param message Content
     */
    @JvmOverloads
    fun showProgressBar(message: String?, timeout: Long = 30000L) {
        // The first call creates the dialog as indeterminate and not cancelable. Later calls reuse
        // the same object: they update its message and show it again if it was cancelled.
        if (progressDialog == null) {
            progressDialog =
                ProgressDialog.show(activity, null, message, true, false)
        } else {
            progressDialog!!.setMessage(message)
        }
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
        // Timeout is in milliseconds (default 30000 = 30 s). Any earlier pending timeout is
        // removed here, so only the latest one cancels the dialog.
        handler.removeCallbacks(progressTimeoutRunnable)
        handler.postDelayed(
            progressTimeoutRunnable,
            timeout
        )
    }

    /**
     * This overload always uses the default timeout of 30000 ms.
     */
    fun showProgressBar(resId: Int) {
        showProgressBar(resources.getString(resId))
    }

    /* ------------------------------------------AlertDialog------------------------------------- */
    fun showAlertDialog(
        message: String,
        positiveTextId: Int = StringIds.rtk_ok,
        positiveBlock: () -> Unit = {},
        negativeTextId: Int = StringIds.rtk_cancel,
        negativeBlock: () -> Unit = {}
    ) {
        // The button labels are resolved from resource ids, and the call passes to the String
        // overload.
        val positiveText = getString(positiveTextId)
        val negativeText = getString(negativeTextId)
        showAlertDialog(
            message,
            positiveText,
            positiveBlock,
            negativeText,
            negativeBlock
        )
    }

    fun showAlertDialog(
        message: String = "",
        positiveText: String = "",
        positiveBlock: () -> Unit = {},
        negativeText: String = "",
        negativeBlock: () -> Unit = {}
    ) {
        // requireContext throws if the fragment is detached. Each button dismisses the dialog
        // before it runs its block.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(positiveText) { dialog, _ ->
                dialog.dismiss()
                positiveBlock()
            }
            .setNegativeButton(negativeText) { dialog, _ ->
                dialog.dismiss()
                negativeBlock()
            }.show()
    }

    companion object {
        const val REQUEST_CODE_ANDROID_SETTINGS = 0x20
        const val REQUEST_CODE_PERMISSIONS = 0x21
        const val REQUEST_CODE_ENABLE_BT = 0x22
        const val REQUEST_CODE_BT_SCANNER = 0x23
    }
}
