// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): not the library, a small working replacement
// written from this app's calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Collects status bar settings for one activity and applies them to its window on {@link #init()}.
 */
public class ImmersionBar {

    private final Activity activity;
    private int statusBarColorRes = 0;
    private boolean fitsSystemWindows = false;
    private boolean darkFont = false;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        this.statusBarColorRes = statusBarColor;
        return this;
    }

    /** true: the content is laid out below the status bar instead of under it. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    /** true: dark status bar icons, for a light status bar colour. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        this.darkFont = isDarkFont;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusBarColorRes != 0) {
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);

        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fitsSystemWindows);
            root.requestApplyInsets();
        }
    }
}
