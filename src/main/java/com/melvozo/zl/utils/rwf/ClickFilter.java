/*
 * A single static timestamp gates clicks across the whole app, whichever view they come from.
 * filter lets a click through and records its time only when 500 ms have passed since the last
 * click it allowed.
 */
package com.melvozo.zl.utils.rwf;

import android.os.SystemClock;

/**
 * 防重复点击：距上一次放行不足 INTERVAL 毫秒的点击返回 false
 */
public class ClickFilter {

    private static final long INTERVAL = 500;
    private static long lastClickTime = -1;

    public static boolean filter() {
        long now = SystemClock.uptimeMillis();
        long diff = now - lastClickTime;
        // diff < 0：时钟被重置过，当作没有上一次
        if (lastClickTime >= 0 && diff >= 0 && diff < INTERVAL) {
            // For example, a click passes at 1000 ms; a click at 1400 ms gives diff 400 and is
            // rejected, and the time is not updated; a click at 1500 ms passes.
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
