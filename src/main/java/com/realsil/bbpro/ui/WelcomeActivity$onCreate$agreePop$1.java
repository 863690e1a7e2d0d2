/*
 * Handles the choice made in the consent popup, passed in as an int code. Codes 0 and 1 open the
 * user agreement and the privacy policy, unless the tap is a fast double click. Code 2 stores the
 * consent flag and launches DelayedLaunchTask after one second. Code 3 closes the welcome
 * activity. Any other code does nothing.
 */
package com.realsil.bbpro.ui;

import a4.DelayedLaunchTask;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.support.privacy.PrivacyPolicyActivity;
import com.realsil.sdk.support.privacy.UserAgreementActivity;
import com.realsil.bbpro.utils.CommonUtils;
import com.realsil.bbpro.utils.SharedPreferencesSet;
import com.realsil.bbpro.utils.SharedPreferencesUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class WelcomeActivity$onCreate$agreePop$1 extends Lambda implements Function1 {
    public final WelcomeActivity activity;

    WelcomeActivity$onCreate$agreePop$1(WelcomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        // The generic entry unboxes the argument as a Number, so a non-numeric argument throws
        // ClassCastException.
        invoke(((Number) p1).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(int p1) {
        switch (p1) {
            case 0:
                if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
                    activity.startActivity(new Intent(activity, UserAgreementActivity.class));
                }
                break;
            case 1:
                if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
                    activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
                }
                break;
            case 2:
                // With this flag stored, WelcomeActivity.onCreate skips the popup on later starts.
                SharedPreferencesUtils.setSharedBooleanData(activity, SharedPreferencesSet.AGREE_PRIVACY_PROTOCOL, true);
                Looper mainLooper = Looper.getMainLooper();
                // The task gets 0 here, where onCreate passes 1 for users who agreed earlier.
                new Handler(mainLooper).postDelayed(new DelayedLaunchTask(activity, 0), 1000L);
                break;
            case 3:
                activity.finish();
                break;
        }
    }
}
