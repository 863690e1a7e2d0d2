/*
 * Runs one of nine UI-side jobs chosen by kind, casting the target to the type that job expects; a
 * mismatched target throws ClassCastException. Kind 0 classifies the current network and notifies
 * the listeners of a NetworkUtils change receiver when the type changes. Kind 2 drains a request
 * worker's queue without returning, kinds 3 and 4 replay a switch's checked state to its listener,
 * and the default kind focuses a view and raises the soft keyboard. The rest forward to a task
 * listener, a popup window, a pending update or a blur view.
 */
package app.json;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.NetworkUtils$NetworkChangedReceiver;
import com.tordalia.apps.dravoria.hearingaid.view.AppSwitchView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import razerdp.basepopup.BasePopupWindow;
import razerdp.blur.BlurImageView;

import app.focus.FocusRegistry;
import app.popup.PendingUpdate;
import app.popup.PopupState;
import app.request.Request;
import app.request.RequestQueueWorker;
import app.ui.SwitchGestureListener;
import app.util.AppContext;
import app.util.QueuedTask;

public final class UiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // 1 ethernet, 2 wifi, 3 5G, 4 4G, 5 3G, 6 2G, 7 unknown, 8 no network
        int networkType = 1;
        Object target = this.target;
        switch (kind) {
            case 0: {
                int defaultValue = ListenerConstants.DEFAULT_VALUE;
                ConnectivityManager manager = (ConnectivityManager)AppContext.get().getSystemService("connectivity");
                boolean ethernetConnected;
                NetworkInfo ethernetInfo;
                NetworkInfo.State state;
                // Ethernet counts when ConnectivityManager type 9 (TYPE_ETHERNET) reports
                // CONNECTED or CONNECTING; a missing service or missing info counts as not
                // connected.
                if (manager != null && (ethernetInfo = manager.getNetworkInfo(9)) != null
                        && (state = ethernetInfo.getState()) != null
                        && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    ethernetConnected = true;
                } else {
                    ethernetConnected = false;
                }
                // With ethernet up, the initial value 1 is kept and the active-network lookup is
                // skipped.
                if (!ethernetConnected) {
                    ConnectivityManager activeManager = (ConnectivityManager)AppContext.get().getSystemService("connectivity");
                    NetworkInfo info;
                    if (activeManager == null) {
                        info = null;
                    } else {
                        info = activeManager.getActiveNetworkInfo();
                    }
                    // No active network, or one that is not available, gives 8; type 1 is Wi-Fi
                    // and type 0 is mobile, whose subtype picks the generation.
                    if (info != null && info.isAvailable()) {
                        if (info.getType() == 1) {
                            networkType = 2;
                        } else if (info.getType() == 0) {
                            // Subtypes are TelephonyManager network types, e.g. 13 (LTE) gives 4
                            // and later NetworkType.values()[3], while 20 (NR) gives 3.
                            switch (info.getSubtype()) {
                                case 1: 
                                case 2: 
                                case 4: 
                                case 7: 
                                case 11: 
                                case 16: {
                                    networkType = 6;
                                    break;
                                }
                                case 3: 
                                case 5: 
                                case 6: 
                                case 8: 
                                case 9: 
                                case 10: 
                                case 12: 
                                case 14: 
                                case 15: 
                                case 17: {
                                    networkType = 5;
                                    break;
                                }
                                case 13: 
                                case 18: {
                                    networkType = 4;
                                    break;
                                }
                                case 20: {
                                    networkType = 3;
                                    break;
                                }
                                default: {
                                    // Unlisted subtypes fall back to the subtype name: TD-SCDMA,
                                    // WCDMA or CDMA2000, in any letter case, count as 3G (5), and
                                    // anything else as unknown (7).
                                    String subtypeName = info.getSubtypeName();
                                    if (!subtypeName.equalsIgnoreCase("TD-SCDMA")
                                            && !subtypeName.equalsIgnoreCase("WCDMA")
                                            && !subtypeName.equalsIgnoreCase("CDMA2000")) {
                                        networkType = 7;
                                        break;
                                    }
                                    networkType = 5;
                                    break;
                                }
                            }
                        } else {
                            // Any transport other than Wi-Fi or mobile is unknown (7).
                            networkType = 7;
                        }
                    } else {
                        networkType = 8;
                    }
                }
                NetworkUtils$NetworkChangedReceiver receiver = (NetworkUtils$NetworkChangedReceiver)target;
                // Listeners hear only about changes: the type is compared with receiver.a and then
                // stored there, so repeated runs with the same type notify no one.
                if (receiver.a != networkType) {
                    receiver.a = networkType;
                    HashSet listeners = receiver.b;
                    // Type 8 calls onDisconnected on each listener; every other type calls
                    // onConnected with the matching NetworkType.
                    if (networkType == 8) {
                        Iterator iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            ((NetworkUtils.OnNetworkStatusChangedListener) iterator.next()).onDisconnected();
                        }
                    } else {
                        Iterator iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            // NetworkType lists the types in the order of the numbers above, from 1.
                            ((NetworkUtils.OnNetworkStatusChangedListener) iterator.next())
                                    .onConnected(NetworkUtils.NetworkType.values()[networkType - 1]);
                        }
                    }
                }
                return;
            }
            case 1: {
                // Hands the task back to its own listener, passing the task itself.
                QueuedTask task = (QueuedTask)target;
                task.listener.onTaskReady(task);
                return;
            }
            case 2: {
                RequestQueueWorker worker = (RequestQueueWorker)target;
                // Never returns: each request removed from worker.queue goes to handle, and an
                // InterruptedException sets the thread's interrupt flag again before the loop
                // takes the next request.
                while (true) {
                    try {
                        while (true) {
                            worker.handle((Request)worker.queue.remove());
                        }
                    }
                    catch (InterruptedException interruptedException) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            case 3: {
                // Same call as kind 4, reached through the gesture listener's view.
                AppSwitchView view = ((SwitchGestureListener)target).view;
                // Passes the current value of checked, so the listener sees whatever the view
                // holds when the task runs.
                view.checkedChangeListener.onToggle(view.checked);
                return;
            }
            case 4: {
                AppSwitchView view = (AppSwitchView)target;
                view.checkedChangeListener.onToggle(view.checked);
                return;
            }
            case 5: {
                PopupState popupState = (PopupState)target;
                // Clears bit 0x800000 in the popup flags before calling h on the window; with a
                // null window, only the flag change happens.
                popupState.flags &= ~0x800000;
                BasePopupWindow popupWindow = popupState.popupWindow;
                if (popupWindow != null) {
                    popupWindow.h();
                }
                return;
            }
            case 6: {
                PendingUpdate update = (PendingUpdate)target;
                // Passes the two values stored in the update to its target's apply, in first,
                // second order.
                update.target.apply(update.first, update.second);
                return;
            }
            case 7: {
                BlurImageView view = (BlurImageView)target;
                view.e(view.l);
                return;
            }
            default: {
                View view = (View)target;
                // A null view makes the task a no-op.
                if (view != null) {
                    // Focus is requested only when the view lacks it, using the touch-mode form
                    // when the device is in touch mode; if focus lands on a descendant, the
                    // keyboard is shown for that view instead.
                    if (!view.hasFocus()) {
                        HashMap cache = FocusRegistry.cache;
                        if (view.isInTouchMode()) {
                            view.requestFocusFromTouch();
                        } else {
                            view.requestFocus();
                        }
                        View focused = view.findFocus();
                        if (focused != null) {
                            view = focused;
                        }
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService("input_method");
                    if (inputMethodManager != null) {
                        // Flag 1 is SHOW_IMPLICIT; when the input method service is missing, no
                        // request is made.
                        inputMethodManager.showSoftInput(view, 1);
                    }
                }
                return;
            }
        }
    }
}
