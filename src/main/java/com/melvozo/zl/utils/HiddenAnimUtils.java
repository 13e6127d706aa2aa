/*
 * Expands or collapses a view by animating its layout height between 0 and a pixel height fixed at
 * construction, while rotating an optional arrow. Whether it opens or closes depends only on the
 * view's current visibility.
 */
package com.melvozo.zl.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 展开 / 收起动画：hideView 的高度在 0 和 height(dp) 之间变化，箭头同时转 180 度
 */
public class HiddenAnimUtils {

    private static final long DURATION = 300;

    private final View hideView;
    private final ImageView arrow;
    private final int height;

    private HiddenAnimUtils(Context context, View hideView, ImageView arrow, int heightDp) {
        this.hideView = hideView;
        this.arrow = arrow;
        // Rounds dp to pixels; for example, 45 dp at density 1.5 gives 67.5 + 0.5 = 68.
        this.height = (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static HiddenAnimUtils newInstance(Context context, View hideView, ImageView arrow, int heightDp) {
        return new HiddenAnimUtils(context, hideView, arrow, heightDp);
    }

    public void toggle() {
        if (hideView.getVisibility() == View.VISIBLE) {
            animate(height, 0);
            if (arrow != null) arrow.animate().rotation(0).setDuration(DURATION).start();
        } else {
            // Made visible first so the growing height is drawn from the start.
            hideView.setVisibility(View.VISIBLE);
            animate(0, height);
            if (arrow != null) arrow.animate().rotation(180).setDuration(DURATION).start();
        }
    }

    private void animate(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = hideView.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            hideView.setLayoutParams(params);
            // Hidden only at the end of a collapse, so the next toggle reads it as closed and
            // expands.
            if (to == 0 && params.height == 0) {
                hideView.setVisibility(View.GONE);
            }
        });
        animator.start();
    }
}
