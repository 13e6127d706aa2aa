/*
 * Screen for sharing one product: it loads the product's details by the "id" extra, fills the
 * share text and a horizontal strip of carousel images, then builds a poster bitmap. The poster is
 * built by a network call for a QR code and a poster URL, then three nested Glide loads (QR code,
 * user avatar, background), each one starting inside the previous callback. The finished poster is
 * kept in endBitmap, which the share-image and save buttons read. The loading dialog opened in
 * setView is closed on every shown failure branch of that chain, or after the poster is built.
 */
package com.melvozo.zl.details;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.GoodsDetailsData;
import com.melvozo.zl.data.MealQRBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.QRCodeUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.WXSharedUtils;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.net.NetInterface;
import com.melvozo.zl.utils.pop.SharePop;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.ImageUtil;
import com.melvozo.zl.utils.rwf.PhotoActivity;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share_img)
    RelativeLayout shareImg;
    @BindView(R.id.share_link)
    RelativeLayout shareLink;
    @BindView(R.id.save_img)
    RelativeLayout saveImg;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_select_all)
    TextView selectAll;
    @BindView(R.id.haibao_img)
    ImageView haibaoImg;
    @BindView(R.id.haibao_check)
    CheckBox haibaoCheck;
    @BindView(R.id.copeshow)
    TextView copeshow;
    /**
     * Stays null until the details request returns code 200, so every button except back returns
     * early before that.
     */
    GoodsDetailsData.DataBean mGoodsDetail;
    private ArrayList<String> mUrls = new ArrayList<>();
    private ShareImgItemAdapter shareImgItemAdapter;

    /**
     * Compared with the "type" extra in setView; when it equals TYPE_FROM_HOT the share-link
     * button is hidden.
     */
    public static int TYPE_FROM_DETAIL = 10121;
    public static int TYPE_FROM_HOT = 10122;
    /**
     * goods id
     **/
    private String id;
    /**
     * Referral value stored under "user_record", appended to the link built in getShareLink;
     * defaults to an empty string.
     */
    private String recode;

    private int type;

    @Override
    protected int setLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void getIntentData() {
        recode = (String) SPUtils.get("user_record", "");
        Bundle bundle = getIntent().getExtras();
        // getExtras() is used without a null check, so the caller must pass a bundle holding "id"
        // and "type".
        id = bundle.getString("id");
        type = bundle.getInt("type");
    }

    @Override
    protected void setView() {
        // Shown before the details request and closed by getGoodsDetail or getQRCodeBitmap,
        // depending on where the chain stops.
        UIhelper.showLoadingDialog(mContext);
        // One row with horizontal orientation lays the carousel images out as a single
        // sideways-scrolling strip.
        recycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        if (type == TYPE_FROM_HOT) {
            shareLink.setVisibility(View.GONE);
        } else {
            shareLink.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void setData() {
        getGoodsDetail();
    }

    @OnClick({R.id.back, R.id.share_img, R.id.share_link, R.id.save_img, R.id.tv_select_all, R.id.haibao_img})
    public void onViewClicked(View view) {
        // When ClickFilter.filter() returns false the click is dropped, including the back button.
        if (!ClickFilter.filter()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_img:
                if (mGoodsDetail == null) {
                    return;
                }
                // Both share paths first copy the share text to the clipboard and play the
                // copeshow banner, then open the share popup.
                UIhelper.copyToClipboard(this,content.getText().toString());
                MyToast();
                SharePop pop = new SharePop(this);

                pop.showPopupWindow();
                pop.findViewById(R.id.share_haoyou).setOnClickListener(view1 -> {
                    pop.dismiss();
                    // Shares the finished poster, passing 2 for the share_haoyou button and 1 for
                    // share_pengyouquan.
                    WXSharedUtils.shareImg(endBitmap, 2);
                });
                pop.findViewById(R.id.share_pengyouquan).setOnClickListener(view1 -> {
                    pop.dismiss();
                    WXSharedUtils.shareImg(endBitmap, 1);
                });
                break;
            case R.id.share_link:
                if (mGoodsDetail == null) {
                    return;
                }
                UIhelper.copyToClipboard(this,content.getText().toString());
                MyToast();

                SharePop pop2 = new SharePop(this);

                pop2.showPopupWindow();
                pop2.findViewById(R.id.share_haoyou).setOnClickListener(view1 -> {
                    // The product picture is fetched first; runOnUiThread keeps the popup
                    // dismissal and the share call on the main thread, whatever thread getImage
                    // calls back on.
                    WXSharedUtils.getImage(mGoodsDetail.getDetails().getProduct_pic(), bitmap -> {
                        runOnUiThread(() -> {
                            pop2.dismiss();
                            WXSharedUtils.shareLink(getShareLink(),
                                    mGoodsDetail.getDetails().getProduct_name(),
                                    mGoodsDetail.getDetails().getShare_desc(), bitmap, 2);
                        });
                    });
                });
                pop2.findViewById(R.id.share_pengyouquan).setOnClickListener(view1 -> {
                    WXSharedUtils.getImage(mGoodsDetail.getDetails().getProduct_pic(), bitmap -> {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pop2.dismiss();
                                WXSharedUtils.shareLink(getShareLink(), mGoodsDetail.getDetails().getProduct_name(),
                                        mGoodsDetail.getDetails().getShare_desc(),
                                        bitmap, 1);
                            }
                        });

                    });
                });
                break;
            case R.id.save_img:
                if (mGoodsDetail == null) {
                    return;
                }
                if (shareImgItemAdapter != null) {
                    // Saving needs at least one carousel image selected or the poster checkbox
                    // ticked; this check runs only once the adapter exists.
                    if (shareImgItemAdapter.isUnselect() && !haibaoCheck.isChecked()) {
                        ToastUtil.showShortToast("请选择图片！");
                        return;
                    }
                }
                AndPermission.with(mContext)
                        .runtime()
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .onGranted(permissions -> {
                            UIhelper.showLoadingDialog(ShareActivity.this);
                            // The poster is saved from the bitmap already in memory, while
                            // carousel images are loaded again through Glide.
                            if (haibaoCheck.isChecked()) {
                                // 海报
                                ImageUtil.saveBitmap(ShareActivity.this, endBitmap);
                            }
                            for (int i = 0; i < shareImgItemAdapter.status.size(); i++) {
                                // A status entry of 1 marks a selected image; each selected image
                                // is saved in its own Glide callback, in whatever order the loads
                                // finish.
                                if (shareImgItemAdapter.status.get(i) == 1) {
                                    Glide.with(ShareActivity.this)
                                            .load(shareImgItemAdapter.getItem(i))
                                            .asBitmap()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                                                    ImageUtil.saveBitmap(ShareActivity.this, bitmap);
                                                }
                                            });
                                }
                            }
                            // The dialog closes and the success toast appears on a fixed 2500 ms
                            // timer, not tied to the Glide loads above.
                            recycler.postDelayed(() -> {
                                UIhelper.stopLoadingDialog();
                                ToastUtil.showShortToast("保存成功！");
                            }, 2500);
                        }).onDenied(data -> showToast("权限申请失败")).start();
                break;
            case R.id.haibao_img:
                if (mGoodsDetail == null) {
                    return;
                }
                // Tapping the poster image toggles its checkbox, so the poster can be selected
                // without hitting the small box.
                haibaoCheck.setChecked(!haibaoCheck.isChecked());
                break;
            case R.id.tv_select_all:
                // The poster checkbox is ticked before the null check, so it changes even when the
                // details have not loaded.
                haibaoCheck.setChecked(true);
                if (mGoodsDetail == null) {
                    return;
                }
                if (shareImgItemAdapter != null) {
                    shareImgItemAdapter.selectAll();
                }
                break;
        }
    }

    private void MyToast() {
        // Slides the copeshow banner down over 250 ms, then, 2000 ms after the set starts, slides
        // it back up over 250 ms; fillAfter keeps each end position, and the false argument lets
        // each animation keep its own interpolator.
        AnimationSet animationSet = new AnimationSet(false);

        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, UIhelper.dip2px(-60f), UIhelper.dp2px(40));
        translateAnimation.setDuration(250);
        translateAnimation.setFillAfter(true);
        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, UIhelper.dp2px(40), UIhelper.dip2px(-60f));
        translateAnimation1.setDuration(250);
        translateAnimation1.setFillAfter(true);
        translateAnimation1.setStartOffset(2000);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(translateAnimation1);
        copeshow.startAnimation(animationSet);
    }

    private void initUI() {
        // The share text is the product name, one space, then the share URL; setSpanLin depends on
        // exactly this layout.
        content.setText(mGoodsDetail.getDetails().getProduct_name() + " " + mGoodsDetail.getDetails().getShareurl());
        setSpanLin(content, mGoodsDetail.getDetails().getProduct_name());

        // The carousel list is cast to ArrayList and handed to both the adapter and PhotoActivity,
        // so both see the same list.
        mUrls = (ArrayList<String>) mGoodsDetail.getDetails().getProduct_carousel();
        shareImgItemAdapter = new ShareImgItemAdapter(mUrls);
        recycler.setAdapter(shareImgItemAdapter);
        shareImgItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!ClickFilter.filter()) {
                return;
            }
            // Opens the full-screen viewer at the tapped image, with request code 1002.
            PhotoActivity.intentStart(ShareActivity.this, 1002, mUrls, position);
        });
        shareImgItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_check:
                    // Only the item_check child toggles selection; a tap elsewhere on the item
                    // opens the viewer instead.
                    shareImgItemAdapter.setStatus(position);
                    break;
            }
        });
        // The poster is built only after the details arrive, because the request needs the same
        // product id and the UI is already filled.
        getQRCodeBitmap();
    }

    /**
     * Parts of the poster: the raw QR code, the QR code with the avatar in its centre area, and
     * the final merged poster; all stay null until the Glide chain finishes.
     */
    Bitmap codeBitmap;
    Bitmap logoCodeBitmap;
    Bitmap endBitmap;

    private void getQRCodeBitmap() {
        // 二维码地址
        String codeurl = NetInterface.getInstance().mainurl + "wechat_html/page/homePage/productDetails.html";
        // The page address is sent with the product id so the server can return a QR code and a
        // poster background for it.
        Connector.goodsSharePoster(this, token, id, codeurl, s -> {
            LogUtil.e("二维码图片url：" + s);
            MealQRBean mBean = new Gson().fromJson(s, MealQRBean.class);
            // Any code other than 200 closes the dialog and shows the server's message, leaving
            // endBitmap null.
            if (mBean.getCode() == 200) {
                Glide.with(App.content).load(mBean.getData().getQRCode() + "")
                        .asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        UIhelper.stopLoadingDialog();
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                        codeBitmap = resource;
                        // The avatar URL comes from preferences under "img_head", with a built-in
                        // default image when it is empty.
                        String s = (String) SPUtils.get("img_head", "");
                        if (TextUtils.isEmpty(s)) {
                            s = "http://oss.example/uploads/default_head.jpg";
                        }
                        Glide.with(App.content).load(s).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                UIhelper.stopLoadingDialog();
                            }

                            @Override
                            public void onResourceReady(Bitmap resource1, GlideAnimation<? super Bitmap> animation) {
                                // The background is loaded last because the QR code's size is
                                // derived from its width.
                                Glide.with(App.content).load(mBean.getData().getPoster() + "").asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        UIhelper.stopLoadingDialog();
                                    }

                                    @Override
                                    public void onResourceReady(Bitmap resource2, GlideAnimation<? super Bitmap> animation) {
                                        // The QR code is scaled to a square 130/750 of the poster
                                        // width, then the avatar is added as its logo; for
                                        // example, a poster 750 px wide gives a 130 px square and
                                        // one 1500 px wide gives 260 px.
                                        logoCodeBitmap = QRCodeUtil.addLogo(ImageUtil.zoomBitmap(codeBitmap, resource2.getWidth() * 130.0 / 750.0, resource2.getWidth() * 130.0 / 750.0), resource1);
                                        endBitmap = mergeBitmap(resource2, logoCodeBitmap, mBean.getData().getCity_name());

                                        // The loading dialog opened in setView is closed here
                                        // once the poster is built.
                                        UIhelper.stopLoadingDialog();
                                        if (endBitmap == null) {
                                            return;
                                        }
                                        DisplayMetrics dm = new DisplayMetrics();
                                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                                        int screenWidth = dm.widthPixels;
                                        // The poster is shown at full size only when it fits the
                                        // screen width; otherwise a scaled copy is shown, while
                                        // endBitmap itself keeps full size for sharing and saving.
                                        if (endBitmap.getWidth() <= screenWidth) {
                                            if (endBitmap == null) {
                                                return;
                                            }
                                            // haibaoImg is checked before use because this
                                            // callback can run after the views are no longer
                                            // bound.
                                            if (haibaoImg == null) {
                                                return;
                                            }
                                            haibaoImg.setImageBitmap(endBitmap);
                                        } else {
                                            // Height is scaled in proportion to width; for
                                            // example, a 1500×2400 poster on a 1080 px screen
                                            // becomes 1080×1728.
                                            int dstHeight = endBitmap.getHeight() * screenWidth / endBitmap.getWidth();
                                            Bitmap bitmap = Bitmap.createScaledBitmap(endBitmap, screenWidth, dstHeight, true);
                                            if (bitmap == null) {
                                                return;
                                            }
                                            if (haibaoImg == null) {
                                                return;
                                            }
                                            haibaoImg.setImageBitmap(bitmap);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            } else {
                UIhelper.stopLoadingDialog();
                ToastUtil.showShortToast(mBean.getMessage());
            }
        });

    }

    final Bitmap mergeBitmap(Bitmap bitmap1, Bitmap bitmap2, String city_name) {
        int height1 = bitmap1.getHeight();
        int height2 = bitmap2.getHeight();
        // The result has the background's size and pixel config, so anything drawn past its edges
        // is clipped.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), bitmap1.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap1, new Matrix(), null);

        // 二维码画在左下角，距底部和左边的距离
        int sy = 25;
        // The QR code's bottom edge sits 25 px above the poster's bottom; for example, a poster
        // 1334 px high with a 130 px code puts its top at 1334 − 130 − 25 = 1179.
        int x = 25;
        // 将图片画上去
        canvas.drawBitmap(bitmap2, x, (height1 - height2) - sy, null);
        TextPaint textPaint1 = new TextPaint();
        textPaint1.setAntiAlias(true);//抗锯齿
        textPaint1.setFilterBitmap(true);//对位图进行滤波处理
        textPaint1.setColor(getResources().getColor(R.color.text_33));//字体颜色
        textPaint1.setFakeBoldText(true);//中黑
        textPaint1.setTextSize(36);//字体大小

        // These are fixed pixel coordinates for the text baseline and do not scale with the
        // background size, unlike the QR code.
        int left = 216 /* 左边起始位置 */;
        int top = 1220 /* 顶部位置 */;

        canvas.drawText(city_name, left, top, textPaint1);

        return newBitmap;
    }

    final String getShareLink() {
        // id and recode are joined in as they are; for example, id "42" and recode "abc" give
        // …productDetails.html?productId=42&recode=abc.
        return NetInterface.getInstance().mainurl + "wechat_html/page/homePage/productDetails.html?productId=" + id + "&recode=" + recode;
    }

    private void getGoodsDetail() {
        // token, lat and lng are inherited fields; the false argument is passed through to
        // Connector unchanged.
        Connector.GoodsDetails(this, token, lat, lng, id, false, s -> {
            LogUtil.d("tag", "商品详情" + s);
            GoodsDetailsData mGoodsDetails = new Gson().fromJson(s, GoodsDetailsData.class);
            // On success the details are stored before initUI runs, because initUI and every later
            // handler read mGoodsDetail.
            if (mGoodsDetails.getCode() == 200) {
                mGoodsDetail = mGoodsDetails.getData();
                initUI();
            } else {
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * 设置彩色字体
     */
    private void setSpanLin(TextView view, String minutes) {

        // Skips the product name and the following space, so only the URL part gets colour and
        // underline; with the name "Tea" the span runs from index 4 to the end.
        int indexOf2 = minutes.length() + 1;


        String string = view.getText().toString();

        SpannableString ss = new SpannableString(string);


        //设置字体前景色
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_orange_gray)), indexOf2, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), indexOf2, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(ss);
    }
}
