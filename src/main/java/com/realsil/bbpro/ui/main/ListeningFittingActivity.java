/*
 * Screen for the listening fitting test that shows which ear is selected and, on a device
 * reporting RWS, offers left and right selectors. Half a second after creation, a main-thread
 * message sets the EQ entry index with Builder(0, 0, 1). The back key sends Builder(0, 0, 0)
 * instead. The activity registers with RunActivityManager on create and removes itself on destroy.
 */
package com.realsil.bbpro.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.fitting.click.FittingClickListener;

import com.realsil.bbpro.R;
import com.realsil.bbpro.databinding.ActivityListenFittingBinding;
import com.realsil.bbpro.utils.RunActivityManager;
import com.realsil.bbpro.utils.SharedPreferencesSet;
import com.realsil.bbpro.utils.SharedPreferencesUtils;
import com.realsil.bbpro.utils.StatusBarUtils;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.realsil.sdk.bbpro.equalizer.SetEqEntryIndexReq;
import com.realsil.sdk.support.base.BaseViewBindingActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListeningFittingActivity extends BaseViewBindingActivity<ActivityListenFittingBinding> {
    public static final Companion Companion = new Companion(null);
    public static final int MSG_CHANGE_EQ1 = 1201;
    /**
     * Assigned in onCreate; null before that.
     */
    public BeeProManager garbeTraManager;
    /**
     * Bound to the main looper so the EQ request runs on the UI thread; it acts only on
     * MSG_CHANGE_EQ1.
     */
    public final Handler mHandler;
    /**
     * 0 for left, 1 for right, taken from the stored IS_LEFT flag.
     */
    public int selectedEar;

    public ListeningFittingActivity() {
        // Passes the shared function reference so the base class inflates the binding.
        super(ListeningBindingInflater.INSTANCE);
        Looper mainLooper = Looper.getMainLooper();
        this.mHandler = new Handler(mainLooper) {
            @Override
            public void handleMessage(Message msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.handleMessage(msg);
                // Other message codes get only the base handling.
                if (msg.what == ListeningFittingActivity.MSG_CHANGE_EQ1) {
                    SetEqEntryIndexReq req = new SetEqEntryIndexReq.Builder(0, 0, 1).build();
                    EqModelClient.getInstance().setEqEntryIndex(req);
                }
            }
        };
    }

    public final Handler getMHandler() {
        return this.mHandler;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with remove in onDestroy.
        RunActivityManager.getInstance().pushActivity(this);
        ((ActivityListenFittingBinding) getBinding()).head.headTitleTv.setText(getString(R.string.hear_fitting_test));
        ((ActivityListenFittingBinding) getBinding()).head.rlHeadLeft.setOnClickListener(new FittingClickListener(this, 0));
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.system_theme));
        this.garbeTraManager = BeeProManager.getInstance(this);
        // Stored ear choice, defaulting to left (true) when never saved. The icons below mark the
        // chosen ear as yes and the other as no.
        Boolean isLeft = SharedPreferencesUtils.getSharedBooleanData(this, SharedPreferencesSet.IS_LEFT, true);
        Intrinsics.checkNotNullExpressionValue(isLeft, "getSharedBooleanData(...)");
        if (isLeft.booleanValue()) {
            this.selectedEar = 0;
            ((ActivityListenFittingBinding) getBinding()).imgEarLeft.setBackgroundResource(R.mipmap.left_ear_yes_icon);
            ((ActivityListenFittingBinding) getBinding()).imgEarRight.setBackgroundResource(R.mipmap.right_ear_no_icon);
        } else {
            this.selectedEar = 1;
            ((ActivityListenFittingBinding) getBinding()).imgEarLeft.setBackgroundResource(R.mipmap.left_ear_no_icon);
            ((ActivityListenFittingBinding) getBinding()).imgEarRight.setBackgroundResource(R.mipmap.right_ear_yes_icon);
        }
        ((ActivityListenFittingBinding) getBinding()).rlFittingLeft.setOnClickListener(new FittingClickListener(this, 1));
        ((ActivityListenFittingBinding) getBinding()).rlFittingRight.setOnClickListener(new FittingClickListener(this, 2));
        ((ActivityListenFittingBinding) getBinding()).tvFittingTest.setOnClickListener(new FittingClickListener(this, 3));
        // The request waits 500 ms; onDestroy removes it if the activity closes first.
        this.mHandler.sendEmptyMessageDelayed(MSG_CHANGE_EQ1, 500L);
        Intrinsics.checkNotNull(this.garbeTraManager);
        // RWS devices show both ear selectors. Otherwise they are set INVISIBLE, which hides them
        // but keeps their layout space, and the title changes to hear_fitting.
        if (garbeTraManager.getDeviceInfo().isRws()) {
            ((ActivityListenFittingBinding) getBinding()).head.headTitleTv.setText(getString(R.string.hear_fitting_test));
            ((ActivityListenFittingBinding) getBinding()).rlFittingLeft.setVisibility(View.VISIBLE);
            ((ActivityListenFittingBinding) getBinding()).rlFittingRight.setVisibility(View.VISIBLE);
            return;
        }
        ((ActivityListenFittingBinding) getBinding()).head.headTitleTv.setText(getString(R.string.hear_fitting));
        ((ActivityListenFittingBinding) getBinding()).rlFittingLeft.setVisibility(View.INVISIBLE);
        ((ActivityListenFittingBinding) getBinding()).rlFittingRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed request so the handler does not send it after destruction.
        this.mHandler.removeMessages(MSG_CHANGE_EQ1);
        RunActivityManager.getInstance().remove(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // 4 is KeyEvent.KEYCODE_BACK. The request uses 0 in the third slot instead of the 1 sent
        // on open, and the event still goes to super so normal back handling continues.
        if (keyCode == 4) {
            SetEqEntryIndexReq req = new SetEqEntryIndexReq.Builder(0, 0, 0).build();
            EqModelClient.getInstance().setEqEntryIndex(req);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty companion holder built with a null marker; it holds no state.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
