/*
 * Shows a short toast centered on the screen instead of at the default position.
 */
package com.melvozo.zl.utils.rwf;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 屏幕中间显示的短 Toast
 */
public class CustomToast {

    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
