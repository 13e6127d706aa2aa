/*
 * Builds a confirmation dialog entirely in code: an optional bold title, a centred message, a 1 px
 * rule, then a row with an optional cancel button and a confirm button. The two shorter showDialog
 * overloads fill in defaults and delegate to the full one. Button taps go only to IDialogListener,
 * together with the dialog itself. Nothing here dismisses the dialog, so it stays open until the
 * listener closes it, or until back or an outside tap does when cancelable.
 */
package com.melvozo.zl.utils.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvozo.zl.R;
import com.melvozo.zl.utils.rwf.UIhelper;

/**
 * 通用确认框：可选标题、提示文字、确定 / 取消按钮，点按钮回调 IDialogListener，由调用方决定是否关闭
 */
public class CustomDialog {

    /**
     * Window width in dp; it is converted with dp2px and applied to the window after show().
     */
    private static final int WIDTH_DP = 280;
    private static final int LINE_COLOR = Color.parseColor("#EEEEEE");

    public interface IDialogListener {
        void dialogCancelListener(Dialog dialog, View view);

        void dialogOKListener(Dialog dialog, View view);
    }

    /**
     * showCancel 为 false 时只显示确定按钮
     */
    public static void showDialog(Context context, String msg, boolean showCancel, IDialogListener listener) {
        // Delegates with a null title, so the full overload adds no title row.
        showDialog(context, msg, null, showCancel, listener);
    }

    public static void showDialog(Context context, String msg, String title, boolean showCancel, IDialogListener listener) {
        // Uses fixed button labels and cancelable true, so back and outside taps can close this
        // dialog.
        showDialog(context, msg, title, "确定", "取消", showCancel, true, listener);
    }

    /**
     * title 为空时不显示标题；cancelable 为 false 时返回键和点外面都不能关闭
     */
    public static void showDialog(Context context, String msg, String title, String okText, String cancelText,
                                  boolean showCancel, boolean cancelable, IDialogListener listener) {
        Dialog dialog = new Dialog(context);
        // Drops the default title bar so the window holds only the custom root layout; Android
        // requires this call before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Rounded white background on the root; the window background is made transparent after
        // show() so these corners are visible.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(UIhelper.dp2px(8));
        root.setBackground(bg);

        int padding = UIhelper.dp2px(20);
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextSize(17);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setTextColor(Color.parseColor("#333333"));
            tvTitle.setGravity(Gravity.CENTER);
            // No bottom padding here, so the message's own top padding forms the single gap
            // between title and message.
            tvTitle.setPadding(padding, padding, padding, 0);
            root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView tvMsg = new TextView(context);
        tvMsg.setText(msg);
        tvMsg.setTextSize(15);
        tvMsg.setTextColor(Color.parseColor("#333333"));
        tvMsg.setGravity(Gravity.CENTER);
        tvMsg.setLineSpacing(UIhelper.dp2px(3), 1f);
        tvMsg.setPadding(padding, padding, padding, padding);
        root.addView(tvMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(LINE_COLOR);
        // Height is 1 raw pixel, not dp, so the rule stays a hairline at every density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int buttonHeight = UIhelper.dp2px(46);
        if (showCancel) {
            TextView tvCancel = button(context, cancelText, Color.parseColor("#666666"));
            // A null listener makes the tap do nothing and leaves the dialog open.
            tvCancel.setOnClickListener(v -> {
                if (listener != null) listener.dialogCancelListener(dialog, v);
            });
            // Width 0 with weight 1 on both buttons splits the row equally; without the cancel
            // button the confirm button takes the whole row.
            buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, buttonHeight, 1));
            View divider = new View(context);
            divider.setBackgroundColor(LINE_COLOR);
            buttons.addView(divider, new LinearLayout.LayoutParams(1, buttonHeight));
        }
        TextView tvOk = button(context, okText, ContextCompat.getColor(context, R.color.main_orange));
        tvOk.setOnClickListener(v -> {
            if (listener != null) listener.dialogOKListener(dialog, v);
        });
        buttons.addView(tvOk, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        dialog.show();
        // Window attributes are changed only after show(), with a null check on the window:
        // transparent background, WIDTH_DP converted to pixels, and height wrapping the content.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = UIhelper.dp2px(WIDTH_DP);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * A plain centred TextView used as a button; the caller adds its click listener and weighted
     * layout params.
     */
    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }
}
