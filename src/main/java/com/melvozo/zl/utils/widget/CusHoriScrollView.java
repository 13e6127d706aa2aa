/*
 * Reports the horizontal scroll position to one listener, set through setListener, on each scroll
 * change. The position is a fraction from 0 to 1 of how far the single child can scroll past the
 * view's own width.
 */
package com.melvozo.zl.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动时回调滚动比例：0 在最左，1 在最右
 */
public class CusHoriScrollView extends HorizontalScrollView {

    public interface OnScrollScaleListener {
        void onScale(float scale);
    }

    private OnScrollScaleListener listener;

    public CusHoriScrollView(Context context) {
        super(context);
    }

    public CusHoriScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusHoriScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(OnScrollScaleListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null || getChildCount() == 0) return;
        // The scrollable distance is the child width minus the visible width. For example, a 1000
        // px child in a 400 px view gives 600, so a scroll x of 300 reports 0.5.
        int range = getChildAt(0).getWidth() - getWidth();
        // When the child fits (range 0 or less) it reports 0 instead of dividing by zero, and the
        // clamp keeps overscroll values inside 0..1.
        listener.onScale(range <= 0 ? 0f : Math.min(1f, Math.max(0f, (float) l / range)));
    }
}
