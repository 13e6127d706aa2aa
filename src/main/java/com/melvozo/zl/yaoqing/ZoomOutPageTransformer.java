/*
 * Scales ViewPager pages by their distance from centre, shrinking neighbours to 0.85.
 */
package com.melvozo.zl.yaoqing;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View page, float position) {
        // Scale runs linearly from 1.0 at position 0 to 0.85 at ±1. At 0.5 it is 0.925.
        // Pages beyond ±1 stay at 0.85.
        if (Math.abs(position) <= 1) {
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            // Right-hand pages shift left and left-hand pages shift right by twice the scale, for
            // example 1.7 px at ±1.
            if (position > 0) {
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2);
            } else {
                page.setTranslationX(0);
            }
            page.setScaleY(scaleFactor);
        } else {
            // Only the scale is set here; translation keeps its last value.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
