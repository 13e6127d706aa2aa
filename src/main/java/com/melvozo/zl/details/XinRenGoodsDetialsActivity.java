/*
 * Shows the detail page for one product, fetched by the id passed in the launching intent. getData
 * parses the response and fills the banner, the price-option (SKU) and shop selectors, the tags,
 * four HTML sections and a paged grid of recommended products. MoreType and MoreDian copy the
 * chosen SKU and shop into shared fields such as saleID, address and the coordinates, which the
 * click handler later reads to buy or to navigate. Clicks are ignored until mGoodsDetail is set,
 * so nothing acts on the fields before the first successful response. Buying takes two taps on the
 * shopping button: the first opens the SKU panel and the second proceeds.
 */
package com.melvozo.zl.details;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.GoodsDetailsData;
import com.melvozo.zl.order.ConfirmPayActivity;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.NavigateUtil;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.utils.widget.CustomDialog;
import com.melvozo.zl.utils.widget.ObservableScrollView;
import com.melvozo.zl.utils.widget.TimeOverView1;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class XinRenGoodsDetialsActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.banner)
    ViewPager banner;
    @BindView(R.id.menu)
    LinearLayout menu;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_content)
    TextView goodsContent;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_price1)
    TextView goodsPrice1;
    @BindView(R.id.kaiqiangtime)
    TimeOverView1 kaiqiangtime;
    @BindView(R.id.kucun)
    TextView kuCun;
    @BindView(R.id.yishou)
    TextView yiShou;
    @BindView(R.id.menu1)
    RelativeLayout menu1;
    @BindView(R.id.scroll)
    ObservableScrollView scroll;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.points)
    LinearLayout points;
    @BindView(R.id.goods_product)
    WebView goodsProduct;
    @BindView(R.id.goods_description)
    WebView goodsDescription;
    @BindView(R.id.goods_yongjin)
    TextView goodsYongjin;
    @BindView(R.id.useinfo)
    RelativeLayout useinfo;
    @BindView(R.id.description)
    RelativeLayout description;
    @BindView(R.id.useinfo1)
    RelativeLayout useinfo1;
    @BindView(R.id.description1)
    RelativeLayout description1;
    @BindView(R.id.hideview)
    LinearLayout hideview;
    @BindView(R.id.index)
    LinearLayout index;
    @BindView(R.id.page2)
    LinearLayout page2;
    @BindView(R.id.shopping)
    TextView shopping;
    @BindView(R.id.shopping_over)
    TextView shoppingOver;
    @BindView(R.id.shared)
    TextView shared;
    @BindView(R.id.yongjintext)
    TextView yongjinText;
    @BindView(R.id.kaiqiang)
    RelativeLayout kaiqiang;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.tagrecycler)
    TagFlowLayout tagRecycler;
    @BindView(R.id.goods_address_view)
    RelativeLayout goodsAddressView;
    @BindView(R.id.goods_address)
    TextView goodsAddress;
    @BindView(R.id.shangjia_recycler)
    TagFlowLayout shangjiaRecycler;
    @BindView(R.id.shopping_end)
    TextView shoppingEnd;
    @BindView(R.id.tv_banner_num)
    TextView tvBannerNum;
    @BindView(R.id.goods_usage)
    WebView goodsUsage;
    @BindView(R.id.goods_notice)
    WebView goodsNotice;
    @BindView(R.id.useinfo_icon)
    View useinfoIcon;
    @BindView(R.id.description_icon)
    View descriptionIcon;
    @BindView(R.id.useinfo_icon1)
    View useinfoIcon1;
    @BindView(R.id.description_icon1)
    View descriptionIcon1;
    @BindView(R.id.guige_recycler)
    TagFlowLayout guigeRecycler;
    @BindView(R.id.guige_name)
    TextView guigeName;
    @BindView(R.id.guigetype)
    TextView guigeType;
    @BindView(R.id.guige_img)
    ImageView guigeImg;
    @BindView(R.id.guige_price)
    TextView guigePrice;
    @BindView(R.id.guige_kucun)
    TextView guigeKucun;
    @BindView(R.id.guige_yishou)
    TextView guigeYishou;
    @BindView(R.id.guige_view)
    RelativeLayout guigeView;
    @BindView(R.id.guige_close)
    ImageView guigeClose;
    @BindView(R.id.ll_commission)
    LinearLayout llCommission;
    /**
     * Address and coordinates of the selected shop, written by MoreDian and passed to NavigateUtil
     * when the address row is tapped.
     */
    private String address;
    private String mLat;
    private String mLon;
    @BindView(R.id.rv_show_sku)
    RecyclerView rvShowSku;
    @BindView(R.id.include_view)
    RelativeLayout includeView;

    /**
     * One RecyclerView page per group of recommended products, built in initHot.
     */
    private List<View> viewPagerList;

    /**
     * Number of recommended products per page; initHot divides the list size by this to get
     * totalPage.
     */
    private int mPageSize = 4;
    private int totalPage;
    private ImageView[] ivPoints;

    /**
     * Set to hideview's height after the first layout, but onScrollChanged overwrites it with
     * menu.getTop() on every scroll.
     */
    private int heigh;
    private String id;
    private int miandan;
    /**
     * Sale end and start times from the response, compared against DateUtils.dateToStamp(), so
     * both must be in the same unit for the on-sale checks to hold.
     */
    private int overtime;
    private int startTime;
    private String goodsID;
    private String content;
    private String zigou;
    private String fenxiang;
    /**
     * String form of the selected SKU's price_id, sent to ConfirmPayActivity as "saleid".
     */
    private String saleID;
    private WebSettings webSettings1;
    private WebSettings webSettings2;
    private int level;
    private WebSettings webSettings01;
    private WebSettings webSettings02;
    private List<GoodsDetailsData.DataBean.PriceBean> priceList;
    private List<GoodsDetailsData.DataBean.DetailsBean.ShopBean> shopList;
    private List<GoodsDetailsData.DataBean.DetailsBean.ProductTagsBean> tagList;
    private List<GoodsDetailsData.DataBean.HotpushBean> hotList;
    /**
     * One Bundle reused for both the share and the purchase screens, so keys put by one flow stay
     * in it and are also sent by the other.
     */
    private Bundle bundle;
    /**
     * 0 while the SKU panel (includeView) is hidden and 1 while it is shown; the shopping button
     * reads it to decide between opening the panel and going on to purchase.
     */
    private int guigeShow =0 ;
    private multiShopAdapter multiShopAdapter;
    private GoodsSkuAdapter goodsSkuAdapter;
    /**
     * 拨打电话
     */
    String mCurrShopTel;
    /**
     * Null until a response with code 200 arrives; onViewClicked returns early while it is null.
     */
    GoodsDetailsData.DataBean mGoodsDetail;

    @Override
    protected int setLayout() {
        return R.layout.activity_xin_ren_goods_detials;
    }

    @Override
    protected void getIntentData() {
        // Stopped in getData when the detail response arrives, whether its code is 200 or not.
        UIhelper.showLoadingDialog(this);
        bundle = new Bundle();
        // The product id must be a String extra named "id"; it is sent unchanged to
        // Connector.GoodsDetails and to the share screen.
        id = getIntent().getStringExtra("id");
        // A missing "user_level" counts as level 1, which hides commission and blocks purchase
        // with the novip dialog.
        level = (int) SPUtils.get("user_level",1);
        LogUtil.d("gdsId------"+id);
    }

    @Override
    protected void setView() {
        back.setOnClickListener(v -> finish());
        page2.setOnClickListener(null);
        if (level == 1) {
            llCommission.setVisibility(View.GONE);
        }

        rvShowSku.setLayoutManager(new LinearLayoutManager(this));

        // The listener removes itself, so it runs only after the first layout pass, and only then
        // is the scroll listener attached; onScrollChanged therefore never runs before the views
        // have positions.
        hideview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hideview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                heigh = hideview.getHeight();
                scroll.setScrollViewListener(XinRenGoodsDetialsActivity.this);
            }
        });
    }


    @Override
    protected void setData() {
        initWeb();
        getData();
    }

    private void getData() {
        // The callback does all the page filling; every view and field set below waits for this
        // response.
        Connector.GoodsDetails(this, token, lat, lng, id, false, json -> {
            LogUtil.d("tag", "商品详情" + json);
            Gson gson = new Gson();
            GoodsDetailsData data = gson.fromJson(json, GoodsDetailsData.class);
            // Only code 200 fills the page; any other code just closes the loading dialog and
            // leaves mGoodsDetail null, so all buttons in onViewClicked stay inert.
            if (data.getCode() == 200) {
                mGoodsDetail = data.getData();
                priceList = data.getData().getPrice();
                shopList = data.getData().getDetails().getShop();
                tagList = data.getData().getDetails().getProduct_tags();
                hotList = data.getData().getHotpush();

                //设置轮播
                ArrayList product_carousel = (ArrayList) data.getData().getDetails().getProduct_carousel();
                VideoBannerAdapter adapter = new VideoBannerAdapter(mContext,
                        product_carousel,
                        mGoodsDetail.getDetails().getProduct_video());
                // Keeps up to 20 pages on each side of the current one alive, so banner pages
                // (including the video) are not destroyed and rebuilt while swiping.
                banner.setOffscreenPageLimit(20);
                banner.setAdapter(adapter);
                //数字
                tvBannerNum.setText("1/" + product_carousel.size());
                // The counter is 1-based over the carousel list size: selecting position 2 of 5
                // images shows "3/5".
                banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // With a video URL present, playback is paused only when page 1 is
                        // selected; swiping to any other page does not call pause.
                        if (!TextUtils.isEmpty(mGoodsDetail.getDetails().getProduct_video())){
                            //有视频的情况下
                            if (position==1){
                                //停止视频
                                adapter.pause();
                            }
                        }
                        //更新当前页签
                        if (tvBannerNum!=null) {
                            tvBannerNum.setText((position + 1) + "/" + product_carousel.size());
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // The use-date line is shown only when the end-use time is non-zero; the times are
                // seconds, and multiplying by 1000L turns them into milliseconds as a long, so a
                // value like 1700000000 does not overflow int.
                if (data.getData().getDetails().getProduct_endusetime() != 0) {
                    String startUseTime = DateUtils.stampToDate5(data.getData().getDetails().getProduct_startusetime() * 1000L);
                    String endUseTime = DateUtils.stampToDate5(data.getData().getDetails().getProduct_endusetime() * 1000L);
                    tvUseTime.setText("使用日期：" + startUseTime + " 至 " + endUseTime);
                }
                goodsID = "" + data.getData().getDetails().getProduct_id();
                content = data.getData().getDetails().getProduct_name();
                miandan = data.getData().getDetails().getFreesheet();
                overtime = data.getData().getDetails().getProduct_endtime();
                // a > 0 means the current time is past product_endtime, so the ended label
                // replaces the share and buy buttons; a == 0 still counts as on sale.
                int a = (int) DateUtils.dateToStamp() - overtime;
                if (a > 0) {
                    shoppingOver.setVisibility(View.VISIBLE);
                    shared.setVisibility(View.GONE);
                    shopping.setVisibility(View.GONE);
                } else {
                    shoppingOver.setVisibility(View.GONE);
                    shared.setVisibility(View.VISIBLE);
                    shopping.setVisibility(View.VISIBLE);
                }
                startTime = data.getData().getDetails().getProduct_starttime();
                // b < 0 means the sale has not started: the buttons are hidden and the countdown
                // block is shown instead.
                int b = (int) DateUtils.dateToStamp() - startTime;
                if (b < 0) {
                    shared.setVisibility(View.GONE);
                    shopping.setVisibility(View.GONE);
                    kaiqiang.setVisibility(View.VISIBLE);
                    // timeOver is called three times and indexed 0, 1, 2 for days, hours and
                    // minutes of the remaining time to startTime.
                    long day = DateUtils.timeOver(startTime)[0];
                    long hour = DateUtils.timeOver(startTime)[1];
                    long mis = DateUtils.timeOver(startTime)[2];
                    kaiqiangtime.setTime(day, hour, mis);
                    kaiqiangtime.start();
                    // A countdown of zero days, hours and minutes hides the countdown block and
                    // shows the share and buy buttons again.
                    if (day == 0 && hour == 0 && mis == 0) {
                        kaiqiang.setVisibility(View.GONE);
                        shared.setVisibility(View.VISIBLE);
                        shopping.setVisibility(View.VISIBLE);
                    }
                }

                // The first SKU and first shop are shown by default, so the price and shop lists
                // must each hold at least one entry; MoreType runs after the time checks, so its
                // sold-out check has the last word on the buy and share buttons.
                MoreType(0, data.getData().getDetails());
                MoreDian(0, data.getData().getDetails());

                //字体
                goodsPrice.setTypeface(typeface);
                goodsPrice1.setTypeface(typeface);
                goodsYongjin.setTypeface(typeface);
                kuCun.setTypeface(typeface);
                yiShou.setTypeface(typeface);
                //规格的
                guigePrice.setTypeface(typeface);
                guigeKucun.setTypeface(typeface);
                guigeYishou.setTypeface(typeface);

                goodsName.setText(data.getData().getDetails().getProduct_name());
                goodsContent.setText(data.getData().getDetails().getProduct_info());

                // Tapping a tag in the full SKU list re-runs MoreType for that index and moves the
                // highlight; returning true marks the click as handled.
                goodsSkuAdapter = new GoodsSkuAdapter(XinRenGoodsDetialsActivity.this, priceList);
                guigeRecycler.setAdapter(goodsSkuAdapter);
                guigeRecycler.setOnTagClickListener((view, position, parent) -> {
                    MoreType(position, data.getData().getDetails());
                    goodsSkuAdapter.setSelectItem(position);
                    return true;
                });

                List<GoodsDetailsData.DataBean.PriceBean> priceBeanList;

                // The compact SKU list under the price shows at most the first three options; with
                // 5 options it shows indexes 0–2, so its positions match priceList indexes.
                if (priceList.size()>3){
                    priceBeanList = priceList.subList(0,3);
                }else{
                    priceBeanList = new ArrayList<>(priceList);
                }
                BaseQuickAdapter adapter1 = new BaseQuickAdapter<GoodsDetailsData.DataBean.PriceBean, BaseViewHolder>(R.layout.item_list_show_sku,priceBeanList) {
                    @Override
                    protected void convert(BaseViewHolder helper, GoodsDetailsData.DataBean.PriceBean item) {
                         helper.setText(R.id.tv_sku_name,item.getProduct_property());
                    }
                };
                // Choosing an option here also opens the SKU panel and sets guigeShow to 1, so the
                // next tap on the shopping button goes straight to the purchase step.
                adapter1.setOnItemClickListener((adapter2, viewx, position) -> {
                    MoreType(position, data.getData().getDetails());
                    goodsSkuAdapter.setSelectItem(position);
                    includeView.setVisibility(View.VISIBLE);
                    guigeShow = 1;
                });
                rvShowSku.setAdapter(adapter1);

                // The shop selector works like the SKU selector: a tap re-runs MoreDian for that
                // index, which changes the address and coordinates used for navigation.
                multiShopAdapter = new multiShopAdapter(this, shopList, mGoodsDetail.getDetails().getShopcount());
                shangjiaRecycler.setAdapter(multiShopAdapter);
                shangjiaRecycler.setOnTagClickListener((view, position, parent) -> {
                    MoreDian(position, data.getData().getDetails());
                    multiShopAdapter.setSelectItem(position);
                    return true;
                });
                // Each product tag is inflated from goodstagitem as its own TextView and shows the
                // tag name.
                tagRecycler.setAdapter(new TagAdapter<GoodsDetailsData.DataBean.DetailsBean.ProductTagsBean>(tagList) {
                    @Override
                    public View getView(FlowLayout parent, int i, GoodsDetailsData.DataBean.DetailsBean.ProductTagsBean s) {
                        LayoutInflater mInflater = LayoutInflater.from(XinRenGoodsDetialsActivity.this);
                        TextView view = (TextView) mInflater.inflate(R.layout.goodstagitem, tagRecycler, false);
                        view.setText(s.getTag_name());
                        return view;
                    }

                });

                // The panel image falls back to default_banner both while loading and when loading
                // fails.
                Glide.with(App.content)
                        .load(data.getData().getDetails().getProduct_pic())
                        .placeholder(R.mipmap.default_banner)
                        .error(R.mipmap.default_banner)
                        .into(guigeImg);
                guigeName.setText(data.getData().getDetails().getProduct_name());

                //详情图
                goodsProduct.loadDataWithBaseURL(null, getNewContent(mGoodsDetail.getDetails().getProduct_info()), "text/html", "utf-8", null);
                //使用须知
                goodsUsage.loadDataWithBaseURL(null, getNewContent(mGoodsDetail.getDetails().getProduct_useinfo()), "text/html", "utf-8", null);
                //特别提示
                goodsNotice.loadDataWithBaseURL(null, getNewContent(mGoodsDetail.getDetails().getProduct_notice()), "text/html", "utf-8", null);
                //使用说明
                goodsDescription.loadDataWithBaseURL(null, getNewContent(mGoodsDetail.getDetails().getProduct_description()), "text/html", "utf-8", null);
                // The recommended grid is built only after hotList is set above; the loading
                // dialog started in getIntentData is closed here.
                initHot();
                UIhelper.stopLoadingDialog();

            } else {
                UIhelper.stopLoadingDialog();
            }
        });


    }


    /**
     * Copies the shop at index pos into address, mLat and mLon and shows its address; pos must be
     * a valid index into the shop list.
     */
    private void MoreDian(int pos, GoodsDetailsData.DataBean.DetailsBean s) {

        address = s.getShop().get(pos).getMerchant_address();
        mLon = s.getShop().get(pos).getMerchant_lng();
        mLat = s.getShop().get(pos).getMerchant_lat();

        goodsAddress.setText(address);
    }

    /**
     * Shows the price-option at index posit in both the main price area and the SKU panel, and
     * records its price_id in saleID for checkout.
     */
    private void MoreType(int posit, GoodsDetailsData.DataBean.DetailsBean s) {
        zigou = priceList.get(posit).getPrice_commission().getZigou();
        fenxiang = priceList.get(posit).getPrice_commission().getFenxiang();
        // Level 1 sees no commission; level 2 sees a range, e.g. zigou "5" and fenxiang "8" give
        // "¥5～8"; any other level sees only "¥5".
        if (level == 1) {
            goodsYongjin.setText("");
            yongjinText.setVisibility(View.GONE);
        } else {
            goodsYongjin.setText(level == 2 ? "¥" + zigou + "～" + fenxiang : "¥" + zigou);
        }

        guigeType.setText(priceList.get(posit).getProduct_property());

        goodsPrice.setText("¥" + priceList.get(posit).getPrice_sale());
        goodsPrice1.setText("¥" + priceList.get(posit).getPrice_market());

        kuCun.setText("剩余库存：" + priceList.get(posit).getProduct_totalnum());
        yiShou.setText("已售数量：" + priceList.get(posit).getProduct_buynum());

        guigePrice.setText("¥" + priceList.get(posit).getPrice_sale());

        guigeKucun.setText("剩余库存：" + priceList.get(posit).getProduct_totalnum());
        guigeYishou.setText("已售数量：" + priceList.get(posit).getProduct_buynum());
        saleID = "" + priceList.get(posit).getPrice_id();
        // A sold-out product swaps the buy and share buttons for the sold-out label whenever an
        // option is selected.
        if (s.getSold_out() == 1) {
            shopping.setVisibility(View.GONE);
            shoppingEnd.setVisibility(View.VISIBLE);
            shared.setVisibility(View.GONE);
        } else {
            if (s.getSold_out() == 1) {
                shopping.setVisibility(View.VISIBLE);
                shoppingEnd.setVisibility(View.GONE);
                shared.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Gives all four HTML sections the same settings: JavaScript on, network images allowed,
     * content fitted to the view width and text at 250 percent.
     */
    private void initWeb() {
        webSettings1 = goodsDescription.getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setBlockNetworkImage(false);//解决图片不显示
        webSettings1.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        webSettings1.setUseWideViewPort(true);//支持viewport
        webSettings1.setTextZoom(250);
        // A plain WebViewClient makes links open inside the WebView instead of handing them to
        // another app.
        goodsDescription.setWebViewClient(new WebViewClient());

        webSettings2 = goodsProduct.getSettings();
        webSettings2.setJavaScriptEnabled(true);
        webSettings2.setBlockNetworkImage(false);//解决图片不显示
        webSettings2.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        webSettings2.setUseWideViewPort(true);//支持viewport
        webSettings2.setTextZoom(250);
        goodsProduct.setWebViewClient(new WebViewClient());

        webSettings01 = goodsNotice.getSettings();
        webSettings01.setJavaScriptEnabled(true);
        webSettings01.setBlockNetworkImage(false);//解决图片不显示
        webSettings01.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        webSettings01.setUseWideViewPort(true);//支持viewport
        webSettings01.setTextZoom(250);
        goodsNotice.setWebViewClient(new WebViewClient());

        webSettings02 = goodsUsage.getSettings();
        webSettings02.setJavaScriptEnabled(true);
        webSettings02.setBlockNetworkImage(false);//解决图片不显示
        webSettings02.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        webSettings02.setUseWideViewPort(true);//支持viewport
        webSettings02.setTextZoom(250);
        goodsUsage.setWebViewClient(new WebViewClient());
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // handling of http content in these pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings1.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings2.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings01.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings02.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Splits hotList into pages of mPageSize items, each a two-column grid, and adds one dot per
     * page to the points row.
     */
    private void initHot() {
        double i = hotList.size();
        double pages = 1.0 * i / mPageSize;
        // Rounds the page count up: 9 items with a page size of 4 give ceil(2.25) = 3 pages
        // holding 4, 4 and 1 items; an empty list gives 0 pages and no dots.
        totalPage = (int) Math.ceil(pages);
        viewPagerList = new ArrayList<View>();
        for (int j = 0; j < totalPage; j++) {//每个页面都是inflate出一个新实例
            RecyclerView gridView = (RecyclerView) View.inflate(this, R.layout.pagergrid, null);
            gridView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));

            // Takes everything from this page's first item onward and then keeps at most 4, so the
            // literal 4 here must equal mPageSize or pages would overlap or skip items.
            List<GoodsDetailsData.DataBean.HotpushBean> subList1 = hotList.subList(j*mPageSize,hotList.size());

            List<GoodsDetailsData.DataBean.HotpushBean> subList;
            if (subList1.size()>4){
                subList = subList1.subList(0,4);
            }else{
                subList = new ArrayList<>(subList1);
            }

            // A tap on a recommended product opens DetailsActivity with that product's id as the
            // "id" extra.
            MyGridViewAdpter myGridViewAdpter = new MyGridViewAdpter(subList);
            myGridViewAdpter.setOnItemClickListener((adapter, view, position) -> {
                GoodsDetailsData.DataBean.HotpushBean item = (GoodsDetailsData.DataBean.HotpushBean) adapter.getItem(position);
                Intent intent = new Intent(XinRenGoodsDetialsActivity.this, DetailsActivity.class);
                intent.putExtra("id", "" + item.getProduct_id());
                startActivity(intent);
            });
            gridView.setAdapter(myGridViewAdpter);
            viewPagerList.add(gridView);
        }
        viewpager.setAdapter(new MyViewPagerAdapter(viewPagerList));
        // Each dot is a 15×15 px view with 10 px side margins; the first starts in the checked
        // state and the rest unchecked.
        ivPoints = new ImageView[totalPage];
        for (int k = 0; k < totalPage; k++) {
            //循环建立小圆点
            ivPoints[k] = new ImageView(this);
            // 创建一个宽高均为15 的布局
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            imageView.setLayoutParams(layoutParams);
            //将新建的imageView对象赋值给数组对象中的一个元素
            ivPoints[k] = imageView;
            //第一页默认选中
            if (k == 0) {

                ivPoints[k].setBackgroundResource(R.drawable.vpchecked);

            } else {

                ivPoints[k].setBackgroundResource(R.drawable.vpunchecked);

            }
            ivPoints[k].setPadding(8, 8, 8, 8);
            points.addView(ivPoints[k]);
        }
        // On each page change, only the dot whose index equals the new position is drawn as
        // checked.
        viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                for (int k = 0; k < totalPage; k++) {
                    if (k == position) {
                        ivPoints[k].setBackgroundResource(R.drawable.vpchecked);

                    } else {
                        ivPoints[k].setBackgroundResource(R.drawable.vpunchecked);

                    }
                }
            }
        });

    }

    /**
     * Wraps an HTML fragment in a full page whose CSS caps section, body and images at 100 percent
     * width with auto height, so wide content scales to the screen; a null fragment is inserted as
     * the text "null".
     */
    private String getNewContent(String htmltext) {
        String head = "<html><head><style>section{max-width:100% !important;height:auto !important;}</style>" +
                "<style>body{max-width:100% !important;}</style>" +
                "<style>img{width:100% !important;height:auto !important;align:center;}</style></head>";
        String body = "<body>";
        String bodydown = "</body></html>";

        String temp = head + body + htmltext + bodydown;
        LogUtil.e("html:" + temp);
        return temp;
    }


    /**
     * One handler for all buttons on the page: it does nothing until the details have loaded and
     * when ClickFilter.filter() returns false.
     */
    @OnClick({R.id.description1, R.id.shango, R.id.index, R.id.shared, R.id.useinfo, R.id.description, R.id.useinfo1, R.id.goods_address_view
        ,R.id.guige_close,R.id.shopping,R.id.shop_detail,R.id.tv_share})
    public void onViewClicked(View view) {
        //判断是否加载完毕
        if (mGoodsDetail==null){
            return;
        }

        if (!ClickFilter.filter()) {
            return;
        }

        // The two tab pairs (description/useinfo and their "1" copies in the floating menu) always
        // set their indicators together, so both menus show the same selected tab.
        switch (view.getId()) {
            case R.id.description1:
                useinfoIcon1.setVisibility(View.VISIBLE);
                descriptionIcon1.setVisibility(View.GONE);
                useinfoIcon.setVisibility(View.VISIBLE);
                descriptionIcon.setVisibility(View.GONE);
                // Subtracts the floating menu's height so the target section starts just below the
                // menu rather than under it.
                scroll.smoothScrollTo(0, goodsDescription.getTop() - menu1.getHeight());
                break;
            case R.id.index:
                toClass(this, MainActivity.class);
                break;
            // Both share buttons open ShareActivity with the product id and TYPE_FROM_DETAIL in
            // the shared bundle.
            case R.id.tv_share:
            case R.id.shared:
                bundle.putString("id", id);
                bundle.putInt("type", ShareActivity.TYPE_FROM_DETAIL);
                toClass(this, ShareActivity.class, bundle);
                break;
            case R.id.useinfo:
                useinfoIcon.setVisibility(View.GONE);
                descriptionIcon.setVisibility(View.VISIBLE);
                useinfoIcon1.setVisibility(View.GONE);
                descriptionIcon1.setVisibility(View.VISIBLE);
                scroll.smoothScrollTo(0, goodsProduct.getTop() - menu1.getHeight());
                break;
            case R.id.description:
                useinfoIcon.setVisibility(View.VISIBLE);
                descriptionIcon.setVisibility(View.GONE);
                useinfoIcon1.setVisibility(View.VISIBLE);
                descriptionIcon1.setVisibility(View.GONE);
                scroll.smoothScrollTo(0, goodsDescription.getTop() - menu1.getHeight());
                break;
            case R.id.useinfo1:
                useinfoIcon1.setVisibility(View.GONE);
                descriptionIcon1.setVisibility(View.VISIBLE);
                useinfoIcon.setVisibility(View.GONE);
                descriptionIcon.setVisibility(View.VISIBLE);
                scroll.smoothScrollTo(0, goodsProduct.getTop() - menu1.getHeight());
                break;
            // Uses the coordinates and address of whichever shop MoreDian last selected, the first
            // shop by default.
            case R.id.goods_address_view:
                new NavigateUtil().navigate(this, mLat, mLon, address);
                break;
            case R.id.guige_close:
                includeView.setVisibility(View.GONE);
                guigeShow = 0;
                break;
            case R.id.shopping:
                // First tap opens the SKU panel; a tap while it is open closes it and continues to
                // the level and free-order checks.
                if (guigeShow == 0){
                    includeView.setVisibility(View.VISIBLE);
                    guigeShow = 1;
                }else{
                    includeView.setVisibility(View.GONE);
                    guigeShow = 0;
                    // Level 1 users get the novip message instead of checkout.
                    if (level == 1) {
                        dialog((String) getResources().getText(R.string.novip));
                    }else{
                        // miandan 1 opens checkout with the selected SKU's saleid and the goodsid;
                        // 2 shows the havenot message; any other value does nothing.
                        if (miandan == 1) {
                            bundle.putString("saleid", saleID);
                            bundle.putString("goodsid", goodsID);
                            toClass(this, ConfirmPayActivity.class, bundle);
                        } else if (miandan == 2) {
                            dialog((String) getResources().getText(R.string.havenot));
                        }
                    }
                }

                break;
                case R.id.shop_detail:
                    shopShopConnectDialog(view);
                    break;
            default:
                break;
        }

    }

    /**
     * Lists every shop of the product with its name and 400 phone number in a dialog; each row's
     * call icon leads to a phone call.
     */
    private void shopShopConnectDialog(View view) {


        AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
        View inflate = getLayoutInflater().inflate(R.layout.shop_connect, null);
        RecyclerView rv = inflate.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter adapter = new BaseQuickAdapter<GoodsDetailsData.DataBean.DetailsBean.ShopBean, BaseViewHolder>(
                R.layout.item_shop_connect, mGoodsDetail.getDetails().getShop()) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsDetailsData.DataBean.DetailsBean.ShopBean item) {
                helper.setText(R.id.shop_name,item.getMerchant_name())
                        .setText(R.id.tv_phone,item.getMerchant_400tel());
                helper.addOnClickListener(R.id.iv_call);
            }
        };
        // Only the call icon is registered as a clickable child, and repeated taps are dropped by
        // ClickFilter.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            if (!ClickFilter.filter()){
                return;
            }
            GoodsDetailsData.DataBean.DetailsBean.ShopBean item = (GoodsDetailsData.DataBean.DetailsBean.ShopBean) adapter.getItem(position);
            switch (view1.getId()){
                case R.id.iv_call:
                    // Stored in a field because the number is read later, inside the permission
                    // and confirmation callbacks; appending "" turns a null number into the text
                    // "null".
                    mCurrShopTel = item.getMerchant_400tel()+"";
                    //拨打电话
                    AndPermission.with(mContext)
                            .runtime()
                            .permission("android.permission.CALL_PHONE")
                            .onGranted(permissions -> {

                                // The call happens only after CALL_PHONE is granted and the user
                                // confirms; a denial shows a toast and cancelling just closes the
                                // dialog.
                                CustomDialog.showDialog(
                                        this,
                                        "拨打电话：" + mCurrShopTel,
                                        true, new CustomDialog.IDialogListener() {
                                            @Override
                                            public void dialogCancelListener(Dialog dialog, View v) {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void dialogOKListener(Dialog dialog, View mView) {
                                                dialog.dismiss();
                                                // ACTION_CALL dials at once rather than opening the
                                                // dialer, which is why the permission is requested
                                                // first.
                                                Intent intent = new Intent("android.intent.action.CALL");
                                                intent.setData(Uri.parse("tel:" + mCurrShopTel));
                                                startActivity(intent);
                                            }
                                        });
                            })
                            .onDenied(permissions -> showToast("权限申请失败"))
                            .start();
                    break;
            }
        });
        rv.setAdapter(adapter);

        alertDialog.setView(inflate);
        alertDialog.show();
    }

    //生产对话框数据
    public void dialog(String Cnt) {
        // Shows the given text in the dialog layout; the dialog closes on a tap outside it.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View inflate = getLayoutInflater().inflate(R.layout.dialog, null);
        TextView dialogContent = inflate.findViewById(R.id.dialog_content);
        dialogContent.setText(Cnt);
        alertDialog.setView(inflate);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

    }

    /**
     * Shows the floating copy of the tab menu (menu1) once the scroll position passes the top of
     * the in-page menu and hides it again at or above that point.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Re-reads the menu's top on every scroll, so the threshold follows layout changes such as
        // WebView content growing.
        heigh = menu.getTop();
        if (y <= heigh) {
            menu1.setVisibility(View.GONE);
        }
        // E.g. with the menu's top at 800 px, y = 801 shows menu1 on a white background, while y =
        // 800 hides it.
        if (y > heigh) {
            menu1.setVisibility(View.VISIBLE);
            menu1.setBackgroundColor(Color.WHITE);

        }
    }
}
