/*
 * Supplies the banner library with a Glide-based loader whose look is picked by a mode number
 * given at construction. Mode 1 center-crops and rounds corners, mode 2 only center-crops, and
 * mode 3 first stretches the ImageView with side padding and then rounds corners. Every mode shows
 * the same banner placeholder while loading and on error.
 */
package com.melvozo.zl.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melvozo.zl.R;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.youth.banner.loader.ImageLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageLoader extends ImageLoader {
    /**
     * Only 1, 2 and 3 are handled; for any other value displayImage loads nothing and leaves the
     * view unchanged.
     */
    public GlideImageLoader(int isCenter) {
        this.isCenter = isCenter;
    }

    private int isCenter;
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        switch (isCenter) {
            case 1:
                // Transformations apply in order: crop to fill the view, then round with radius 16
                // px and zero margin.
                Glide.with(context).load(path).bitmapTransform(new CenterCrop(context),
                        new RoundedCornersTransformation(context, 16, 0))
                        .placeholder(R.mipmap.img_placeholder_banner_home)
                        .error(R.mipmap.img_placeholder_banner_home).into(imageView);
                break;
            case 2:
                //Glide 加载图片简单用法
                Glide.with(context).load(path).bitmapTransform(new CenterCrop(context))
                        .placeholder(R.mipmap.img_placeholder_banner_home)
                        .error(R.mipmap.img_placeholder_banner_home).into(imageView);
                break;
            case 3:
                //Glide 加载图片简单用法
                ischecked(imageView);
                // Radius is 2 dp turned into pixels, unlike mode 1's fixed 16 px.
                Glide.with(context).load(path).bitmapTransform(new RoundedCornersTransformation(context, UIhelper.dp2px(2), 0))
                        .placeholder(R.mipmap.img_placeholder_banner_home)
                        .error(R.mipmap.img_placeholder_banner_home).into(imageView);
                break;
        }

    }

    private void ischecked(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Adds 12 dp of left and right padding, narrowing the drawn image inside the view.
        imageView.setPadding(UIhelper.dp2px(12), 0, UIhelper.dp2px(12), 0);
    }

}
