/*
 * Small static UI helpers. The dp conversion reads the screen density from App.content, so it
 * needs the application context set. The loading dialog lives in two static fields shared by
 * showLoadingDialog and stopLoadingDialog, so at most one exists at a time, remembered with the
 * context that opened it. bindOnAttach stores its listener in a view tag, so binding again
 * replaces the listener instead of adding another.
 */
package com.melvozo.zl.utils.rwf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.utils.LogUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 界面相关的小工具：尺寸换算、数字格式、空列表提示、加载框、剪贴板、数字字体
 */
public class UIhelper {

    /**
     * The dialog on screen and the context it was built with are set together in showLoadingDialog
     * and cleared together in stopLoadingDialog. Until stopped, they keep a reference to that
     * context.
     */
    private static Dialog loadingDialog;
    private static Context loadingOwner;

    public static int dp2px(int dp) {
        return dip2px(dp);
    }

    public static int dip2px(float dp) {
        float density = App.content.getResources().getDisplayMetrics().density;
        // Rounds half away from zero. At density 2.75, 10dp gives 27.5 + 0.5, which truncates to
        // 28 px; -10dp gives -28 px.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * 数字字体：系统粗体
     */
    public static Typeface getFont(Context context) {
        // The context is ignored; every caller gets the same bold default typeface.
        return Typeface.DEFAULT_BOLD;
    }

    /**
     * 保留两位小数：9.9 → "9.90"
     */
    public static String formatDouble(double d) {
        // BigDecimal.valueOf works from the double's shortest decimal string, so 2.675 rounds to
        // "2.68" instead of being thrown off by its binary form.
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留一位小数：8.46 → "8.5"
     */
    public static String formatDouble1(double d) {
        return BigDecimal.valueOf(d).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 四舍五入到两位小数
     */
    public static double getDecimalDouble(double d) {
        // Uses the same rounding as formatDouble but returns a double. For example, 1.005 becomes
        // 1.01.
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 去掉多余的 0：最多两位小数，"10.00" → "10"，"9.50" → "9.5"；不是数字时原样返回
     */
    public static String effectiveDouble(String number) {
        if (number == null) return "";
        try {
            // Trims the input, rounds it to two places, then drops trailing zeros. For example,
            // "3.456" becomes "3.46", and " 10.00 " becomes "10". toPlainString keeps "100" from
            // turning into "1E+2" after the zeros are stripped.
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * 列表为空时显示 msg
     */
    public static void setEmptyView(Context context, BaseQuickAdapter adapter, String msg) {
        // A fresh TextView is built on each call and handed to the adapter as its empty view.
        TextView empty = new TextView(context);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(0, dp2px(60), 0, dp2px(60));
        empty.setTextColor(Color.parseColor("#999999"));
        empty.setTextSize(14);
        empty.setText(msg);
        adapter.setEmptyView(empty);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 显示不可取消的加载框，已在显示时不重复弹出
     */
    public static void showLoadingDialog(Context context) {
        // A dialog cannot be shown over an activity that is already finishing, so the call does
        // nothing in that case.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (loadingDialog != null) {
            // If the same context's dialog is still showing, nothing happens. If that dialog was
            // dismissed some other way, the code falls through, clears the old one and builds a
            // new one.
            if (loadingDialog.isShowing() && loadingOwner == context) return;
            // 上一个加载框属于别的页面
            stopLoadingDialog();
        }
        Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        FrameLayout box = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#99000000"));
        bg.setCornerRadius(dp2px(8));
        box.setBackground(bg);
        int padding = dp2px(20);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(context));
        dialog.setContentView(box);
        // A transparent window background and zero dimming leave only the rounded box visible, and
        // the screen behind it is not darkened.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0f);
        }
        loadingDialog = dialog;
        loadingOwner = context;
        dialog.show();
    }

    public static void stopLoadingDialog() {
        if (loadingDialog == null) return;
        try {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // 所在页面已经关闭
            LogUtil.e("加载框已随页面关闭");
        }
        // The fields are cleared even when dismiss failed, so the next show always builds a new
        // dialog.
        loadingDialog = null;
        loadingOwner = null;
    }

    /**
     * Runs the listener each time the view is attached, and at once when it is attached already, as
     * a recycled row is bound again. The listener bound before it here is removed first, and a null
     * listener only removes it. The listener is kept under the tag key R.id.timer.
     */
    public static void bindOnAttach(View view, View.OnAttachStateChangeListener listener) {
        Object old = view.getTag(R.id.timer);
        // The instanceof check skips any other kind of value stored under the same tag key.
        if (old instanceof View.OnAttachStateChangeListener) {
            view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) old);
        }
        view.setTag(R.id.timer, listener);
        if (listener != null) {
            view.addOnAttachStateChangeListener(listener);
            // A non-null window token means the view is already attached, and that attach event
            // will not come again. So the listener is called directly.
            if (view.getWindowToken() != null) {
                listener.onViewAttachedToWindow(view);
            }
        }
    }
}
