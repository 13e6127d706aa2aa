// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): not the library, a small working replacement
// written from this app's calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A dialog at the bottom of the screen with one wheel per shown column (year, month, day, hour,
 * minute, second) and 取消 / 确定. The wheels cannot leave the range; 确定 hands the picked time
 * to the listener.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar selected;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar startDate, Calendar endDate, Calendar date) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        if (startDate != null && endDate != null) {
            this.startDate = (Calendar) startDate.clone();
            this.endDate = (Calendar) endDate.clone();
        } else {
            this.startDate = Calendar.getInstance();
            this.startDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
            this.endDate = Calendar.getInstance();
            this.endDate.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        this.selected = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        clampSelected();
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        refreshWheels();
        dialog.show();
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = makeButton("取消");
        TextView title = new TextView(context);
        TextView confirm = makeButton("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            final int column = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(column, newVal));
            wheels[i] = wheel;
            if (type != null && i < type.length && type[i]) {
                wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                TextView label = new TextView(context);
                label.setText(LABELS[i]);
                wheelRow.addView(label);
            }
        }
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> d.dismiss());
        confirm.setOnClickListener(v -> {
            d.dismiss();
            if (listener != null) {
                // The view argument is always null here. The library passes the view that was
                // given to show(View), and this stub has no such overload.
                listener.onTimeSelect(selected.getTime(), null);
            }
        });

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private TextView makeButton(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(0xFF057DFF);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /** A wheel moved: take its value, keep the day valid, keep the time inside the range. */
    private void onWheelChanged(int column, int value) {
        if (FIELDS[column] == Calendar.MONTH) {
            value = value - 1;
        }
        if (FIELDS[column] == Calendar.YEAR || FIELDS[column] == Calendar.MONTH) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(FIELDS[column], value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(FIELDS[column], value);
        }
        clampSelected();
        refreshWheels();
    }

    private void clampSelected() {
        if (selected.before(startDate)) {
            selected.setTimeInMillis(startDate.getTimeInMillis());
        } else if (selected.after(endDate)) {
            selected.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    private void refreshWheels() {
        if (wheels[0] == null) {
            return;
        }
        setWheel(0, startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        // The month wheel always spans 1 to 12. The library narrows the months at the first and
        // last year of the range. Here a month outside the range can still be picked, and
        // clampSelected in onWheelChanged then pulls the time back to the nearest end of the
        // range.
        setWheel(1, 1, 12, selected.get(Calendar.MONTH) + 1);
        setWheel(2, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        setWheel(3, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        setWheel(4, 0, 59, selected.get(Calendar.MINUTE));
        setWheel(5, 0, 59, selected.get(Calendar.SECOND));
    }

    private void setWheel(int column, int min, int max, int value) {
        NumberPicker wheel = wheels[column];
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }
}
