/*
 * Fetches poster background images from the server, builds a QR code that links to a share page
 * for the products passed in, and shows each background as a page in a ViewPager together with the
 * QR code and a grid of those products. Data flows in order: getIntentData fills mData, setData
 * fills mUrls, getLogoQRBitmap loads the user's avatar and sets qrBitmap, and only then initPager
 * creates the adapter. The adapter records which page is primary. The save and share buttons draw
 * that page into a bitmap and pass it to storage or to WeChat sharing.
 */
package com.melvozo.zl.home.index;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.PosterListBean;
import com.melvozo.zl.data.ProductPosterUrlBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.QRCodeUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.WXSharedUtils;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.net.NetInterface;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.ImageUtil;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.yaoqing.ZoomOutPageTransformer;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PosterShareActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.root_title)
    RelativeLayout rootTitle;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.share_friend)
    RelativeLayout shareFriend;
    @BindView(R.id.share_line)
    RelativeLayout shareLine;
    @BindView(R.id.save_img)
    RelativeLayout saveImg;
    /**
     * Created lazily in initPager, so it stays null until the QR code exists; the share cases
     * check for that.
     */
    private MyAdapter pagerAdapter;
    /**
     * One instance shared by every page; it must be set before initPager runs, or pages would show
     * no code.
     */
    private Bitmap qrBitmap;
    /**
     * One poster background URL per page; getCount reads its size.
     */
    private List<String> mUrls = new ArrayList<>();
    /**
     * Replaced wholesale in getIntentData; the same list feeds each page's product grid and the
     * ids in getShareLink.
     */
    private List<ProductPosterUrlBean.DataBean> mData = new ArrayList<>();

    @Override
    protected void getIntentData() {
        // The extra must hold a serialized list of DataBean; the cast is unchecked.
        mData = (List<ProductPosterUrlBean.DataBean>) getIntent().getSerializableExtra("goodsList");
    }

    @Override
    protected void setView() {
        title.setText("选择分享样式");
    }

    @Override
    protected void setData() {
        // Pages are built only on code 200; any other code shows the server message and leaves the
        // pager without an adapter.
        Connector.posterList(this, 2, s -> {
            LogUtil.d("邀请海报：" + s);
            Gson gson = new Gson();
            PosterListBean bean = gson.fromJson(s, PosterListBean.class);
            if (bean.getCode()==200){
                for (int i = 0; i < bean.getData().size(); i++) {
                    // URLs are appended, so page order follows the response order.
                    mUrls.add(bean.getData().get(i).getPic());
                }
                // Started after mUrls is filled, so the pager sees both the URLs and the QR code
                // when it is created.
                getLogoQRBitmap();
            }else {
                ToastUtil.showShortToast(bean.getMessage());
            }

        });
    }

    private void initPager() {
        // Setup runs once; later calls only refresh the existing adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new MyAdapter();
            pager.setAdapter(pagerAdapter);
            // Turning off clipping and keeping three pages alive on each side lets the
            // neighbouring pages show beside the current one under the zoom transformer.
            pager.setClipChildren(false);
            pager.setOffscreenPageLimit(3);
            pager.setPageMargin(10);
            pager.setPageTransformer(true, new ZoomOutPageTransformer());
        }
        pagerAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.back, R.id.share_friend, R.id.share_line, R.id.save_img,})
    public void onClick(View view) {
        // The click is dropped whenever ClickFilter.filter() returns false.
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save_img:
                // Storage permissions are requested at runtime, and the page is captured only
                // after they are granted.
                AndPermission.with(mContext)
                        .runtime()
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(data -> {
                            // The capture size is fixed at 200 by 355 dp, whatever the page's real
                            // size, so any part of the page outside that box is cut off.
                            Bitmap bitmap = Bitmap.createBitmap(UIhelper.dp2px(200), UIhelper.dp2px(355), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            pagerAdapter.getCurrentView().draw(canvas);
                            UIhelper.showLoadingDialog(this);
                            ImageUtil.saveBitmap(this, bitmap);
                            // The success toast and the closing of the loading dialog are posted
                            // on the pager after a fixed 2000 ms delay.
                            pager.postDelayed(() -> {
                                ToastUtil.showShortToast("保存图片成功！");
                                UIhelper.stopLoadingDialog();
                            }, 2000);
                        })
                        .onDenied(data -> showToast("权限申请失败"))
                        .start();
                break;
            case R.id.share_friend:
                // Before the QR code is ready the adapter is null, and before the pager has set a
                // primary item the current view is null; in either case the button does nothing.
                if (pagerAdapter == null || pagerAdapter.getCurrentView() == null) break;
                Bitmap bitmap = Bitmap.createBitmap(UIhelper.dp2px(200), UIhelper.dp2px(355), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                LogUtil.e(pager.getCurrentItem() + "");
                pagerAdapter.getCurrentView().draw(canvas);
                // The two share buttons differ only in the int passed here.
                WXSharedUtils.shareImg(bitmap, 2);

                break;
            case R.id.share_line:
                if (pagerAdapter == null || pagerAdapter.getCurrentView() == null) break;
                Bitmap bitmap1 = Bitmap.createBitmap(UIhelper.dp2px(200), UIhelper.dp2px(355), Bitmap.Config.ARGB_8888);
                Canvas canvas1 = new Canvas(bitmap1);
                pagerAdapter.getCurrentView().draw(canvas1);
                WXSharedUtils.shareImg(bitmap1, 1);
                break;
        }
    }

    /**
     * 获取头像 生成二维码
     */
    private void getLogoQRBitmap() {
        // The avatar URL comes from shared preferences; if it is empty, a fixed image URL is used
        // instead so a logo can still be drawn.
        String headIcon = (String) SPUtils.get("img_head","");
        if (TextUtils.isEmpty(headIcon)) {
            headIcon = "http://oss.poster-assets.example/uploads/idcard/20190510/0ffc72febbf11dae4b54d65a84d9e7fa000b96e3.jpg";
        }
        // Loading with the application context keeps the request from being bound to this
        // activity's lifecycle.
        Glide.with(App.content).load(headIcon).asBitmap().into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                //生成二维码
                qrBitmap = QRCodeUtil.createQRCodeWIthLogo(getShareLink(), 150, 150, resource);
                // Both outcomes end in initPager, so the pages appear whether or not the avatar
                // loads.
                initPager();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // Without the avatar the QR code has no logo, and the posters still show.
                qrBitmap = QRCodeUtil.createQRCodeBitmap(getShareLink(), 150, 150);
                initPager();
            }
        });
    }

    /**
     * Joins every product id with commas and appends them, with the stored user record, as query
     * parameters on the share page. For ids 11 and 42 the loop gives "11,42,", and trimming gives
     * proList=11,42.
     */
    public String getShareLink() {
        String recode = (String) SPUtils.get("user_record","");
        String productIds = "";
        for (int i = 0; i < mData.size(); i++) {
            productIds += mData.get(i).getProduct_id()+",";
        }
        // Drops the trailing comma that the loop leaves after the last id.
        productIds = productIds.substring(0,productIds.length()-1);
       return NetInterface.getInstance().mainurl
                + "wechat_html/page/everydayFaddish/shareProductList.html" +
                "?proList=" + productIds + "&recode=" + recode;
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_poster_share;
    }

    /**
     * Shows one page per poster URL and remembers the page the pager currently treats as primary.
     */
    private class MyAdapter extends PagerAdapter {
        private View currentView;

        public MyAdapter() {
        }

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            // ViewPager calls this with the object returned by instantiateItem for the page in
            // front; the save and share actions capture it.
            currentView = (View) object;
        }

        public View getCurrentView() {
            return currentView;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated anew and gets its own grid adapter over the same shared mData
            // list.
            View view = getLayoutInflater().inflate(R.layout.item_list_poster, container, false);
            ImageView bg = view.findViewById(R.id.iv_bg);
            Glide.with(PosterShareActivity.this).load(mUrls.get(position)).into(bg);
            ImageView qr = view.findViewById(R.id.iv_qr);
            qr.setImageBitmap(qrBitmap);
            RecyclerView recyclerView = view.findViewById(R.id.rv);
            // The product grid has three columns.
            recyclerView.setLayoutManager(new GridLayoutManager(PosterShareActivity.this, 3, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(new BaseQuickAdapter<ProductPosterUrlBean.DataBean, BaseViewHolder>(R.layout.item_grid_collect_poster, mData) {
                @Override
                protected void convert(BaseViewHolder holder, ProductPosterUrlBean.DataBean item) {
                    ImageView img = holder.getView(R.id.iv_goods);
                    Glide.with(PosterShareActivity.this).load(item.getProduct_pic())
                            .bitmapTransform(new RoundedCornersTransformation(PosterShareActivity.this, UIhelper.dp2px(4), 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(img);
                }
            });
            // The view must be added to the container and returned as the key, because
            // isViewFromObject compares the two by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
