/*
 * Each method posts a ShowTipRunnable to the UI thread through ThreadUtils, so it can be called
 * from any thread; the three methods differ only in the integer they pass: 0, 1 or 2.
 */
package com.realsil.bbpro.utils;

import androidx.activity.ComponentActivity;

import com.blankj.utilcode.util.ThreadUtils;
import app.platform.ShowTipRunnable;

public class ToastCustomUtils {
    public static void showWarning(ComponentActivity context, String message){
        ThreadUtils.runOnUiThread(
                new ShowTipRunnable(context, message,0));
    }
    public static void showSuccess(ComponentActivity context, String message){
        ThreadUtils.runOnUiThread(
                new ShowTipRunnable(context, message,1));
    }
    public static void showFailed(ComponentActivity context, String message){
        ThreadUtils.runOnUiThread(
                new ShowTipRunnable(context, message,2));
    }
}
