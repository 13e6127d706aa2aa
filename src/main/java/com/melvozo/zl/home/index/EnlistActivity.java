/*
 * Builds two share posters, each a downloaded background with a QR code drawn onto it, shows them
 * in a ViewPager and lets the user share the poster on screen or a link. setData picks the
 * referral code and the QR logo image from the stored user level. It then chains three Glide loads
 * (logo, first background, second background), each started inside the previous callback. Because
 * of this chain the posters are added to bitmaps in order, and initPager runs only once both
 * exist. The QR code encodes getRecordUrl and is kept in recodeBitmap for both merges.
 */
package com.melvozo.zl.home.index;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.utils.QRCodeUtil;
import com.melvozo.zl.utils.WXSharedUtils;
import com.melvozo.zl.utils.net.NetInterface;
import com.melvozo.zl.utils.pop.SharePop;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.yaoqing.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class EnlistActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.ll_share_lianjie)
    LinearLayout llShareLink;
    @BindView(R.id.ll_share_haibao)
    LinearLayout llShareHaibao;
    /**
     * Posters in pager order. The pager adapter holds this same list, so additions show after
     * notifyDataSetChanged.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Referral code appended to the share URL. It is empty for level 1 users.
     */
    private String record;

    @Override
    protected int setLayout() {
        return R.layout.activity_enlist;
    }

    @Override
    protected void setView() {
        title.setText("生成海报");
        // With clipping off, an offscreen limit of 3 and a 10-pixel page margin, neighboring pages
        // stay laid out and can draw outside the pager's bounds, scaled by ZoomOutPageTransformer.
        pager.setClipChildren(false);
        pager.setOffscreenPageLimit(3);
        pager.setPageMargin(10);
        pager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    @Override
    protected void setData() {
        // user_level falls back to 1 when nothing is stored, which gives an empty referral code
        // and the fixed logo image.
        int level = (int) SPUtils.get("user_level", 1);

        if (level == 1) {
            record = "";
        } else {
            record = (String) SPUtils.get("user_record", "");
        }

        String img_head = (String) SPUtils.get("img_head", "");
        // A fixed head image stands in when none is stored. Level 1 replaces either one with the
        // logo image.
        if (TextUtils.isEmpty(img_head)) {
            img_head = "http://oss.media-cdn.example/uploads/idcard/20190510/0ffc72febbf11dae4b54d65a84d9e7fa000b96e3.jpg";
        }
        if (level == 1) {
            img_head = "http://oss.media-cdn.example/uploads/logo/logo-w.png";
        }
        Glide.with(App.content).load(img_head)
                .asBitmap().
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The loaded head image is passed as the logo of a 150 by 150 QR code that
                        // encodes the referral URL.
                        recodeBitmap = QRCodeUtil.createQRCodeWIthLogo(getRecordUrl(), 150, 150, resource);
                        Glide.with(App.content)
                                .load("http://oss.media-cdn.example/uploads/html/20190517/e4c71baf22f197231fe258426cf2e498c4c382acjpeg")
                                .asBitmap().
                                into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // First poster: the QR code is centered horizontally at
                                        // three quarters of the height.
                                        bitmaps.add(mergeBitmap1(resource, recodeBitmap));
                                        Glide.with(App.content).load("http://oss.media-cdn.example/uploads/html/20190517/beec2690a0e1933038b10b8ccf6a7c60b4bf28c0jpeg")
                                                .asBitmap().
                                                into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                        bitmaps.add(mergeBitmap2(resource, recodeBitmap));
                                                        // Runs only after the second background loads. If
                                                        // any of the three loads never reaches
                                                        // onResourceReady, the pager gets no adapter.
                                                        initPager();
                                                    }
                                                });
                                    }
                                });
                    }
                });
    }

    private void initPager() {
        // Creates and attaches the adapter once, applying the pager settings again. Later calls
        // only notify it.
        if (pagerAdapter == null) {
            pagerAdapter = new CusPagerAdapter(bitmaps);
            pager.setAdapter(pagerAdapter);
            pager.setClipChildren(false);
            pager.setOffscreenPageLimit(3);
            pager.setPageMargin(10);
            pager.setPageTransformer(true, new ZoomOutPageTransformer());
        }
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates item_img for each position and shows that bitmap with 5 dp rounded corners. The
     * page view itself is the key object, so isViewFromObject is an identity check.
     */
    private class CusPagerAdapter extends PagerAdapter {
        private List<Bitmap> bitmaps;

        public CusPagerAdapter(List<Bitmap> bitmaps) {
            this.bitmaps = bitmaps;
        }

        @Override
        public int getCount() {
            return bitmaps.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent, then added to container, and destroyItem removes it
            // again.
            View inflate = getLayoutInflater().inflate(R.layout.item_img, null);
            ImageView imageView = inflate.findViewById(R.id.img_item_img);
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmaps.get(position));
            roundedBitmapDrawable.setCornerRadius(UIhelper.dip2px(5));
            imageView.setImageDrawable(roundedBitmapDrawable);
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    private CusPagerAdapter pagerAdapter;
    private Bitmap recodeBitmap;

    @OnClick({R.id.back, R.id.ll_share_lianjie, R.id.ll_share_haibao})
    public void onClick(View view) {
        // Taps that ClickFilter rejects do nothing.
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.ll_share_lianjie:
                // Builds the link title from the stored user name, falling back to a default name.
                // The shareLink calls differ only in the last argument: 2 for share_haoyou and 1
                // for share_pengyouquan.
                String name_share = (String) SPUtils.get("user_name", "悦享用户");
                String share_title = name_share + "邀请您成为悦享优选分销合伙人";
                String share_text = "限时招募合伙人,八大品类终身锁粉,最高级别佣金翻倍,零投入零门槛零风险 随时提现!悦享优选欢迎您的加入!";
                Bitmap logo_share = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);

                SharePop sharePop1 = new SharePop(EnlistActivity.this);
                sharePop1.showPopupWindow();
                sharePop1.findViewById(R.id.share_haoyou).setOnClickListener(view1 -> {
                    sharePop1.dismiss();
                    WXSharedUtils.shareLink(getRecordUrl(), share_title, share_text, logo_share, 2);

                });

                sharePop1.findViewById(R.id.share_pengyouquan).setOnClickListener(view1 -> {
                    sharePop1.dismiss();
                    WXSharedUtils.shareLink(getRecordUrl(), share_title, share_text, logo_share, 1);

                });
                break;
            case R.id.ll_share_haibao:
                SharePop sharePop = new SharePop(EnlistActivity.this);
                sharePop.showPopupWindow();
                sharePop.findViewById(R.id.share_haoyou).setOnClickListener(view1 -> {
                    if (!ClickFilter.filter()) return;
                    sharePop.dismiss();
                    // Shares the poster on screen. Nothing is shared while bitmaps is still
                    // empty.
                    if (bitmaps.isEmpty()) return;
                    // The pager's current page picks the poster: after one swipe the index is 1,
                    // which shares the second poster.
                    WXSharedUtils.shareImg(bitmaps.get(pager.getCurrentItem()), 2);
                });

                sharePop.findViewById(R.id.share_pengyouquan).setOnClickListener(view1 -> {
                    if (!ClickFilter.filter()) return;
                    sharePop.dismiss();
                    if (bitmaps.isEmpty()) return;
                    WXSharedUtils.shareImg(bitmaps.get(pager.getCurrentItem()), 1);
                });

                break;
        }

    }

    /**
     * Appends record as the recode parameter. For level 1 it is empty, so the parameter has no
     * value. Both the QR code and the link shares use this URL.
     */
    private String getRecordUrl() {
        return NetInterface.getInstance().mainurl + "wechat_html/page/expandNew/recruitNew.html?recode=" + (record);

    }

    //合成图片
    private Bitmap mergeBitmap1(Bitmap inputImage, Bitmap inputQRCode) {
        // Copies inputImage into a new bitmap of the same size and config, then draws the QR code
        // centered horizontally at three quarters of the height. For a 750x1334 background and a
        // 150-pixel code, x = 375 - 75 = 300 and y = 1000.
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int qrWidth = inputQRCode.getWidth();
        int qrHeight = inputQRCode.getHeight();
        // 左上角开始
        Bitmap mixtureBitmap = Bitmap.createBitmap(inputImage.getWidth(), inputImage.getHeight(), inputImage.getConfig());
        Canvas canvas = new Canvas(mixtureBitmap);
        //原图
        canvas.drawBitmap(inputImage, new Matrix(), null);
        //二维码
        int decodingRectX, decodingRectY;
        decodingRectX = width / 2 - qrWidth / 2;
        decodingRectY = height * 3 / 4;

        canvas.drawBitmap(inputQRCode, decodingRectX, decodingRectY, null);

        return mixtureBitmap;
    }

    private Bitmap mergeBitmap2(Bitmap inputImage, Bitmap inputQRCode) {
        // Returns null when either bitmap is null.
        if (inputQRCode == null || inputImage == null) return null;
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int qrWidth = inputQRCode.getWidth();
        int qrHeight = inputQRCode.getHeight();
        // 左上角开始
        Bitmap mixtureBitmap = Bitmap.createBitmap(inputImage.getWidth(), inputImage.getHeight(), inputImage.getConfig());
        Canvas canvas = new Canvas(mixtureBitmap);
        //原图
        canvas.drawBitmap(inputImage, new Matrix(), null);
        //二维码
        int decodingRectX, decodingRectY;
        // Places the code right of center. For a 750x1334 background and a 150-pixel code, x = 375
        // + 100 = 475 and y = 4002 / 4 = 1000 after integer division.
        decodingRectX = width / 2 + qrWidth * 2 / 3;
        decodingRectY = height * 3 / 4;
        canvas.drawBitmap(inputQRCode, decodingRectX, decodingRectY, null);
        return mixtureBitmap;
    }
}
