/*
 * Splash screen that gates entry on a stored consent flag. If consent was given earlier, a
 * DelayedLaunchTask runs on the main thread after one second. Otherwise the AgreePop popup is
 * shown, and its choices are handled by the agreePop lambda class. redirectToHome submits a fixed
 * user record through UserPresenter while the IS_OLDER flag is unset, then sets that flag. It then
 * opens MainNewActivity and closes the splash.
 */
package com.realsil.bbpro.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.realsil.bbpro.R;
import com.realsil.bbpro.bunisse.ViewListCallback;
import com.realsil.bbpro.bunisse.info.BaseInfo;
import com.realsil.bbpro.bunisse.info.UserInfo;
import com.realsil.bbpro.bunisse.presenter.UserPresenter;
import com.realsil.bbpro.dialog.AgreePop;
import com.realsil.bbpro.ui.main.MainNewActivity;
import com.realsil.bbpro.utils.AppConfig;
import com.realsil.bbpro.utils.SharedPreferencesSet;
import com.realsil.bbpro.utils.SharedPreferencesUtils;
import com.realsil.bbpro.utils.StatusBarUtils;
import com.realsil.sdk.support.base.BaseActivity;

import a4.DelayedLaunchTask;

import java.util.Collection;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WelcomeActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.system_theme));
        // The stored Boolean is unboxed in the if below; it is false when nothing has been stored
        // yet.
        Boolean isOlder = SharedPreferencesUtils.getSharedBooleanData(this, SharedPreferencesSet.AGREE_PRIVACY_PROTOCOL, false);
        if (isOlder) {
            Looper mainLooper = Looper.getMainLooper();
            // A main-looper Handler makes the launch task run on the UI thread after 1000 ms.
            new Handler(mainLooper).postDelayed(new DelayedLaunchTask(this, 1), 1000L);
        } else {
            // ask for consent to the user agreement and privacy policy first
            Context context = AppConfig.mContext;
            WelcomeActivity$onCreate$agreePop$1 onClick = new WelcomeActivity$onCreate$agreePop$1(this);
            AgreePop agreePop = new AgreePop(context, onClick);
            agreePop.showPopupWindow();
        }
    }

    public final void redirectToHome() {
        // IS_OLDER is separate from the consent flag, so this block runs only until the flag is
        // first set.
        if (!SharedPreferencesUtils.getSharedBooleanData(this, SharedPreferencesSet.IS_OLDER, false)) {
            UserInfo userInfo = new UserInfo();
            userInfo.userId = "12345";
            userInfo.userName = "test";
            // All view callbacks are empty, so loading states and results of setUserInfo are
            // ignored.
            UserPresenter mUserPresenter = new UserPresenter(this, new ViewListCallback() {
                @Override
                public void hideLoading(int what, Object... text) {
                }

                @Override
                public void showLoading(int what, Object... text) {
                }

                @Override
                public void updataView(int what, long id, BaseInfo info, Collection<? extends BaseInfo> infos, Object... text) {
                }
            });
            mUserPresenter.setUserInfo(userInfo);
            // The flag is set right after the request, without waiting for any result from the
            // presenter.
            SharedPreferencesUtils.setSharedBooleanData(this, SharedPreferencesSet.IS_OLDER, true);
        }
        Intent intent = new Intent(this, MainNewActivity.class);
        // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION, so the switch to the main screen has no
        // transition animation.
        intent.addFlags(65536);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
}
