package cn.aldenix.platform.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理: BaseActivity adds itself in onCreate and leaves through finishActivity in
 * onDestroy, so the stack holds the app's live screens, the newest last.
 */
public class ActivityManager {

    private static volatile ActivityManager instance;
    private final List<Activity> activityStack = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 当前Activity(栈中最后压入的), null when none is open
     */
    public synchronized Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * 查找指定类的Activity, the newest one, or null
     */
    public synchronized Activity findActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                return activityStack.get(i);
            }
        }
        return null;
    }

    /**
     * 结束指定的Activity: removes it from the stack and finishes it unless it is finishing
     * already (as in its own onDestroy).
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束指定类名的所有Activity
     */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
        activityStack.clear();
    }

    /**
     * 结束除指定类之外的所有Activity
     */
    public synchronized void finishAllActivityAndKeepAliveBy(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}
