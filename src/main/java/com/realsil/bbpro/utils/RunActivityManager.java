/*
 * Keeps a shared, static stack of open Activity objects so that code anywhere in the app can look
 * up, finish or remove screens without holding references of its own. Activities go in through
 * pushActivity, which creates the stack on first use and allows only one entry per class. The top
 * of the stack is the last element pushed, and currentActivity reads it. The bulk finish methods
 * repeatedly take that top entry and call finish(Activity), which both finishes the activity and
 * removes it from the stack.
 */
package com.realsil.bbpro.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.Stack;

/***
 *@Describe 管理运行的Activity
 */
public class RunActivityManager {
    /**
     * Raw Stack shared by every caller, since it is static; it stays null until the first
     * pushActivity, and elements are cast to Activity on each read.
     */
    public static Stack activityStack;
    public static RunActivityManager instance;

    /**
     * Lazy singleton guarded by the class lock; all state lives in the static stack, so the
     * instance only gives access to the methods.
     */
    public static synchronized RunActivityManager getInstance() {
        if (instance == null) {
            instance = new RunActivityManager();
        }
        return instance;
    }

    /**
     * Returns the most recently pushed entry, or null when the stack is null or empty; any
     * exception is printed and also gives null.
     */
    public Activity currentActivity() {
        Activity activity = null;
        try {
            if (activityStack != null && activityStack.size() > 0) {
                activity = (Activity) activityStack.lastElement();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activity;
    }

    /**
     *@Describe 结束全部activity
     */
    public void finishAllActivity() {
        // Ends only because finish(Activity) removes each activity from the stack; activities
        // close from the top down, in reverse push order.
        for (; ; ) {
            Activity activity = currentActivity();
            if (activity == null) {
                break;
            } else {
                finish(activity);
            }
        }
    }

    /**
     * Example: with stack [A, B, C] and ignore = B's class, C is finished, B is taken off without
     * being finished, A is finished, and B is pushed back, leaving [B].
     */
    public void finishAllActivityExceptOne(Class<?> ignore) {
        Activity kept = null;
        for (; ; ) {
            Activity activity = currentActivity();
            if (activity == null) {
                break;
            }
            if (activity.getClass().equals(ignore)) {
                Activity top = currentActivity();
                if (top == null) {
                    break;
                }
                kept = top;
                activityStack.remove(top);
                continue;
            }
            finish(activity);
        }
        if (kept != null) {
            activityStack.add(kept);
        }
    }

    /**
     * Only calls finish on each non-matching activity; their entries stay in the stack.
     */
    public void finishAllActivityExceptOne2(Class<?> ignore) {
        if (null != activityStack) {
            for (Activity activity : (List<Activity>) activityStack) {
                if (!activity.getClass().equals(ignore)) {
                    activity.finish();
                }
            }
        }
    }

    /**
     *@Describe 判断activity是否存在
     */
    public boolean hasActivity(Class<?> ac) {
        if (activityStack != null) {
            int count = activityStack.size();
            Activity a;
            for (int i = 0; i < count; i++) {
                a = (Activity) activityStack.get(i);
                // The scan stops at the first null element, so entries after it are not checked.
                if (a == null) break;
                if (a.getClass().equals(ac)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param context
     * 判断当前界面是否是指定的界面
     * @return true--是指定的界面
     */
    public boolean isTopActivity(Context context, String activity) {
        // Compares the full class name of the top activity in the most recent task; an empty or
        // null name gives false.
        if (TextUtils.isEmpty(activity))
            return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            if (activity.equals(runningTaskInfos.get(0).topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     *@Describe 把一个activity压入栈中
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack();
        }
        // Allows at most one instance per class, so a second activity of a class already present
        // is never tracked.
        if (!hasActivity(activity.getClass())) {
            activityStack.add(activity);
        }
    }

    /**
     *@Describe 移除一个Activity
     */
    public void remove(Activity activity) {
        if (activityStack != null)
            activityStack.remove(activity);
    }

    /**
     *@Describe 移除Activity
     */
    public boolean removeActivity(Class<?> ac) {
        // Needs a non-null stack, because unlike hasActivity this method does not check it.
        int count = activityStack.size();
        Activity a = null;
        for (int i = 0; i < count; i++) {
            a = (Activity) activityStack.get(i);
            if (a == null) break;
            if (a.getClass().equals(ac)) {
                return activityStack.remove(a);
            }
        }
        return false;
    }

    /**
     *@Describe 结束指定的Activity()
     */
    public void finish(Activity activity) {
        if (activity != null) {
            activity.finish();
            // Finishes the activity and removes it from the stack; the bulk loops depend on this
            // removal to end.
            activityStack.remove(activity);
        }
    }

    /**
     *@Describe 结束指定类名的Activity
     */
    public void finish(Class<?> ac) {
        if (activityStack != null) {
            int count = activityStack.size();
            Activity a = null;
            for (int i = 0; i < count; i++) {
                a = (Activity) activityStack.get(i);
                if (a == null) break;
                if (a.getClass().equals(ac)) {
                    finish(a);
                    // Stops after the first match, so the loop never uses a count that has gone
                    // stale after the removal.
                    break;
                }
            }
        }
    }

    public void finish() {
        // Pops the top entry without going through finish(Activity); the stack must exist and be
        // non-empty, or pop throws.
        Activity activity = (Activity) activityStack.pop();
        if (activity != null) {
            activity.finish();
        }
    }
}
