/*
 * Shows a short toast with App.content and cancels the previous one, so messages replace each
 * other rather than queue. Calls from other threads are reposted to the main looper.
 */
package com.melvozo.zl.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvozo.zl.base.App;

/**
 * 全局 Toast，同一时间只显示一条，不在主线程调用时切到主线程
 */
public class ToastUtil {

    private static Toast toast;

    public static void showShortToast(String msg) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(msg)) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(msg));
        }
    }

    private static void show(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(App.content, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
