/*
 * Shows one product's details, loaded by the "id" extra, and lets the user pick a spec and a shop
 * before buying. setData configures the four WebViews, then getData requests the product and
 * parses the JSON with Gson. On code 200 it keeps the product in mGoodsDetail and its lists in
 * fields, then fills the page with initUI and initHot. MoreType and MoreDian store the chosen
 * spec's saleID and the chosen shop's address and coordinates, which the click handlers later send
 * to checkout or navigation. onViewClicked ignores every click until mGoodsDetail is set, and a
 * scroll listener shows or hides the sticky copy of the section menu.
 */
package com.melvozo.zl.details;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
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

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.data.GoodsDetailsData;
import com.melvozo.zl.order.ConfirmPayActivity;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.NavigateUtil;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.utils.widget.CustomDialog;
import com.melvozo.zl.utils.widget.ObservableScrollView;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情（普通商品）：按 "id" 加载商品，展示轮播、规格与门店选择、标签、图文详情和热门推荐，
 * 可收藏、分享、导航到门店、联系门店，选好规格后去下单。
 */
public class DetailsActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.points)
    LinearLayout points;
    @BindView(R.id.banner)
    ViewPager banner;
    @BindView(R.id.tv_banner_num)
    TextView tvBannerNum;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_price1)
    TextView goodsPrice1;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.ll_commission)
    LinearLayout llCommission;
    @BindView(R.id.goods_yongjin)
    TextView goodsYongjin;
    @BindView(R.id.goods_address)
    TextView goodsAddress;
    @BindView(R.id.useinfo_icon)
    View useinfoIcon;
    @BindView(R.id.useinfo)
    RelativeLayout useinfo;
    @BindView(R.id.goods_address_view)
    RelativeLayout goodsAddressView;
    @BindView(R.id.description_icon)
    View descriptionIcon;
    @BindView(R.id.description)
    RelativeLayout description;
    @BindView(R.id.scroll)
    ObservableScrollView scroll;
    @BindView(R.id.hideview)
    LinearLayout hideview;
    @BindView(R.id.menu)
    LinearLayout menu;
    @BindView(R.id.useinfo_icon1)
    View useinfoIcon1;
    @BindView(R.id.useinfo1)
    RelativeLayout useinfo1;
    @BindView(R.id.description_icon1)
    View descriptionIcon1;
    @BindView(R.id.description1)
    RelativeLayout description1;
    @BindView(R.id.menu1)
    RelativeLayout menu1;
    @BindView(R.id.index)
    LinearLayout index;
    @BindView(R.id.shop_detail)
    LinearLayout shopDetail;
    @BindView(R.id.shared)
    TextView shared;
    @BindView(R.id.yongjintext)
    TextView yongjinText;
    @BindView(R.id.shopping)
    TextView shopping;
    @BindView(R.id.layout_timer)
    LinearLayout layoutTimer;
    @BindView(R.id.timer)
    CountdownView timer;
    @BindView(R.id.kucun)
    TextView kuCun;
    @BindView(R.id.yishou)
    TextView yiShou;
    @BindView(R.id.guige_close)
    ImageView guigeClose;
    @BindView(R.id.guige_img)
    ImageView guigeImg;
    @BindView(R.id.guige_price)
    TextView guigePrice;
    @BindView(R.id.guige_name)
    TextView guigeName;
    @BindView(R.id.rv_show_sku)
    RecyclerView rvShowSku;
    @BindView(R.id.guige_kucun)
    TextView guigeKucun;
    @BindView(R.id.guige_yishou)
    TextView guigeYishou;
    @BindView(R.id.guigetype)
    TextView guigeType;
    @BindView(R.id.goods_end_text)
    TextView goodsEndText;
    @BindView(R.id.shopping_end)
    TextView shoppingEnd;
    @BindView(R.id.guige_recycler)
    TagFlowLayout guigeRecycler;
    @BindView(R.id.include_view)
    RelativeLayout includeView;
    @BindView(R.id.guige_view)
    RelativeLayout guigeView;
    @BindView(R.id.page2)
    LinearLayout page2;
    @BindView(R.id.shangjia_recycler)
    TagFlowLayout shangjiaRecycler;
    @BindView(R.id.tag_layout)
    TagFlowLayout taglayout;
    @BindView(R.id.kaiqiangtime)
    CountdownView kaiqiangtime;
    @BindView(R.id.kaiqiang)
    LinearLayout kaiqiang;
    @BindView(R.id.guige_other)
    View guigeOther;
    @BindView(R.id.goods_product)
    WebView goodsProduct;
    @BindView(R.id.goods_usage)
    WebView goodsUsage;
    @BindView(R.id.goods_notice)
    WebView goodsNotice;
    @BindView(R.id.goods_description)
    WebView goodsDescription;

    /**
     * 热门推荐每页 4 个，两列
     */
    private int mPageSize = 4;
    /**
     * Number of hot-recommendation pages, which is also the length of ivPoints; initHot sets it,
     * and the page listener loops over it.
     */
    private int totalPage;
    private ImageView[] ivPoints;
    private List<View> viewPagerList;

    /**
     * Set to hideview's height after the first layout, then reassigned to menu's top on every
     * scroll; it is the scroll offset where the sticky menu appears.
     */
    private int heigh;
    private String id;
    /**
     * Read from SPUtils "user_level" with default 1; level 1 hides the commission row, and
     * MoreType picks the commission text by this value.
     */
    private int level;
    /**
     * Product id as a string, sent to ConfirmPayActivity as "goodsid".
     */
    private String goodsID;
    /**
     * Price id of the selected spec, sent as "saleid"; it changes each time MoreType runs.
     */
    private String saleID;
    /**
     * Address and coordinates of the selected shop, written by MoreDian and passed to
     * NavigateUtil.
     */
    private String address;
    private String mLat;
    private String mLon;
    /**
     * 1 已收藏，其他未收藏
     */
    private int collect;
    /**
     * 0 规格面板隐藏，1 显示；购买按钮据此决定先打开面板还是去下单
     */
    private int guigeShow = 0;
    /**
     * Specs from the response; the tag panel, the preview list and MoreType all index this list,
     * and initUI selects index 0, so it must have at least one entry.
     */
    private List<GoodsDetailsData.DataBean.PriceBean> priceList;
    /**
     * Shops from the response; MoreDian(0, ...) in initUI reads its first entry.
     */
    private List<GoodsDetailsData.DataBean.DetailsBean.ShopBean> shopList;
    private List<GoodsDetailsData.DataBean.DetailsBean.ProductTagsBean> tagList;
    private List<GoodsDetailsData.DataBean.HotpushBean> hotList;
    /**
     * Both adapters are kept so that tag clicks can move their selected item with setSelectItem.
     */
    private GoodsSkuAdapter goodsSkuAdapter;
    private multiShopAdapter multiShopAdapter;
    /**
     * One Bundle reused for the share page and for checkout; keys from earlier clicks stay in it,
     * so later screens receive "id" and "type" as well as "saleid" and "goodsid".
     */
    private Bundle bundle;
    /**
     * 拨打电话
     */
    String mCurrShopTel;
    /**
     * Null until the details request succeeds; onViewClicked checks it so that clicks before
     * loading do nothing.
     */
    GoodsDetailsData.DataBean mGoodsDetail;

    @Override
    protected int setLayout() {
        return R.layout.activity_details;
    }

    @Override
    protected void getIntentData() {
        // 加载成功或失败时关闭
        UIhelper.showLoadingDialog(this);
        bundle = new Bundle();
        id = getIntent().getStringExtra("id");
        // The cast requires the stored value to be an Integer.
        level = (int) SPUtils.get("user_level", 1);
        LogUtil.d("gdsId------" + id);
    }

    @Override
    protected void setView() {
        back.setOnClickListener(v -> finish());
        // 规格面板内的点击不向下传递
        page2.setOnClickListener(null);
        if (level == 1) {
            llCommission.setVisibility(View.GONE);
        }
        // Vertical list for the spec preview that initUI fills once data arrives.
        rvShowSku.setLayoutManager(new LinearLayoutManager(this));

        // 第一次布局后 hideview 才有高度，此时再监听滚动
        hideview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call, so the height is read only once and the scroll
                // listener is attached only once.
                hideview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                heigh = hideview.getHeight();
                // The listener is attached only after layout, so onScrollChanged never runs before
                // the views have positions.
                scroll.setScrollViewListener(DetailsActivity.this);
            }
        });
    }

    @Override
    protected void setData() {
        // WebView settings are applied before the request starts, so the HTML loaded in initUI is
        // rendered with them.
        initWeb();
        getData();
    }

    private void getData() {
        // Sends the stored token and location with the product id; the callback receives the raw
        // JSON string.
        Connector.GoodsDetails(this, token, lat, lng, id, false, json -> {
            LogUtil.d("tag", "商品详情" + json);
            GoodsDetailsData data = new Gson().fromJson(json, GoodsDetailsData.class);
            // Only code 200 fills the page; any other code shows the server's message and leaves
            // mGoodsDetail null, so the buttons stay inactive.
            if (data.getCode() == 200) {
                mGoodsDetail = data.getData();
                priceList = mGoodsDetail.getPrice();
                shopList = mGoodsDetail.getDetails().getShop();
                tagList = mGoodsDetail.getDetails().getProduct_tags();
                hotList = mGoodsDetail.getHotpush();
                // initUI runs before initHot, and the loading dialog is closed only after both
                // have built their views.
                initUI(mGoodsDetail.getDetails());
                initHot();
                UIhelper.stopLoadingDialog();
            } else {
                UIhelper.stopLoadingDialog();
                ToastUtil.showShortToast(data.getMessage());
            }
        });
    }

    private void initUI(GoodsDetailsData.DataBean.DetailsBean details) {
        //设置轮播
        ArrayList<String> productCarousel = new ArrayList<>(details.getProduct_carousel());
        VideoBannerAdapter adapter = new VideoBannerAdapter(mContext, productCarousel, details.getProduct_video());
        // Keeps up to 20 pages on each side of the current one alive instead of recreating them,
        // which also keeps the video page's player.
        banner.setOffscreenPageLimit(20);
        banner.setAdapter(adapter);
        // The counter is 1-based; with 5 images it starts at "1/5".
        tvBannerNum.setText("1/" + productCarousel.size());
        banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 有视频时，离开视频页就暂停
                if (!TextUtils.isEmpty(details.getProduct_video()) && position == 1) {
                    adapter.pause();
                }
                // The field is checked because it can be null if the view bindings have been
                // cleared while the pager still sends events.
                if (tvBannerNum != null) {
                    // Converts the 0-based position to the label; position 2 of 5 shows "3/5".
                    tvBannerNum.setText((position + 1) + "/" + productCarousel.size());
                }
            }
        });

        // 结束使用时间为 0 表示没有使用期限
        if (details.getProduct_endusetime() != 0) {
            // Times are in seconds and the formatter takes milliseconds; the 1000L literal makes
            // the product a long, so it does not overflow int.
            String startUseTime = DateUtils.stampToDate5(details.getProduct_startusetime() * 1000L);
            String endUseTime = DateUtils.stampToDate5(details.getProduct_endusetime() * 1000L);
            tvUseTime.setText("使用日期：" + startUseTime + " 至 " + endUseTime);
        }
        goodsID = "" + details.getProduct_id();
        // The collect state comes from postertype; only 1 shows the filled icon.
        collect = details.getPostertype();
        ivCollect.setImageResource(collect == 1 ? R.mipmap.icon_collect : R.mipmap.icon_uncollect);

        // Runs before MoreType, so when the product is sold out MoreType can still hide the
        // buttons that initTime showed.
        initTime(details.getProduct_starttime(), details.getProduct_endtime());

        // 默认选中第一个规格和第一家门店，售罄时覆盖上面按时间设置的按钮
        MoreType(0, details);
        MoreDian(0, details);

        //字体
        goodsPrice.setTypeface(typeface);
        goodsPrice1.setTypeface(typeface);
        goodsYongjin.setTypeface(typeface);
        kuCun.setTypeface(typeface);
        yiShou.setTypeface(typeface);
        guigePrice.setTypeface(typeface);
        guigeKucun.setTypeface(typeface);
        guigeYishou.setTypeface(typeface);

        goodsName.setText(details.getProduct_name());

        goodsSkuAdapter = new GoodsSkuAdapter(this, priceList);
        guigeRecycler.setAdapter(goodsSkuAdapter);
        // Returning true consumes the tag click; the same index selects the spec in priceList and
        // highlights it in the panel.
        guigeRecycler.setOnTagClickListener((view, position, parent) -> {
            MoreType(position, details);
            goodsSkuAdapter.setSelectItem(position);
            return true;
        });

        // 页面上最多预览 3 个规格，点击后打开规格面板
        List<GoodsDetailsData.DataBean.PriceBean> priceBeanList;
        // With 5 specs the preview shows indices 0 to 2; subList is a view of priceList, and the
        // shorter case makes a copy.
        if (priceList.size() > 3) {
            priceBeanList = priceList.subList(0, 3);
        } else {
            priceBeanList = new ArrayList<>(priceList);
        }
        BaseQuickAdapter skuAdapter = new BaseQuickAdapter<GoodsDetailsData.DataBean.PriceBean, BaseViewHolder>(R.layout.item_list_show_sku, priceBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsDetailsData.DataBean.PriceBean item) {
                helper.setText(R.id.tv_sku_name, item.getProduct_property());
            }
        };
        skuAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // Preview rows are the first entries of priceList, so the row position is also the
            // spec index.
            MoreType(position, details);
            goodsSkuAdapter.setSelectItem(position);
            includeView.setVisibility(View.VISIBLE);
            // Setting guigeShow to 1 here means the next tap on the buy button goes to checkout
            // instead of opening the panel.
            guigeShow = 1;
        });
        rvShowSku.setAdapter(skuAdapter);

        // The adapter receives the shop count from the response as well as the list.
        multiShopAdapter = new multiShopAdapter(this, shopList, details.getShopcount());
        shangjiaRecycler.setAdapter(multiShopAdapter);
        // Selecting a shop tag updates the address and coordinates used for navigation.
        shangjiaRecycler.setOnTagClickListener((view, position, parent) -> {
            MoreDian(position, details);
            multiShopAdapter.setSelectItem(position);
            return true;
        });
        taglayout.setAdapter(new TagAdapter<GoodsDetailsData.DataBean.DetailsBean.ProductTagsBean>(tagList) {
            @Override
            public View getView(FlowLayout parent, int i, GoodsDetailsData.DataBean.DetailsBean.ProductTagsBean s) {
                // Inflated with attachToRoot false, because the TagFlowLayout adds the returned
                // view itself.
                TextView view = (TextView) LayoutInflater.from(DetailsActivity.this).inflate(R.layout.goodstagitem, taglayout, false);
                view.setText(s.getTag_name());
                return view;
            }
        });

        // Loads through the application context; the default banner shows while loading and on
        // error.
        Glide.with(App.content)
                .load(details.getProduct_pic())
                .placeholder(R.mipmap.default_banner)
                .error(R.mipmap.default_banner)
                .into(guigeImg);
        guigeName.setText(details.getProduct_name());

        //详情图
        goodsProduct.loadDataWithBaseURL(null, getNewContent(details.getProduct_info()), "text/html", "utf-8", null);
        //使用须知
        goodsUsage.loadDataWithBaseURL(null, getNewContent(details.getProduct_useinfo()), "text/html", "utf-8", null);
        //特别提示
        goodsNotice.loadDataWithBaseURL(null, getNewContent(details.getProduct_notice()), "text/html", "utf-8", null);
        //使用说明
        goodsDescription.loadDataWithBaseURL(null, getNewContent(details.getProduct_description()), "text/html", "utf-8", null);
    }

    /**
     * 抢购时间（秒）：未开始时隐藏购买和分享，显示开抢倒计时；进行中显示距结束倒计时；已结束时显示结束提示。
     * 结束时间为 0 表示不限时。
     */
    private void initTime(int startTime, int endTime) {
        // now is compared directly with the start and end times, and each difference is multiplied
        // by 1000 for the countdown, so a start 100 seconds away gives start(100000).
        long now = DateUtils.dateToStamp();
        if (now < startTime) {
            shared.setVisibility(View.GONE);
            shopping.setVisibility(View.GONE);
            kaiqiang.setVisibility(View.VISIBLE);
            // Returns early, so a sale that has not started never shows the end countdown.
            kaiqiangtime.start((startTime - now) * 1000L);
            layoutTimer.setVisibility(View.GONE);
            return;
        }
        kaiqiang.setVisibility(View.GONE);
        // An end time of 0 means no time limit, so no countdown is shown.
        if (endTime == 0) {
            layoutTimer.setVisibility(View.GONE);
        } else if (now < endTime) {
            layoutTimer.setVisibility(View.VISIBLE);
            goodsEndText.setText("距结束：");
            timer.setVisibility(View.VISIBLE);
            timer.start((endTime - now) * 1000L);
        } else {
            // After the end time, share and buy are replaced by the ended notice.
            layoutTimer.setVisibility(View.VISIBLE);
            goodsEndText.setText("活动已结束");
            timer.setVisibility(View.GONE);
            shared.setVisibility(View.GONE);
            shopping.setVisibility(View.GONE);
            shoppingEnd.setText("活动已结束");
            shoppingEnd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 记下所选门店的地址和坐标，供导航使用
     */
    private void MoreDian(int pos, GoodsDetailsData.DataBean.DetailsBean s) {
        // pos indexes the shop list of the same details object; the tag position from
        // shangjiaRecycler is passed here unchanged.
        address = s.getShop().get(pos).getMerchant_address();
        mLon = s.getShop().get(pos).getMerchant_lng();
        mLat = s.getShop().get(pos).getMerchant_lat();
        goodsAddress.setText(address);
    }

    /**
     * 把所选规格的价格、库存写进页面和规格面板，saleID 供下单使用
     */
    private void MoreType(int posit, GoodsDetailsData.DataBean.DetailsBean s) {
        GoodsDetailsData.DataBean.PriceBean price = priceList.get(posit);
        // Commission values are strings and are joined into the label without any conversion.
        String zigou = price.getPrice_commission().getZigou();
        String fenxiang = price.getPrice_commission().getFenxiang();
        // 普通用户不显示佣金；等级 2 显示自购～分享区间，其他等级只显示自购
        if (level == 1) {
            goodsYongjin.setText("");
            yongjinText.setVisibility(View.GONE);
        } else if (level == 2) {
            goodsYongjin.setText("¥" + zigou + "～" + fenxiang);
        } else {
            goodsYongjin.setText("¥" + zigou);
        }

        guigeType.setText(price.getProduct_property());
        goodsPrice.setText("¥" + price.getPrice_sale());
        goodsPrice1.setText("¥" + price.getPrice_market());
        kuCun.setText("剩余库存：" + price.getProduct_totalnum());
        yiShou.setText("已售数量：" + price.getProduct_buynum());
        guigePrice.setText("¥" + price.getPrice_sale());
        guigeKucun.setText("剩余库存：" + price.getProduct_totalnum());
        guigeYishou.setText("已售数量：" + price.getProduct_buynum());
        // Converts the numeric price id to the string sent to checkout.
        saleID = "" + price.getPrice_id();
        // 售罄时用售罄提示替换购买和分享
        if (s.getSold_out() == 1) {
            shopping.setVisibility(View.GONE);
            shared.setVisibility(View.GONE);
            shoppingEnd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 四个图文 WebView 设置相同
     */
    private void initWeb() {
        WebView[] webViews = {goodsDescription, goodsProduct, goodsNotice, goodsUsage};
        for (WebView webView : webViews) {
            WebSettings webSettings = webView.getSettings();
            // JavaScript is turned on for the detail fragments, and mixed content is allowed from
            // Lollipop on, where the setting exists.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBlockNetworkImage(false);//解决图片不显示
            webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
            webSettings.setUseWideViewPort(true);//支持viewport
            // Text is rendered at 250 percent, which offsets the scaling from the wide viewport
            // and overview mode set above.
            webSettings.setTextZoom(250);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // A plain WebViewClient keeps link navigation inside the WebView instead of handing it
            // to another app.
            webView.setWebViewClient(new WebViewClient());
        }
    }

    /**
     * 热门推荐：每页 4 个、两列，一页一个圆点
     */
    private void initHot() {
        // With 9 items and 4 per page, ceil(9 / 4) gives 3 pages; with no items the pager and the
        // dots stay empty.
        totalPage = (int) Math.ceil(1.0 * hotList.size() / mPageSize);
        viewPagerList = new ArrayList<>();
        for (int j = 0; j < totalPage; j++) {
            RecyclerView gridView = (RecyclerView) View.inflate(this, R.layout.pagergrid, null);
            gridView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
            // The last page ends at the list size; for page 2 of 9 items the range is 8 to 9, one
            // item.
            int end = Math.min((j + 1) * mPageSize, hotList.size());
            // Copies the slice, so each page adapter owns its own list.
            List<GoodsDetailsData.DataBean.HotpushBean> subList = new ArrayList<>(hotList.subList(j * mPageSize, end));
            MyGridViewAdpter myGridViewAdpter = new MyGridViewAdpter(subList);
            myGridViewAdpter.setOnItemClickListener((adapter, view, position) -> {
                GoodsDetailsData.DataBean.HotpushBean item = (GoodsDetailsData.DataBean.HotpushBean) adapter.getItem(position);
                // Opens a new details screen for the tapped item on top of this one, so going back
                // returns here.
                Intent intent = new Intent(DetailsActivity.this, DetailsActivity.class);
                intent.putExtra("id", "" + item.getProduct_id());
                startActivity(intent);
            });
            gridView.setAdapter(myGridViewAdpter);
            viewPagerList.add(gridView);
        }
        viewpager.setAdapter(new MyViewPagerAdapter(viewPagerList));
        ivPoints = new ImageView[totalPage];
        for (int k = 0; k < totalPage; k++) {
            ImageView imageView = new ImageView(this);
            // The dot size and margins are raw pixels, not dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            imageView.setLayoutParams(layoutParams);
            // The first page starts checked; the listener below moves the check mark to the
            // selected page.
            imageView.setBackgroundResource(k == 0 ? R.drawable.vpchecked : R.drawable.vpunchecked);
            imageView.setPadding(8, 8, 8, 8);
            ivPoints[k] = imageView;
            points.addView(imageView);
        }
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int k = 0; k < totalPage; k++) {
                    ivPoints[k].setBackgroundResource(k == position ? R.drawable.vpchecked : R.drawable.vpunchecked);
                }
            }
        });
    }

    /**
     * 给图文片段套上限制宽度的样式
     */
    private String getNewContent(String htmltext) {
        // Caps sections and the body at the screen width and stretches images to full width with
        // auto height, so wide detail images fit the narrow WebViews.
        String head = "<html><head><style>section{max-width:100% !important;height:auto !important;}</style>" +
                "<style>body{max-width:100% !important;}</style>" +
                "<style>img{width:100% !important;height:auto !important;align:center;}</style></head>";
        return head + "<body>" + htmltext + "</body></html>";
    }

    @OnClick({R.id.iv_collect, R.id.useinfo, R.id.goods_address_view, R.id.description, R.id.useinfo1, R.id.description1,
            R.id.index, R.id.shop_detail, R.id.shared, R.id.shopping, R.id.guige_close, R.id.guige_view, R.id.guige_other, R.id.tv_share})
    public void onViewClicked(View view) {
        //判断是否加载完毕
        if (mGoodsDetail == null) {
            return;
        }
        // A click is dropped when filter() returns false, which stops repeated taps from firing
        // the action twice.
        if (!ClickFilter.filter()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_collect:
                toggleCollect();
                break;
            case R.id.useinfo:
            case R.id.useinfo1:
                // 两个菜单（页内和吸顶）同步切换
                useinfoIcon.setVisibility(View.GONE);
                descriptionIcon.setVisibility(View.VISIBLE);
                useinfoIcon1.setVisibility(View.GONE);
                descriptionIcon1.setVisibility(View.VISIBLE);
                // Subtracts the sticky menu's height, so the section's top is not hidden under the
                // menu after scrolling.
                scroll.smoothScrollTo(0, goodsProduct.getTop() - menu1.getHeight());
                break;
            case R.id.description:
            case R.id.description1:
                useinfoIcon.setVisibility(View.VISIBLE);
                descriptionIcon.setVisibility(View.GONE);
                useinfoIcon1.setVisibility(View.VISIBLE);
                descriptionIcon1.setVisibility(View.GONE);
                scroll.smoothScrollTo(0, goodsDescription.getTop() - menu1.getHeight());
                break;
            case R.id.goods_address_view:
                // Uses the address and coordinates of the last shop chosen through MoreDian.
                new NavigateUtil().navigate(this, mLat, mLon, address);
                break;
            case R.id.index:
                toClass(this, MainActivity.class);
                break;
            case R.id.shop_detail:
                shopConnectDialog(view);
                break;
            case R.id.tv_share:
            case R.id.shared:
                bundle.putString("id", id);
                // The type tells ShareActivity the request comes from the details page.
                bundle.putInt("type", ShareActivity.TYPE_FROM_DETAIL);
                toClass(this, ShareActivity.class, bundle);
                break;
            case R.id.shopping:
                // 第一次点击打开规格面板，面板打开时再点击按所选规格去下单
                if (guigeShow == 0) {
                    includeView.setVisibility(View.VISIBLE);
                    guigeShow = 1;
                } else {
                    includeView.setVisibility(View.GONE);
                    guigeShow = 0;
                    // saleID and goodsID reflect the latest MoreType call and the loaded product.
                    bundle.putString("saleid", saleID);
                    bundle.putString("goodsid", goodsID);
                    toClass(this, ConfirmPayActivity.class, bundle);
                }
                break;
            case R.id.guige_close:
            case R.id.guige_other:
                // 关闭按钮和面板外的阴影都关闭规格面板
                includeView.setVisibility(View.GONE);
                guigeShow = 0;
                break;
            case R.id.guige_view:
                // 面板本身的点击不做处理
                break;
            default:
                break;
        }
    }

    /**
     * 收藏/取消收藏，成功后通知分享圈的列表刷新
     */
    private void toggleCollect() {
        // The product id comes from the loaded details, so the toggle works only after loading has
        // succeeded.
        int productId = mGoodsDetail.getDetails().getProduct_id();
        Connector.MyCallback callback = s -> {
            LogUtil.d("收藏：" + s);
            Basebean basebean = new Gson().fromJson(s, Basebean.class);
            if (basebean.getCode() == 200) {
                // A success swaps collect between 1 and 2; any starting value other than 1 becomes
                // 1.
                collect = collect == 1 ? 2 : 1;
                ivCollect.setImageResource(collect == 1 ? R.mipmap.icon_collect : R.mipmap.icon_uncollect);
                // Message.obtain takes a pooled Message; it is posted on the default EventBus with
                // a fixed what code so that subscribers can recognise it.
                Message message = Message.obtain();
                message.what = 201907163;
                EventBus.getDefault().post(message);
            }
            // The server's message is shown whether the call succeeded or not.
            ToastUtil.showShortToast(basebean.getMessage());
        };
        // The current state decides the request: collected means cancel, anything else means
        // collect.
        if (collect == 1) {
            Connector.cancelCollectGoods(this, token, productId, callback);
        } else {
            Connector.collectGoods(this, token, productId, callback);
        }
    }

    /**
     * 门店电话列表，点电话图标拨打
     */
    private void shopConnectDialog(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
        View inflate = getLayoutInflater().inflate(R.layout.shop_connect, null);
        RecyclerView rv = inflate.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Lists every shop of the product, each with its name and phone number.
        BaseQuickAdapter<GoodsDetailsData.DataBean.DetailsBean.ShopBean, BaseViewHolder> adapter = new BaseQuickAdapter<GoodsDetailsData.DataBean.DetailsBean.ShopBean, BaseViewHolder>(
                R.layout.item_shop_connect, mGoodsDetail.getDetails().getShop()) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsDetailsData.DataBean.DetailsBean.ShopBean item) {
                helper.setText(R.id.shop_name, item.getMerchant_name())
                        .setText(R.id.tv_phone, item.getMerchant_400tel());
                // Registers the call icon as a child view, so its taps arrive in the item-child
                // listener below.
                helper.addOnClickListener(R.id.iv_call);
            }
        };
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            // Uses the same click filter as the page buttons, so repeated taps on the call icon
            // are dropped.
            if (!ClickFilter.filter()) {
                return;
            }
            if (view1.getId() == R.id.iv_call) {
                // The number is stored in a field, because the permission callback and the dialog
                // read it later.
                mCurrShopTel = adapter.getItem(position).getMerchant_400tel() + "";
                // The phone permission is requested at runtime; if granted, a confirmation dialog
                // appears, and if denied, a toast appears.
                AndPermission.with(mContext)
                        .runtime()
                        .permission("android.permission.CALL_PHONE")
                        .onGranted(permissions -> CustomDialog.showDialog(this, "拨打电话：" + mCurrShopTel, true, new CustomDialog.IDialogListener() {
                            @Override
                            public void dialogCancelListener(Dialog dialog, View v) {
                                dialog.dismiss();
                            }

                            @Override
                            public void dialogOKListener(Dialog dialog, View v) {
                                dialog.dismiss();
                                // ACTION_CALL starts the call right away rather than opening the
                                // dialer, which is why the phone permission is needed.
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + mCurrShopTel));
                                startActivity(intent);
                            }
                        }))
                        .onDenied(permissions -> showToast("权限申请失败"))
                        .start();
            }
        });
        rv.setAdapter(adapter);
        alertDialog.setView(inflate);
        alertDialog.show();
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // 滚过页内菜单后显示吸顶菜单
        heigh = menu.getTop();
        // With the menu's top at 800, scrolling to 800 keeps the sticky menu hidden and 801 shows
        // it.
        if (y <= heigh) {
            menu1.setVisibility(View.GONE);
        } else {
            menu1.setVisibility(View.VISIBLE);
            menu1.setBackgroundColor(Color.WHITE);
        }
    }
}
