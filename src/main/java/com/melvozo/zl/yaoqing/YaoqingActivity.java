/*
 * Shows the user's stored invite code with a copy button, shares a registration link built from
 * that code, and builds invite posters that can be shared or saved. setData starts a chain of
 * callbacks. It fetches a QR code delivered as base64 text and decodes it. It then loads the
 * user's avatar, or a fixed fallback image, and puts it on the QR code as a logo. Next it fetches
 * the poster list and draws the QR code onto each poster. Each finished poster is appended to the
 * static bitmaps list and added to the pager. The share and save actions use the bitmap at the
 * pager's current index, and tapping a page opens PhotoActivity with mUrls.
 */
package com.melvozo.zl.yaoqing;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.MealQRBean;
import com.melvozo.zl.data.PosterListBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.QRCodeUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.WXSharedUtils;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.net.NetInterface;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.ImageUtil;
import com.melvozo.zl.utils.rwf.PhotoActivity;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.utils.widget.CustomDialog;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友
 * 获取二维码，加上头像后合成到邀请海报上，可分享链接或海报
 */
public class YaoqingActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_code_yaoqing)
    TextView tvCodeYaoqing;
    @BindView(R.id.tv_copy_yoaqing)
    TextView tvCopyYoaqing;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tv_share_lianjie)
    LinearLayout tvShareLianjie;
    @BindView(R.id.tv_share_haibao)
    LinearLayout tvShareHaibao;

    /**
     * Holds the invite code as read by the most recent getRecordUrl call.
     */
    private String record;
    /**
     * Poster URLs in load-completion order; a tapped page's position indexes into this list.
     */
    private ArrayList<String> mUrls =  new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_yaoqing;
    }

    @Override
    protected void setView() {
        title.setText("邀请好友");
        // Reads the same "user_record" key that getRecordUrl uses, with an empty string when
        // nothing is stored.
        tvCodeYaoqing.setText((String) SPUtils.get("user_record", ""));
        tvCopyYoaqing.setOnClickListener( v -> {
            // When ClickFilter.filter() returns false the tap is dropped; the copy, share, open
            // and save actions all use this guard.
            if (!ClickFilter.filter())return;
            UIhelper.copyToClipboard(YaoqingActivity.this, tvCodeYaoqing.getText().toString());
            ToastUtil.showShortToast("邀请码已复制");
        });

        tvShareLianjie.setOnClickListener(v -> {
            if (!ClickFilter.filter())return;
            // The app logo is decoded again on each tap and passed as the link's thumbnail.
            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            WXSharedUtils.shareLink(getRecordUrl(),"邀请您加入星光汇平台","【分享】加入星光汇，送他（她）一份吃喝玩乐，你省他也赚。自购更享优惠折扣",mBitmap,2);
        });

        tvShareHaibao.setOnClickListener(v -> {
            if (!ClickFilter.filter())return;
            // No poster is in bitmaps until the first one finishes loading, so this early return
            // avoids get() on an empty list.
            if (bitmaps.size() == 0) return;
            WXSharedUtils.shareImg(bitmaps.get(pager.getCurrentItem()),2);
        });
    }


    @Override
    protected void setData() {
        // Starts the chain QR code, then avatar, then poster list, then pager.
        getQRCodeBitmap();
    }

    /**
     * Decoded QR image; it stays null if decoding fails on the first attempt.
     */
    Bitmap codeBitmap;
    private void getQRCodeBitmap() {
        Connector.getMealQRCode(this, token, 2, -1, -1, s -> {
            LogUtil.e("二维码图片url："+s);
            MealQRBean mealQRBean = new Gson().fromJson(s, MealQRBean.class);
            if(mealQRBean.getCode() == 200){
                try {
                    // The URL text is split at commas and element 1 is decoded as base64. Text
                    // without a comma throws here, the catch swallows it, and codeBitmap keeps its
                    // previous value.
                    byte[] decodedString = Base64.decode(mealQRBean.getData().getUrl().split(",")[1], Base64.DEFAULT);
                    codeBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Without a QR image the chain stops, so no posters are requested.
                if (codeBitmap == null) return;
                String head = (String) SPUtils.get("img_head", "");
                // A missing or empty "img_head" value falls back to a fixed default avatar image.
                if (TextUtils.isEmpty(head)){
                    head = "http://oss.example/uploads/idcard/20190510/0ffc72febbf11dae4b54d65a84d9e7fa000b96e3.jpg";
                }

                Glide.with(App.content).load(head).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The QR code is scaled to 370x370 before the avatar is added. Both
                        // callbacks assign logoCodeBitmap before calling getPosterList, which
                        // composites it onto every poster.
                        logoCodeBitmap = QRCodeUtil.addLogo(ImageUtil.zoomBitmap(codeBitmap,370,370),resource);
                        getPosterList();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed avatar load does not stop the posters; they get the plain
                        // scaled QR code instead.
                        logoCodeBitmap = ImageUtil.zoomBitmap(codeBitmap,370,370);
                        getPosterList();
                    }
                });

            } else {
                // A non-200 code shows the server's message and loads nothing further.
                ToastUtil.showShortToast(mealQRBean.getMessage());
            }
        });
    }

    Bitmap logoCodeBitmap;

    final void getPosterList(){
        Connector.posterList(this, 1, s -> {
            LogUtil.d("邀请海报："+s);
            PosterListBean mPosterListBean = new Gson().fromJson(s, PosterListBean.class);
            if (mPosterListBean.getCode() == 200){
                // The list is emptied before any new loads start, so a repeated call rebuilds the
                // pager from zero pages.
                bitmaps.clear();
                for (int i = 0; i < mPosterListBean.getData().size(); i++) {
                    String pic = mPosterListBean.getData().get(i).getPic();
                    // Each poster loads on its own. bitmaps and mUrls therefore both fill in
                    // completion order, so they stay aligned.
                    Glide.with(this).load(pic).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            mUrls.add(pic);
                            // mergeBitmap draws onto a new bitmap, leaving the loaded poster
                            // untouched. Because initPager runs after each load, the pager grows
                            // by one page per finished poster.
                            bitmaps.add(mergeBitmap(resource, logoCodeBitmap));
                            initPager();
                        }
                    });
                }
            } else {
                ToastUtil.showShortToast(mPosterListBean.getMessage());
            }
        });
    }

    /**
     * Created lazily by the first initPager call and reused for later notifications.
     */
    private MyAdapter pagerAdapter;

    final void initPager(){
        if (pagerAdapter == null){
            // The adapter holds the same list reference, so later appends appear after
            // notifyDataSetChanged.
            pagerAdapter = new MyAdapter(bitmaps);
            pager.setAdapter(pagerAdapter);
            // With clipping off, pages may draw outside the pager's bounds. Three pages on each
            // side stay attached, 10 px apart, and ZoomOutPageTransformer scales them as they
            // scroll.
            pager.setClipChildren(false);
            pager.setOffscreenPageLimit(3);
            pager.setPageMargin(10);
            pager.setPageTransformer(true, new ZoomOutPageTransformer());
        }
        pagerAdapter.notifyDataSetChanged();
        // Jumps once, when the list first grows past four pages.
        if (bitmaps.size() == 5)pager.setCurrentItem(3);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    /**
     * A single list shared by the whole class rather than by each activity instance. The adapter
     * and the share and save actions index it by pager position.
     */
    public static List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * One page per bitmap. Its bitmaps field shadows the static list but holds the reference
     * passed in by initPager.
     */
    class MyAdapter extends PagerAdapter {

        List<Bitmap> bitmaps;

        public MyAdapter(List<Bitmap> bitmaps) {
            this.bitmaps = bitmaps;
        }

        @Override
        public int getCount() {
            return bitmaps.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh. PagerAdapter requires it to be added to the container
            // and returned as the page's key, which the last two lines do.
            View inflate = getLayoutInflater().inflate(R.layout.item_img, container, false);
            ImageView viewById = inflate.findViewById(R.id.img_item_img);
            // Rounds the poster's corners by 15 dp, converted to pixels.
            RoundedBitmapDrawable dr =  RoundedBitmapDrawableFactory.create(getResources(), bitmaps.get(position));
            dr.setCornerRadius(UIhelper.dip2px(15));
            viewById.setImageDrawable(dr);
            viewById.setOnClickListener(v -> {
                if (!ClickFilter.filter())return;
                // Passes request code 1001 and this page's position; mUrls follows the same order
                // as bitmaps.
                PhotoActivity.intentStart(YaoqingActivity.this,1001,mUrls,position);
            });

            viewById.setOnLongClickListener(view -> {
                // Returning true below consumes the long press, so the click listener does not
                // also fire.
                CustomDialog.showDialog(YaoqingActivity.this, "保存当前邀请海报？", true,new CustomDialog.IDialogListener() {
                    @Override
                    public void dialogCancelListener(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void dialogOKListener(Dialog dialog, View v) {
                        if (!ClickFilter.filter())return;
                        dialog.dismiss();
                        // The bitmap is saved only after both storage permissions are granted; a
                        // refusal just shows a toast.
                        AndPermission.with((Context) mContext)
                                .runtime()
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                                .onGranted(permissions -> {
                                    UIhelper.showLoadingDialog(mContext);
                                    // Saves the bitmap at the pager's current item, not at the
                                    // position captured for this page.
                                    ImageUtil.saveBitmap(mContext, bitmaps.get(pager.getCurrentItem()));
                                    // The success toast and the loading-dialog dismissal run on a
                                    // fixed 2000 ms delay, not tied to when saveBitmap returns.
                                    pager.postDelayed(() -> {
                                        ToastUtil.showShortToast("邀请海报保存成功！");
                                        UIhelper.stopLoadingDialog();
                                    },2000);
                                }).onDenied(permissions -> {
                                    showToast("权限申请失败");
                                }).start();
                    }
                });
                return true;
            });
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject( View view,  Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }
    }

    /**
     * 将二维码图片绘制到海报水平居中、垂直中部偏下的位置
     */
    final Bitmap mergeBitmap(Bitmap backBitmap, Bitmap frontBitmap) {
        int backBitmapWidth = backBitmap.getWidth();
        int backBitmapHeight = backBitmap.getHeight();
        int frontBitmapWidth = frontBitmap.getWidth();
        int frontBitmapHeight = frontBitmap.getHeight();

        // The output has the poster's size and config; the QR image is drawn at its own size
        // without scaling.
        Bitmap bitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(),backBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        // An identity matrix draws the poster unscaled at the origin.
        canvas.drawBitmap(backBitmap, matrix, null);
        // For a 1000x1600 poster, a 370x370 QR code and dip2px(10) = 30, x = 500 - 185 = 315 and y
        // = 800 + 740 / 3 - 30 = 800 + 246 - 30 = 1016.
        canvas.drawBitmap(frontBitmap,backBitmapWidth / 2 - frontBitmapWidth / 2, backBitmapHeight / 2 + frontBitmapHeight * 2 / 3 - UIhelper.dip2px(10), null);
        return bitmap;
    }

    /**
     * 根据本地保存的邀请码生成对应分享地址
     */
    private String getRecordUrl(){
        // The code is re-read on each call, so the link reflects the currently stored value.
        record = (String) SPUtils.get("user_record", "");
        StringBuilder stringBuilder = new StringBuilder();
        // The path is appended directly to mainurl, followed by "?recode=" and the code.
        stringBuilder.append(NetInterface.getInstance().mainurl)
                .append("wechat_html/page/homePage/register.html")
                .append("?recode=").append(record);
        return stringBuilder.toString();
    }
}
