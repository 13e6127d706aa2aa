/*
 * Keeps the live activities in one process-wide stack so the app can close them together.
 * Activities enter through addActivity and leave through removeActivity. AppExit finishes every
 * activity still held that is not already finishing, then empties the stack. It also finishes the
 * passed context when that context is an activity.
 */
package com.melvozo.zl.utils.rwf;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 页面栈：BaseActivity 创建时入栈、销毁时出栈，退出应用时全部关闭
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 退出应用：关闭栈里的所有页面
     */
    public void AppExit(Context context) {
        // Loops over a copy, so the stack can change while activities are being finished without
        // breaking the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }
}
