/*
 * Shows one bargain product, identified by the "pgId" extra, and lets the user start, join or open
 * a bargain group for it. setData sends two independent requests. The product-detail reply is
 * stored in mBargainDetail and drawn by initUI, which fills the banner, prices, stock, action
 * buttons, four HTML WebViews and the list of open groups. The group reply feeds initGroup, which
 * builds an endlessly repeating list of people starting challenges. Once the first layout pass has
 * finished, the activity listens to scrolling so it can show or hide a floating copy (menu1) of
 * the in-page tab bar (menu). Taps on either tab bar keep both bars' indicator icons in sync.
 */
package com.melvozo.zl.home.bargain;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.BargainDetailBean;
import com.melvozo.zl.data.BargainGroupBean;
import com.melvozo.zl.data.OpenBargainBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.WXSharedUtils;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.RewardRecyclerView;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.utils.widget.CustomDialog;
import com.melvozo.zl.utils.widget.ObservableScrollView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class BargainGoodsActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_remain_count)
    TextView tvRemainCount;
    @BindView(R.id.tv_sold_out)
    TextView tvSoldOut;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_wode)
    LinearLayout llWode;
    @BindView(R.id.ll_canyu)
    LinearLayout llCanyu;
    @BindView(R.id.ll_faqi)
    LinearLayout llFaqi;
    @BindView(R.id.goods_product)
    WebView goodsProduct;
    @BindView(R.id.useinfo)
    RelativeLayout useinfo;
    @BindView(R.id.useinfo_icon)
    View useinfoIcon;
    @BindView(R.id.description_icon)
    View descriptionIcon;
    @BindView(R.id.useinfo_icon1)
    View useinfoIcon1;
    @BindView(R.id.description_icon1)
    View descriptionIcon1;
    @BindView(R.id.description)
    RelativeLayout description;
    @BindView(R.id.goods_usage)
    WebView goodsUsage;
    @BindView(R.id.goods_notice)
    WebView goodsNotice;
    @BindView(R.id.goods_description)
    WebView goodsDescription;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.root_bottom)
    LinearLayout rootBottom;
    @BindView(R.id.useinfo1)
    RelativeLayout useinfo1;
    @BindView(R.id.description1)
    RelativeLayout description1;
    @BindView(R.id.hideview)
    LinearLayout hideview;
    @BindView(R.id.menu1)
    RelativeLayout menu1;
    @BindView(R.id.scroll)
    ObservableScrollView scroll;
    @BindView(R.id.menu)
    LinearLayout menu;
    @BindView(R.id.root_group)
    LinearLayout rootGroup;
    @BindView(R.id.rv_hint)
    RewardRecyclerView rvHint;


    /**
     * Product id taken from the launching intent; it stays -1 when the extra is missing, and that
     * -1 is sent as-is to every request and screen below.
     */
    int pgId;
    /**
     * Threshold compared against the scroll offset. It first holds hideview's measured height, but
     * each onScrollChanged call replaces it with menu.getTop().
     */
    private int heigh;

    /**
     * These four settings objects are kept in fields so that the mixed-content step at the end of
     * initWeb can reach all of them after the per-view setup.
     */
    private WebSettings webSettings01;
    private WebSettings webSettings02;
    private WebSettings webSettings1;
    private WebSettings webSettings2;


    /**
     * Null until the detail request returns code 200. initUI and the share button check for null;
     * the ll_wode and ll_canyu click branches do not.
     */
    private BargainDetailBean.DataBean mBargainDetail;

    @Override
    protected void getIntentData() {

        pgId = getIntent().getIntExtra("pgId", -1);

    }


    @Override
    protected void setView() {
        title.setText("商品详情");

        initWeb();
        // Heights are zero before layout, so the measurement waits for the first global layout.
        // The listener removes itself so it runs only once, and the scroll listener is attached
        // only after that, which means onScrollChanged never sees an unmeasured layout.
        hideview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hideview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                heigh = hideview.getHeight();
                scroll.setScrollViewListener(BargainGoodsActivity.this);
            }
        });
    }

    @Override
    protected void setData() {
        // The 1 and -1 arguments match those sent by startBargain further down. On code 200 the
        // data is stored before initUI runs, because initUI reads only the field; any other code
        // shows the server message and leaves the screen unfilled.
        Connector.bargainDetail(this, token, 1, pgId, -1, lat, lng, s -> {
            LogUtil.e("商品详情："+s);
            BargainDetailBean bean = new Gson().fromJson(s,BargainDetailBean.class);
            if(bean.getCode() == 200){
                mBargainDetail = bean.getData();
                initUI();
            }else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });

        // This reply is handled on its own, so the group ticker can appear before or after the
        // product detail. A non-200 reply is ignored silently and rvHint keeps its layout-defined
        // visibility.
        Connector.bargainGroup(mContext, pgId, s -> {
            LogUtil.e("拼砍团："+s);
            BargainGroupBean bean = new Gson().fromJson(s,BargainGroupBean.class);
            if(bean.getCode() == 200){
                initGroup(bean.getData());
            }
        });

    }

    /**
     * Takes the server's list of group starters and shows it as a list that never runs out.
     */
    private void initGroup(List<BargainGroupBean.DataBean> data) {
        // The empty case must return early: every override below takes a position modulo the list
        // size, and with zero items getItem would divide by zero.
        if(data.size()==0){
            rvHint.setVisibility(View.GONE);
        }else {
            rvHint.setVisibility(View.VISIBLE);
            rvHint.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
            // The adapter reports Integer.MAX_VALUE items and wraps each position back onto the
            // real data. As a result the list repeats forever instead of ending after the last
            // entry.
            rvHint.setAdapter(new BaseQuickAdapter<BargainGroupBean.DataBean,BaseViewHolder>(R.layout.item_list_group,data) {

                @Nullable
                @Override
                public BargainGroupBean.DataBean getItem(int position) {
                    // Maps the virtual position onto the real list. For example, with 3 entries
                    // position 7 gives 7 % 3 = 1, the second entry.
                    int realPosition = position % getData().size();
                    return getData().get(realPosition);
                }

                @Override
                public int getItemViewType(int position) {
                    // Header rows are counted here because BaseQuickAdapter's own view-type logic
                    // offsets positions by the header count. The clamp to 1 keeps the modulo
                    // legal.
                    int dataItemCount = getData().size() + getHeaderLayoutCount();
                    if (dataItemCount <= 0) {
                        dataItemCount = 1; //avoid mod 0 exception
                    }
                    position = position % dataItemCount;
                    return super.getItemViewType(position);
                }

                @Override
                protected void convert(BaseViewHolder helper, BargainGroupBean.DataBean item) {

                    Glide.with(mContext).load(item.getAvatar())
                            .placeholder(R.mipmap.img_head_placeholder)
                            .error(R.mipmap.img_head_placeholder)
                            .bitmapTransform(new CropCircleTransformation(mContext),
                                    new CenterCrop(mContext))
                            .into(((ImageView) helper.getView(R.id.iv_head)));
                    // Masks the nickname down to its first character followed by "*". "Alex"
                    // becomes "A*", while a one-character name leaves only "*" because of the
                    // length > 1 test.
                    helper.setText(R.id.tv_name,  (item.getNickname().length()>1?item.getNickname().substring(0,1):"")+"*  正在发起拼砍的挑战");
                }

                @Override
                public int getItemCount() {
                    return Integer.MAX_VALUE;
                }
            });
            // Called only after the adapter and layout manager are set, since
            // RewardRecyclerView.start acts on the list that has just been configured.
            rvHint.start();
        }

    }

    /**
     * Copies every field of mBargainDetail into the views. It does nothing while the detail is
     * absent.
     */
    private void initUI() {
        if (mBargainDetail == null) {
            return;
        }

        banner.setImages(mBargainDetail.getProduct_carousel());
        // Carousel entries are passed straight to Glide as load paths. The home-banner placeholder
        // covers both loading and failure.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(BargainGoodsActivity.this).load(path)
                        .placeholder(R.mipmap.img_placeholder_banner_home)
                        .error(R.mipmap.img_placeholder_banner_home)
                        .into(imageView);
            }
        });
        banner.start();

        // A distance of 0 is treated as unknown and omitted. Region "R" with distance 3 shows "R
        // 3KM", and with distance 0 it shows "R ". The line below hides the view only when the
        // region is empty and the distance is 0.
        tvAddress.setText(mBargainDetail.getRegion() + " " + (mBargainDetail.getDistance()==0?"":mBargainDetail.getDistance()+"KM"));
        tvAddress.setVisibility(TextUtils.isEmpty(mBargainDetail.getRegion())&&mBargainDetail.getDistance()==0?View.GONE:View.VISIBLE);

        tvCommission.setText("该商品拼砍佣金：¥" + mBargainDetail.getCommission());

        tvSku.setText(mBargainDetail.getProduct_property() + "");
        tvCount.setText(mBargainDetail.getUsernumber() + "人团");
        tvName.setText(mBargainDetail.getProduct_name());
        tvPrice.setText("¥" + mBargainDetail.getMin_price());
        tvPrice.setTypeface(UIhelper.getFont(this));
        tvMarketPrice.setText("¥" + mBargainDetail.getPrice_sale());
        tvMarketPrice.setTypeface(UIhelper.getFont(this));
        // The flag is OR-ed into the paint's existing flags so the other text flags are kept; this
        // draws the market price struck through.
        tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        tvTotalCount.setText("总库存：" + mBargainDetail.getKucun());
        tvRemainCount.setText("剩余库存：" + mBargainDetail.getStock());


        // A nonzero group id means the user already has a group. In that case "my group" is shown
        // and "start" is hidden, so exactly one of llWode and llFaqi is visible. llCanyu depends
        // only on the joined-group id.
        if (mBargainDetail.getMygroup_id() == 0) {
            llWode.setVisibility(View.GONE);
        } else {
            llWode.setVisibility(View.VISIBLE);
        }
        if (mBargainDetail.getJoingroup_id() == 0) {
            llCanyu.setVisibility(View.GONE);
        } else {
            llCanyu.setVisibility(View.VISIBLE);
        }

        if (mBargainDetail.getMygroup_id() == 0) {
            llFaqi.setVisibility(View.VISIBLE);
        } else {
            llFaqi.setVisibility(View.GONE);
        }
        // The bottom bar is revealed only here, so its actions appear only after a successful
        // detail load.
        rootBottom.setVisibility(View.VISIBLE);

        // A null base URL means the HTML is loaded with no origin, so relative links in the server
        // content have nothing to resolve against; each fragment is first wrapped by
        // getNewContent.
        goodsProduct.loadDataWithBaseURL(null, getNewContent(mBargainDetail.getProduct_info()), "text/html", "utf-8", null);
        goodsUsage.loadDataWithBaseURL(null, getNewContent(mBargainDetail.getProduct_useinfo()), "text/html", "utf-8", null);
        goodsNotice.loadDataWithBaseURL(null, getNewContent(mBargainDetail.getProduct_notice()), "text/html", "utf-8", null);
        goodsDescription.loadDataWithBaseURL(null, getNewContent(mBargainDetail.getProduct_description()), "text/html", "utf-8", null);

        List<BargainDetailBean.DataBean.GroplistBean> groplist = mBargainDetail.getGroplist();
        // An empty group list hides the whole section rather than showing an empty list.
        if(groplist.size()==0){
            rootGroup.setVisibility(View.GONE);
        }else {
            rootGroup.setVisibility(View.VISIBLE);
            rvGroup.setLayoutManager(new LinearLayoutManager(this));
            BaseQuickAdapter adapter = new BaseQuickAdapter<BargainDetailBean.DataBean.GroplistBean,BaseViewHolder>(R.layout.item_bargain_group,groplist) {
                @Override
                protected void convert(BaseViewHolder helper, BargainDetailBean.DataBean.GroplistBean item) {

                    Glide.with(BargainGoodsActivity.this).load(""+item.getAvatar())
                            .bitmapTransform(new CenterCrop(BargainGoodsActivity.this),new CropCircleTransformation(BargainGoodsActivity.this))
                            .placeholder(R.mipmap.img_head_placeholder)
                            .error(R.mipmap.img_head_placeholder)
                            .into(((ImageView) helper.getView(R.id.iv_user_head)));
                    helper.setText(R.id.tv_user_name,item.getNickname()).setText(R.id.tv_join_count,"已有"+item.getJoinnum()+"人参与拼砍")
                            .setText(R.id.tv_count,item.getUsernumber()+"人团");
                    // Registers tv_join as a child view so taps on it reach the item-child
                    // listener set just below, not an item click.
                    helper.addOnClickListener(R.id.tv_join);

                }
            };
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped row's group id is passed to BargainDetailActivity as "groupId".
                    BargainDetailBean.DataBean.GroplistBean item = (BargainDetailBean.DataBean.GroplistBean) adapter.getItem(position);
                    if(view.getId() == R.id.tv_join){
                        Intent intent = new Intent(BargainGoodsActivity.this,BargainDetailActivity.class);
                        intent.putExtra("groupId",item.getGroup_id());
                        startActivity(intent);
                    }
                }
            });
            rvGroup.setAdapter(adapter);
        }
    }

    @OnClick({R.id.back, R.id.share, R.id.tv_more_group,R.id.ll_wode,R.id.ll_canyu,R.id.ll_faqi,R.id.useinfo, R.id.description,R.id.useinfo1, R.id.description1})
    public void onViewClicked(View view) {
        // When ClickFilter.filter() returns false the tap is dropped entirely, across every view
        // bound to this handler.
        if (!ClickFilter.filter()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Sharing needs the product name, so it is skipped until the detail has loaded.
                if (mBargainDetail != null) {
                    WXSharedUtils.shareBargainGoods(this,mBargainDetail.getProduct_name(),pgId);
                }
                break;
            case R.id.tv_more_group:
                Intent intent1 = new Intent(this,MoreGroupActivity.class);
                intent1.putExtra("pgId",pgId);
                intent1.putExtra("type",1);
                startActivity(intent1);
                break;
            // Each tab exists twice, once in the in-page menu and once in the floating menu1, and
            // every branch sets all four icons so both bars agree. The scroll target subtracts
            // menu1's height so the content is not hidden beneath the floating bar. For example, a
            // WebView top of 1200 with a menu1 height of 100 scrolls to 1100.
            case R.id.useinfo:
                useinfoIcon.setVisibility(View.GONE);
                descriptionIcon.setVisibility(View.VISIBLE);
                useinfoIcon1.setVisibility(View.GONE);
                descriptionIcon1.setVisibility(View.VISIBLE);
                scroll.scrollTo(0, goodsProduct.getTop() - menu1.getHeight());
                break;
            case R.id.description:
                useinfoIcon.setVisibility(View.VISIBLE);
                descriptionIcon.setVisibility(View.GONE);
                useinfoIcon1.setVisibility(View.VISIBLE);
                descriptionIcon1.setVisibility(View.GONE);
                scroll.scrollTo(0, goodsDescription.getTop() - menu1.getHeight());
                break;
            case R.id.useinfo1:
                useinfoIcon1.setVisibility(View.GONE);
                descriptionIcon1.setVisibility(View.VISIBLE);
                useinfoIcon.setVisibility(View.GONE);
                descriptionIcon.setVisibility(View.VISIBLE);
                scroll.scrollTo(0, goodsProduct.getTop() - menu1.getHeight());
                break;
            case R.id.description1:
                useinfoIcon1.setVisibility(View.VISIBLE);
                descriptionIcon1.setVisibility(View.GONE);
                useinfoIcon.setVisibility(View.VISIBLE);
                descriptionIcon.setVisibility(View.GONE);
                scroll.scrollTo(0, goodsDescription.getTop() - menu1.getHeight());
                break;

            // Opens the user's own group with the id from the last successful detail load.
            case R.id.ll_wode:
                Intent intent = new Intent(this,BargainDetailActivity.class);
                intent.putExtra("groupId",mBargainDetail.getMygroup_id());
                startActivity(intent);
                break;
            case R.id.ll_canyu:
                Intent intent2 = new Intent(this,BargainDetailActivity.class);
                intent2.putExtra("groupId",mBargainDetail.getJoingroup_id());
                startActivity(intent2);
                break;
            case R.id.ll_faqi:
                // Shows a cancelable confirmation; only the OK button sends the start request.
                CustomDialog.showDialog(this, "是否选择该商品开启拼砍模式？", true, new CustomDialog.IDialogListener() {
                    @Override
                    public void dialogCancelListener(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void dialogOKListener(Dialog dialog, View view) {
                        // The dialog is dismissed before the request is sent, so it is already
                        // closed when the reply arrives.
                        dialog.dismiss();
                        Connector.startBargain(BargainGoodsActivity.this, token, 1, pgId, -1, s -> {
                            LogUtil.e("开团结果："+s);
                            OpenBargainBean bean = new Gson().fromJson(s,OpenBargainBean.class);
                            // On success the new group's id and its total are passed on to the
                            // detail screen. On failure the server message is shown and the user
                            // stays on this page.
                            if(bean.getCode() == 200){
                                Intent intent = new Intent(BargainGoodsActivity.this,BargainDetailActivity.class);
                                intent.putExtra("groupId",bean.getData().getGroup_id());
                                intent.putExtra("total",bean.getData().getTotal());
                                startActivity(intent);
                            }else {
                                ToastUtil.showShortToast(bean.getMessage());
                            }
                        });
                    }
                });

                break;

        }
    }

    /**
     * Wraps an HTML fragment in a page whose CSS caps sections and body at the view width and
     * stretches images to full width with automatic height, so wide server images fit the phone
     * screen. Java string concatenation turns a null fragment into the literal text "null". The
     * complete page is logged before it is returned.
     */
    private String getNewContent(String content) {
        String html = "<html><head>" +
                "<style>section{max-width:100% !important;height:auto !important;}</style>" +
                "<style>body{max-width:100% !important;}</style>" +
                "<style>img{width:100% !important;height:auto !important;align:center;}</style></head>" +
                "<body>" + content + "</body></html>";
        LogUtil.e("html:" + html);

        return html;
    }


    /**
     * Gives all four content WebViews identical settings: JavaScript on, network images allowed,
     * wide viewport with overview mode, and 250% text zoom. Each view also gets a plain
     * WebViewClient, so link navigation loads inside that WebView instead of being handed to
     * another app.
     */
    private void initWeb() {
        webSettings1 = goodsDescription.getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setBlockNetworkImage(false);
        webSettings1.setLoadWithOverviewMode(true);
        webSettings1.setUseWideViewPort(true);
        webSettings1.setTextZoom(250);
        goodsDescription.setWebViewClient(new WebViewClient());

        webSettings2 = goodsProduct.getSettings();
        webSettings2.setJavaScriptEnabled(true);
        webSettings2.setBlockNetworkImage(false);
        webSettings2.setLoadWithOverviewMode(true);
        webSettings2.setUseWideViewPort(true);
        webSettings2.setTextZoom(250);
        goodsProduct.setWebViewClient(new WebViewClient());

        webSettings01 = goodsNotice.getSettings();
        webSettings01.setJavaScriptEnabled(true);
        webSettings01.setBlockNetworkImage(false);
        webSettings01.setLoadWithOverviewMode(true);
        webSettings01.setUseWideViewPort(true);
        webSettings01.setTextZoom(250);
        goodsNotice.setWebViewClient(new WebViewClient());

        webSettings02 = goodsUsage.getSettings();
        webSettings02.setJavaScriptEnabled(true);
        webSettings02.setBlockNetworkImage(false);
        webSettings02.setLoadWithOverviewMode(true);
        webSettings02.setUseWideViewPort(true);
        webSettings02.setTextZoom(250);
        goodsUsage.setWebViewClient(new WebViewClient());

        // setMixedContentMode only exists from API 21, so older devices keep their default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings1.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings2.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings01.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings02.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }
    /**
     * menu's top is read again on every scroll because it can move as the WebViews finish loading
     * and change height.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        heigh = menu.getTop();

        // Past the original tab bar, the floating copy appears with an opaque white background.
        // With menu at top 800, y = 800 hides it and y = 801 shows it.
        if (y <= heigh) {
            menu1.setVisibility(View.GONE);
        }

        if (y > heigh) {
            menu1.setVisibility(View.VISIBLE);
            menu1.setBackgroundColor(0xffffffff);
        }
    }

    /**
     * Supplies the layout resource that BaseActivity inflates for this screen.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_bargain_goods;
    }
}
