/*
 * Builds a bottom sheet in code for picking a payment method: a white vertical list with a title,
 * one row for R.id.pay_wechat, one for R.id.pay_ali, and a cancel row. Only the cancel row gets a
 * listener here. Callers find the option rows with findViewById and attach their own click
 * handlers. They then call showPopupWindow, which pins the sheet to the bottom of the activity's
 * window.
 */
package com.melvozo.zl.utils.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melvozo.zl.R;

/**
 * 底部弹出的支付方式选择：微信（R.id.pay_wechat）、支付宝（R.id.pay_ali），点击由调用方处理
 */
public class PayPop extends PopupWindow {

    private final Activity activity;

    public PayPop(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(PopRows.title(activity, "选择支付方式"));
        root.addView(PopRows.row(activity, R.id.pay_wechat, "微信支付"));
        root.addView(PopRows.row(activity, R.id.pay_ali, "支付宝支付"));
        // The cancel row has no id, so findViewById cannot return it; its only job is to dismiss
        // the sheet.
        View cancel = PopRows.row(activity, View.NO_ID, "取消");
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a tap outside the sheet close it. The
        // transparent background drawable keeps the white list as the only visible part.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showPopupWindow() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Searches the popup's own content view, not the activity, so callers can reach the option
     * rows by their ids.
     */
    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }
}
