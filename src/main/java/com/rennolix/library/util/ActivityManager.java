package com.rennolix.library.util;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Stack of the app's open activities, so screens can be closed from anywhere (one, all, or the
 * whole app).
 */
public class ActivityManager {

    private static volatile ActivityManager sInstance;

    private final Stack<Activity> mActivities = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Adds the activity on top; one already on the stack is not added twice.
     */
    public synchronized void push(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.push(activity);
        }
    }

    /**
     * Takes the activity off the stack without finishing it.
     */
    public synchronized void pop(Activity activity) {
        remove(activity);
    }

    public synchronized void remove(Activity activity) {
        if (activity != null) {
            mActivities.remove(activity);
        }
    }

    /**
     * The most recently opened activity still on the stack, or null.
     */
    public synchronized Activity topActivity() {
        return mActivities.isEmpty() ? null : mActivities.peek();
    }

    public synchronized Activity getLastActivity() {
        return topActivity();
    }

    public synchronized int size() {
        return mActivities.size();
    }

    /**
     * Whether an activity of this class is open.
     */
    public synchronized boolean isExitAcivity(Class<?> cls) {
        for (Activity activity : mActivities) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the activity from the stack and finishes it; a context that is no activity is
     * ignored.
     */
    public synchronized void finishActivity(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        mActivities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public synchronized void finishAllActivity() {
        while (!mActivities.isEmpty()) {
            Activity activity = mActivities.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity and ends the process.
     */
    public void appExit() {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
