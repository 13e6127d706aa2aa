/*
 * Makes the TextViews that PayPop and SharePop stack into their sheets. The title line is smaller
 * and lighter, at 44dp tall; option rows are larger and darker, at 50dp tall. Both are full width
 * and centered. Heights go through UIhelper.dp2px, so App.content must already be set.
 */
package com.melvozo.zl.utils.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvozo.zl.utils.rwf.UIhelper;

/**
 * PayPop、SharePop 共用的标题行和选项行
 */
class PopRows {

    static TextView title(Context context, String text) {
        TextView title = new TextView(context);
        title.setText(text);
        title.setTextSize(14);
        title.setTextColor(Color.parseColor("#999999"));
        title.setGravity(Gravity.CENTER);
        title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIhelper.dp2px(44)));
        return title;
    }

    /**
     * The id may be View.NO_ID for a row the caller never looks up, as both sheets do for their
     * cancel rows.
     */
    static TextView row(Context context, int id, String text) {
        TextView row = new TextView(context);
        row.setId(id);
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Color.parseColor("#333333"));
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIhelper.dp2px(50)));
        return row;
    }
}
