// Stand-in for CountdownView 2.x (cn.iwgang.countdownview): not the library, a small working replacement
// written from this app's calls.
package cn.iwgang.countdownview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down to zero once a second, showing the time left as HH:MM:SS (with a "N天" part in front
 * while a day or more is left). It pauses while detached and catches up when attached again.
 */
public class CountdownView extends TextView {

    /**
     * Reaching zero here only stops the countdown and shows zeros. The library also calls an end
     * listener set on the view, but this stub has no way to set one.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime = 0;
    private boolean running = false;
    private DynamicConfig config;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remain = endTime - SystemClock.elapsedRealtime();
            if (remain <= 0) {
                running = false;
                updateShow(0);
                return;
            }
            updateShow(remain);
            // next tick when the shown second changes
            long delay = remain % 1000;
            handler.postDelayed(this, delay == 0 ? 1000 : delay);
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateShow(0);
    }

    /** Starts counting down from millis (nothing to count shows all zeros). */
    public void start(long millis) {
        handler.removeCallbacks(tick);
        if (millis <= 0) {
            running = false;
            updateShow(0);
            return;
        }
        endTime = SystemClock.elapsedRealtime() + millis;
        running = true;
        tick.run();
    }

    public void dynamicShow(DynamicConfig dynamicConfig) {
        this.config = dynamicConfig;
        long remain = running ? Math.max(0, endTime - SystemClock.elapsedRealtime()) : 0;
        updateShow(remain);
    }

    private void updateShow(long millis) {
        long totalSeconds = (millis + 999) / 1000;
        long days = totalSeconds / 86400;
        long hours = totalSeconds % 86400 / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;

        SpannableStringBuilder text = new SpannableStringBuilder();
        if (days > 0) {
            appendTime(text, String.valueOf(days));
            appendSuffix(text, "天");
        }
        appendTime(text, String.format(Locale.US, "%02d", hours));
        appendSuffix(text, ":");
        appendTime(text, String.format(Locale.US, "%02d", minutes));
        appendSuffix(text, ":");
        appendTime(text, String.format(Locale.US, "%02d", seconds));
        // The library's CountdownView is a plain View that draws the time itself. This stub
        // extends TextView and shows the time as spanned text, so TextView styling also applies to
        // it.
        setText(text);
    }

    private void appendTime(SpannableStringBuilder text, String part) {
        int start = text.length();
        text.append(part);
        if (config != null && config.backgroundInfo != null && config.backgroundInfo.color != null) {
            text.setSpan(new BackgroundColorSpan(config.backgroundInfo.color), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(Color.WHITE), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void appendSuffix(SpannableStringBuilder text, String suffix) {
        int start = text.length();
        text.append(suffix);
        if (config != null && config.suffixTextColor != null) {
            text.setSpan(new ForegroundColorSpan(config.suffixTextColor), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
