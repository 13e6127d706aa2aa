/*
 * Shows a countdown in days, hours and minutes that drops by one minute at a time on the view's
 * handler until it reaches zero. setTime stores and displays the total; start schedules the tick,
 * which shows each new value and reposts itself; detaching stops it.
 */
package com.melvozo.zl.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 按分钟倒计时的文字：setTime 设剩余的天、时、分，start() 开始每分钟减一，到 0 停止
 */
public class TimeOverView1 extends AppCompatTextView {

    private static final long MINUTE = 60 * 1000L;

    /**
     * 剩余分钟数
     */
    private long minutesLeft;
    private boolean running;

    /**
     * Each run decrements and then displays, so the first change appears one minute after start;
     * the tick stops reposting once the count reaches 0.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            minutesLeft--;
            show();
            if (minutesLeft <= 0) {
                running = false;
            } else {
                postDelayed(this, MINUTE);
            }
        }
    };

    public TimeOverView1(Context context) {
        super(context);
    }

    public TimeOverView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeOverView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTime(long day, long hour, long min) {
        // Folds everything into minutes and clamps a negative total to 0; for example, 1 day 2 h 5
        // min gives 1565.
        minutesLeft = Math.max(0, day * 24 * 60 + hour * 60 + min);
        show();
    }

    public void start() {
        // Removing any pending tick first keeps repeated start calls from running two chains at
        // once.
        removeCallbacks(tick);
        running = minutesLeft > 0;
        if (running) {
            postDelayed(tick, MINUTE);
        }
    }

    private void show() {
        long day = minutesLeft / (24 * 60);
        // For 1565 minutes: 1565 / 1440 = 1 day, 125 / 60 = 2 hours, 1565 % 60 = 5, shown as
        // 1天2时5分.
        long hour = minutesLeft % (24 * 60) / 60;
        long min = minutesLeft % 60;
        setText(day + "天" + hour + "时" + min + "分");
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
