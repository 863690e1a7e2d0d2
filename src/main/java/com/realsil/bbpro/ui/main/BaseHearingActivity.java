/*
 * Shared base for hearing screens. It owns the BeeProManager, a HearingViewModel whose success,
 * warning and failure messages become custom toasts, and a main-thread Handler that forwards each
 * message's what code to initHandler. The Bluetooth state callback is added in onResume and
 * removed in onPause, so state events reach the activity only while it is resumed. garbeTraManager
 * is set in onCreate and cleared in onDestroy, so it is available for the whole resumed span.
 */
package com.realsil.bbpro.ui.main;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.realsil.bbpro.ui.HearingViewModel;
import com.realsil.bbpro.ui.dialog.AppPromptDialog;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.support.base.BaseActivity;

import runnables.TaskDispatcher;

import app.log.LogUtil;

import com.realsil.bbpro.utils.ToastCustomUtils;

/**
 * Base for hearing screens. onCreate calls setupViews before garbeTraManager exists, then init and
 * setupData, and only then builds viewModel. So viewModel is still null inside all three hooks.
 */
public abstract class BaseHearingActivity
  extends BaseActivity
  implements View.OnClickListener {
   public static final Companion Companion = new Companion();

   public AppPromptDialog promptDialog;
   public BeeProManager garbeTraManager;
   public HearingViewModel viewModel;
   /**
    * Set to epoch milliseconds when the instance is constructed; nothing in this class reads it.
    */
   public long startTime = System.currentTimeMillis();
   public final BumblebeeCallback mBluetoothStateCallback;
   public final Handler mHandler;

   public BaseHearingActivity() {
      // Bound to the main looper, so handleMessage, and with it initHandler, runs on the UI thread
      // whichever thread sent the message.
      this.mHandler = new Handler(Looper.getMainLooper()) {
         @Override
         public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseHearingActivity.this.initHandler(msg.what);
         }
      };
      this.mBluetoothStateCallback = new BumblebeeCallback() {
         @Override
         public void onConnectionStateChanged(BluetoothDevice bluetoothDevice, int oldState, int newState) {
            // Connection changes are only logged here.
            LogUtil.v("onConnectionStateChanged(), new state >>> ", newState);
         }

         @Override
         public void onServiceConnectionStateChanged(boolean isConnected) {
            ZLogger.w("onServiceConnectionStateChanged(), new state >>> " + isConnected);
         }

         @Override
         public void onStateChanged(int state) {
            // 260: the device has disconnected
            if (state == 260) {
               BaseHearingActivity activity = BaseHearingActivity.this;
               ZLogger.w("Device Has Disconnect");
               // runOnUiThread runs the task at once if already on the UI thread and otherwise
               // posts it. The task is built with the code 8 and this activity.
               activity.runOnUiThread(new TaskDispatcher(8, activity));
            }

            LogUtil.v("onStateChanged(), new state >>> ", state);
         }
      };
   }

   @Override
   public void onClick(View v) {
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setupViews();
      // Taken with the application context, so the manager instance is not tied to this activity.
      this.garbeTraManager = BeeProManager.getInstance(this.getApplicationContext());
      this.init();
      this.setupData();
      this.viewModel = new HearingViewModel();
      this.viewModel.init();
      // observe(this) ties each observer to this activity's lifecycle, so none fires after
      // destroy. Each stream shows its message as a success, warning or failure tip.
      this.viewModel.mSuccessLiveData.observe(this, message -> ToastCustomUtils.showSuccess(this, message));
      this.viewModel.mWarningLiveData.observe(this, message -> ToastCustomUtils.showWarning(this, message));
      this.viewModel.mFailedLiveData.observe(this, message -> ToastCustomUtils.showFailed(this, message));
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.garbeTraManager = null;
      // garbeTraManager and viewModel are null after this point, so nothing may use them once
      // destroyed.
      this.viewModel.destroy();
      this.viewModel = null;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Paired with the removal in onPause, so each resume adds the callback once and each pause
      // takes it away again.
      this.garbeTraManager.addManagerCallback(this.mBluetoothStateCallback);
   }

   @Override
   public void onPause() {
      super.onPause();
      this.garbeTraManager.removeManagerCallback(this.mBluetoothStateCallback);
   }

   /**
    * Returns the same main-thread handler the constructor built, so subclasses can send it
    * messages.
    */
   public final Handler getMHandler() {
      return this.mHandler;
   }

   /**
    * Does nothing by default; subclasses override it to react to what codes sent through mHandler.
    */
   public void initHandler(int what) {
   }

   /**
    * Wrapping in runOnUiThread lets any thread call this method.
    */
   public final void showMessage(String message) {
      this.runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
   }

   public abstract void setupViews();

   public abstract void setupData();

   public abstract void init();

   public static final class Companion {
      public Companion() {
      }
   }
}
