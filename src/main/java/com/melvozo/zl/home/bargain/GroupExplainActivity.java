/*
 * Shows one remote explanation image, loaded by Glide as a bitmap and scaled to the width of iv.
 * It wires back to finish and button to WXSharedUtils.shareMiniApp. Once the image is placed,
 * button's bottom margin is set to 110 dp.
 */
package com.melvozo.zl.home.bargain;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.utils.WXSharedUtils;
import com.melvozo.zl.utils.rwf.UIhelper;

public class GroupExplainActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView  title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.button)
    View      button;

    @Override
    protected void setView() {
        title.setText("能拼又能砍");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_group_explain;
    }

    @Override
    protected void setData() {
        Glide.with(this)
            .load("http://oss.example/uploads/html/20190605/003c00831a072112f75244fbcc93e32c8618f815png")
            .asBitmap()
            .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int bitmapWidth = resource.getWidth();
                    int bitmapHeight = resource.getHeight();// 获取图片的宽高
                    // iv reports a width of 0 before layout, in which case the screen width is
                    // used instead.
                    int iv_width = iv.getWidth();
                    if (iv_width == 0) {
                        iv_width = iv.getResources().getDisplayMetrics().widthPixels;
                    }

                    // Height keeps the bitmap's aspect ratio in integer pixels, and multiplying
                    // before dividing keeps precision. Example: a 750 by 1500 bitmap in a 1080 px
                    // view gets height 1080 * 1500 / 750 = 2160.
                    int r_height = iv_width * bitmapHeight / bitmapWidth;// 按宽度等比计算高度
                    ViewGroup.LayoutParams params = iv.getLayoutParams();
                    params.height = r_height;
                    iv.setLayoutParams(params);
                    iv.setImageBitmap(resource);

                    // The cast requires button's parent to be a RelativeLayout.
                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) button.getLayoutParams();
                    p.bottomMargin = UIhelper.dp2px(110);
                    button.setLayoutParams(p);
                }
            });
    }

    @OnClick({
        R.id.back, R.id.button
    })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.button:
            WXSharedUtils.shareMiniApp(this);
            break;
        default:
        }
    }
}
