/*
 * A RecyclerView that scrolls itself at a steady speed. start posts a task on the view that
 * scrolls 2 px and reposts itself every 16 ms. stop clears the running flag and removes the
 * pending task. Detaching from the window calls stop.
 */
package com.melvozo.zl.utils.rwf;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动滚动的列表（中奖 / 助力滚动消息）：start() 开始匀速滚动，stop() 停止
 */
public class RewardRecyclerView extends RecyclerView {

    /**
     * 每 TICK 毫秒滚动 STEP 像素
     */
    private static final long TICK = 16;
    private static final int STEP = 2;

    private boolean running;

    /**
     * The direction follows the layout manager: horizontal if it can scroll horizontally,
     * otherwise vertical, which also covers having no layout manager. At 2 px per 16 ms, that is
     * about 125 px per second.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            LayoutManager lm = getLayoutManager();
            if (lm != null && lm.canScrollHorizontally()) {
                scrollBy(STEP, 0);
            } else {
                scrollBy(0, STEP);
            }
            postDelayed(this, TICK);
        }
    };

    public RewardRecyclerView(Context context) {
        super(context);
    }

    public RewardRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        // This guard keeps repeated start calls from posting a second loop, which would double the
        // speed.
        if (running) return;
        running = true;
        postDelayed(scrollTask, TICK);
    }

    public void stop() {
        running = false;
        removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
