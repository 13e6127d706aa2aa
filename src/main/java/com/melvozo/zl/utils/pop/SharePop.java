/*
 * Builds a bottom sheet for choosing a share target in three parts. A title comes first, then one
 * horizontal strip holding R.id.share_haoyou and R.id.share_pengyouquan, then a cancel row. The
 * two targets get no listeners here; callers look them up with findViewById and handle the clicks
 * themselves. showPopupWindow pins the sheet to the bottom of the activity's window.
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
 * 底部弹出的分享选择：微信好友（R.id.share_haoyou）、朋友圈（R.id.share_pengyouquan），点击由调用方处理
 */
public class SharePop extends PopupWindow {

    private final Activity activity;

    public SharePop(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(PopRows.title(activity, "分享到"));
        LinearLayout targets = new LinearLayout(activity);
        targets.setOrientation(LinearLayout.HORIZONTAL);
        // These layout params replace the ones PopRows set. Width 0 with weight 1 splits the strip
        // evenly between the two targets, and each wraps its height instead of keeping the fixed
        // 50dp.
        targets.addView(PopRows.row(activity, R.id.share_haoyou, "微信好友"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        targets.addView(PopRows.row(activity, R.id.share_pengyouquan, "朋友圈"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(targets);
        // The cancel row has no id and only dismisses the sheet; it stays full width below the
        // strip.
        View cancel = PopRows.row(activity, View.NO_ID, "取消");
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showPopupWindow() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }
}
