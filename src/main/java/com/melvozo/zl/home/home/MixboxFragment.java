/*
 * Shows a home tab that holds a banner, a category grid, themed plates and a sort tab bar, all
 * inflated as one header above a paged goods list inside a single RecyclerView. Banner, categories
 * and plates each come from their own request and are rendered independently when the response
 * arrives. Goods pass through getGoodsList, then wrapData, then initGoodsRv, which buffer small
 * pages until at least ten items can be shown. The paging cursor (mPage, mStep), the mRefresh flag
 * and the mGoodsGen counter are shared by every goods request. A refresh can start from a swipe, a
 * tab change or an event message.
 */
package com.melvozo.zl.home.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseFragment;
import com.melvozo.zl.data.ActivityBean;
import com.melvozo.zl.data.BannerBean;
import com.melvozo.zl.data.GoodsBean;
import com.melvozo.zl.data.MixboxCateBean;
import com.melvozo.zl.data.MixboxGoodsBean;
import com.melvozo.zl.data.MixboxPlateBean;
import com.melvozo.zl.data.MyCusTab;
import com.melvozo.zl.details.DetailsActivity;
import com.melvozo.zl.details.ShareActivity;
import com.melvozo.zl.home.ActivitiesActivity;
import com.melvozo.zl.home.bargain.BargainHomeActivity;
import com.melvozo.zl.home.enter.EnterTypeActivity;
import com.melvozo.zl.home.freemeal.MealListActivity;
import com.melvozo.zl.home.index.EnlistActivity;
import com.melvozo.zl.home.web.WebActivity;
import com.melvozo.zl.sendmoney.CashReleaseActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.net.NetInterface;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.utils.widget.CusHoriScrollView;
import com.melvozo.zl.utils.widget.WrapLinearLayoutManager;
import com.melvozo.zl.yaoqing.YaoqingActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Fragment whose goods list uses a server paging cursor of page plus step rather than a plain page
 * number.
 */
public class MixboxFragment extends BaseFragment {
    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.iv_go_top)
    ImageView ivGoTop;
    @BindView(R.id.iv_enter)
    ImageView ivEnter;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.iv_home_loading_gif)
    GifImageView gifHomeLoading;

    /**
     * Running sum of vertical scroll deltas in pixels; only used to decide whether the back-to-top
     * button is shown.
     */
    private int mScrollY;

    private Banner mBanner;
    private BannerBean mBannerBean;
    private LinearLayout llIndicator;
    private RecyclerView rvCate;
    private LinearLayout llEmpty;
    /**
     * Created lazily by the first initGoodsRv call; null until the first successful goods
     * response.
     */
    private HomeGoodsAdapter mAdapter;
    private CommonTabLayout tabLayout;//filter
    private RecyclerView mRvPlate;
    private LinearLayout llScrollBar;
    private View mHeader;
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    /**
     * Sort code sent with each goods request: 1 combined, 2 hot, 3 and 4 the two price directions,
     * 5 nearby, as set by setQueryType.
     */
    private int mQueryType = 1;
    /**
     * True while the next goods response should replace the list rather than append to it; while
     * it is true, touches on the list are also swallowed.
     */
    private boolean mRefresh;
    /**
     * Items the adapter displays; the adapter is built over this same list, so it is changed in
     * place and never reassigned.
     */
    private List<GoodsBean.DataBean> mGoodsDate = new ArrayList<>();
    private List<GoodsBean.DataBean> mTempDate = new ArrayList<>();//不足10条的暂存数据
    /**
     * Comma-separated product ids already loaded, rebuilt by getIds before each request.
     */
    private String mIds = "";
    /**
     * Copied from the server's continue flag; false stops load-more and marks the list as ended.
     */
    private boolean mContinue = true;
    /**
     * Page and step start at 1 and are then replaced with the nextpage and nextstep values of each
     * response.
     */
    private int mPage = 1;
    private int mStep = 1;
    /**
     * Generation counter for goods requests; a callback whose captured value no longer matches is
     * ignored.
     */
    private int mGoodsGen;

    @Override
    protected int setLayout() {
        return R.layout.fragment_mixbox;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setView() {
        // The loading GIF overlay is hidden again by initGoodsRv or by a failed goods response.
        gifHomeLoading.setImageResource(R.drawable.gif_home_loading);

        swipe.setColorSchemeColors(getResources().getColor(R.color.new_orange));
        // Swipe refresh reloads every header section and restarts goods paging at page 1, step 1;
        // mRefresh is set before getGoodsList so that request starts a new generation.
        swipe.setOnRefreshListener(() -> {
            getBanner();
            getCategory();
            get5Plate();
            mRefresh = true;
            mPage = 1;
            mStep = 1;
            getGoodsList(false);
        });

        rvHome.setLayoutManager(new WrapLinearLayoutManager(mContext));

        //禁用手势
        rvHome.setOnTouchListener((v, event) -> mRefresh);

        //滚动监听 显示／隐藏 返回顶部按钮
        rvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Summing dy tracks the offset without querying the layout; the button appears
                // only once the list is more than 1000 pixels below the top.
                mScrollY += dy;
                if (mScrollY <= 1000) {
                    ivGoTop.setVisibility(View.GONE);
                }
                if (mScrollY > 1000) {
                    ivGoTop.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tab order must match the positions handled in setQueryType and the child index used by
        // setPriceIcon, where the price tab is the third.
        tabs.add(new MyCusTab("综合", 0, 0));
        tabs.add(new MyCusTab("热卖", 0, 0));
        tabs.add(new MyCusTab("价格", 0, 0));
        tabs.add(new MyCusTab("附近", 0, 0));

        // Header views must exist before initBanner, initCate, init5Plate or initGoodsRv touch
        // them.
        getHeader();
    }

    @Override
    protected void setData() {
        getBanner();
        getCategory();
        get5Plate();
        getGoodsList(false);
    }

    @OnClick({R.id.iv_enter, R.id.iv_go_top})
    public void onViewClicked(View view) {
        // ClickFilter.filter returns false for clicks that should be dropped, so the handler exits
        // early.
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.iv_enter:
                toClass(getActivity(), EnterTypeActivity.class);
                break;
            case R.id.iv_go_top:
                rvHome.scrollToPosition(0);
                // The counter is reset by hand so the next scroll again starts counting from the
                // top.
                mScrollY = 0;
                ivGoTop.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Maps a newly selected tab position to a sort code and restarts paging with a visible loading
     * dialog. Price alternates between 3 and 4: first selection gives 3 with the up icon, and
     * selecting price again while already 3 gives 4. Coming back to price from another tab always
     * starts at 3, because the previous code is then 1, 2 or 5.
     */
    private void setQueryType(int position) {
        switch (position) {
            case 0://synthesize
                mQueryType = 1;
                break;
            case 1://hot
                mQueryType = 2;
                break;
            case 2://price
                if (mQueryType == 3) {
                    mQueryType = 4;
                    setPriceIcon(R.mipmap.icon_price_down);
                } else if (mQueryType == 4) {
                    mQueryType = 3;
                    setPriceIcon(R.mipmap.icon_price_up);
                } else {
                    mQueryType = 3;
                    setPriceIcon(R.mipmap.icon_price_up);
                }
                break;
            case 3://near
                mQueryType = 5;
                break;
        }

        // Resetting page and step to 1 also makes getIds send an empty id list, so the server
        // treats the request as a fresh first page.
        mRefresh = true;
        mStep = 1;
        mPage = 1;
        getGoodsList(true);
    }

    /**
     * Finds the arrow image by walking the tab layout's views: first child is the tab strip, index
     * 2 is the price tab, its first child holds the title and the image at index 1. Reordering the
     * tabs or changing the tab item layout breaks these casts.
     */
    private void setPriceIcon(int iconUpOrDown) {
        CommonTabLayout mCommonTabLayout = tabLayout;
        ViewGroup rootView = (ViewGroup) mCommonTabLayout.getChildAt(0);
        ViewGroup mPriceView = (ViewGroup) rootView.getChildAt(2);
        ViewGroup mPriceLayout = (ViewGroup) mPriceView.getChildAt(0);
        ImageView iv_price = (ImageView) mPriceLayout.getChildAt(1);
        iv_price.setImageResource(iconUpOrDown);
    }

    /**
     * Binds mGoodsDate to the list. The first call builds the adapter, attaches the header,
     * load-more and click handlers, and sets it on rvHome. Later calls either swap in the data
     * after a refresh or just notify about appended items. Every call then closes the load-more
     * state, toggles the empty view and hides all loading indicators.
     */
    private void initGoodsRv() {
        if (mAdapter == null) {
            mAdapter = new HomeGoodsAdapter(mGoodsDate, true, false);
            mAdapter.addHeaderView(mHeader);
            mAdapter.setEnableLoadMore(true);
            // Load-more only asks for another batch when the server reported more data; otherwise
            // loadMoreEnd below stops the footer from asking.
            mAdapter.setOnLoadMoreListener(() -> {
                if (mContinue) {
                    getGoodsList(false);
                }
            }, rvHome);
            mAdapter.setOnItemClickListener((adapter, view1, position) -> {
                if (!ClickFilter.filter()) return;
                // The position passed here excludes the header, so it indexes the data directly.
                GoodsBean.DataBean data = mAdapter.getItem(position);
                //去详情
                Intent intent = new Intent(mActivity, DetailsActivity.class);
                intent.putExtra("id", data.getProduct_id() + "");
                mActivity.startActivity(intent);

            });
            mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                if (!ClickFilter.filter()) return;
                GoodsBean.DataBean data = mAdapter.getItem(position);
                // Sold-out items ignore child clicks, so they cannot be shared.
                if (data.getSold_out() == 1) return;
                if (view1.getId() == R.id.rl_share) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getProduct_id() + "");
                    bundle.putInt("type", ShareActivity.TYPE_FROM_DETAIL);
                    toClass(mActivity, ShareActivity.class, bundle);
                }
            });
            rvHome.setAdapter(mAdapter);
            // Clears the refresh flag that the first load may have set, which also lifts the touch
            // block.
            mRefresh = false;
        } else {
            if (mRefresh) {
                // setNewData is given the same list object, so the adapter keeps reading
                // mGoodsDate.
                mAdapter.setNewData(mGoodsDate);
                mRefresh = false;
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }

        mAdapter.loadMoreComplete();
        // llEmpty sits inside the header, so the empty hint shows under the tab bar rather than
        // replacing the whole list.
        if (mGoodsDate.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
        if (!mContinue) {
            mAdapter.loadMoreEnd();
        }

        UIhelper.stopLoadingDialog();
        swipe.setRefreshing(false);
        rlLoading.setVisibility(View.GONE);
    }

    /**
     * Sends one goods request for the current sort and paging cursor. The generation is bumped
     * only when mRefresh is set, so a refresh invalidates any older request still in flight, while
     * plain load-more requests share the current generation. The "-1" arguments and false flag are
     * passed unchanged on every call.
     */
    private void getGoodsList(final boolean showLoading) {
        if (showLoading) {
            UIhelper.showLoadingDialog(mContext);
        }

        // Must run before the request so the id list matches what is already loaded and buffered.
        getIds();
        final int gen = mRefresh ? ++mGoodsGen : mGoodsGen;

        Connector.getOldMixboxGoodsList(mContext, token, mQueryType, mPage, mStep,
                "-1", "-1", mIds, lat, lng, false,
                result -> {
                    // Drops stale responses; for example a load-more started with generation 3 is
                    // ignored once a tab change has raised the counter to 4.
                    if (gen != mGoodsGen) return;
                    LogUtil.e("商品列表：" + result);
                    // Gson here assumes result is valid JSON for MixboxGoodsBean; anything that
                    // parses to null would fail at getCode.
                    MixboxGoodsBean bean = new Gson().fromJson(result, MixboxGoodsBean.class);
                    if (bean.getCode() == 200) {
                        wrapData(bean);
                    } else {
                        showToast(bean.getMessage());
                        // On a server error the refresh flag is cleared so touches work again, and
                        // load-more is marked failed so its footer can retry.
                        mRefresh = false;
                        if (mAdapter != null) {
                            mAdapter.loadMoreFail();
                        }
                        UIhelper.stopLoadingDialog();
                        swipe.setRefreshing(false);
                        rlLoading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Builds the exclusion list for every request except the very first page. It joins the ids of
     * displayed items and then buffered ones and strips the trailing comma: displayed ids 5 and 8
     * plus buffered 12 give "5,8,12". With page and step both 1 it stays empty.
     */
    private void getIds() {
        mIds = "";
        if (mStep != 1 || mPage != 1) {
            for (int i = 0; i < mGoodsDate.size(); i++) {
                mIds = mIds + mGoodsDate.get(i).getProduct_id() + ",";
            }
            for (int i = 0; i < mTempDate.size(); i++) {
                mIds = mIds + mTempDate.get(i).getProduct_id() + ",";
            }
            if (!TextUtils.isEmpty(mIds)) {
                mIds = mIds.substring(0, mIds.length() - 1);
            }
        }
    }

    /**
     * Merges one response into the buffer and decides whether to show it. Items accumulate in
     * mTempDate until there are at least ten or the server says there is no more, then move to
     * mGoodsDate and are displayed. For example pages of 4, 3 and 5 items lead to two chained
     * requests and one display of 12 items.
     */
    private void wrapData(MixboxGoodsBean bean) {
        swipe.setRefreshing(false);
        // On refresh the old list is emptied first and the adapter told at once, so it never reads
        // stale positions.
        if (mRefresh) {
            mGoodsDate.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        mTempDate.addAll(bean.getData().getList());
        // The next cursor always comes from the server, even when the items are only buffered and
        // another request follows.
        mPage = bean.getData().getNextpage();
        mStep = bean.getData().getNextstep();
        mContinue = bean.getData().getContinueX() == 1;
        if (mTempDate.size() >= 10) {
            mGoodsDate.addAll(mTempDate);
            mTempDate.clear();
            initGoodsRv();
        } else {
            if (mContinue) {
                // Chains straight to the next request without showing anything; mRefresh is still
                // set, so the chained request starts another generation and the earlier one is
                // ignored.
                getGoodsList(false);
            } else {
                mGoodsDate.addAll(mTempDate);
                mTempDate.clear();
                initGoodsRv();
            }
        }
    }

    /**
     * Inflates the header once and caches its child views in fields for later callbacks. Nested
     * scrolling is turned off on the inner scroll view and the plate list so that the outer goods
     * list handles vertical scrolling.
     */
    private void getHeader() {
        mHeader = mActivity.getLayoutInflater().inflate(R.layout.layout_header_mixbox, null);
        NestedScrollView scroll = (NestedScrollView) mHeader.findViewById(R.id.scroll);
        scroll.setNestedScrollingEnabled(false);
        mBanner = (Banner) mHeader.findViewById(R.id.banner_mixbox);
        llIndicator = mHeader.findViewById(R.id.ll_indicator);
        rvCate = (RecyclerView) mHeader.findViewById(R.id.rv_cate);
        llEmpty = (LinearLayout) mHeader.findViewById(R.id.ll_empty);
        CusHoriScrollView cusHoriScrollView = (CusHoriScrollView) mHeader.findViewById(R.id.hor_scroll);
        llScrollBar = (LinearLayout) mHeader.findViewById(R.id.ll_scroll_bar);
        View scrollBar = (View) mHeader.findViewById(R.id.scroll_bar);
        // Moves the custom scroll thumb in proportion to the horizontal scroll: scale times the
        // free track width. With a 100 px track, a 40 px thumb and scale 0.5 the thumb shifts 30
        // px.
        cusHoriScrollView.setListener(scale -> {
            LogUtil.e("scale:" + scale);
            int scrollBarLayoutWidth = llScrollBar.getWidth();
            int scrollBarWidth = scrollBar.getWidth();
            scrollBar.setTranslationX(scale * (scrollBarLayoutWidth - scrollBarWidth));
        });

        mRvPlate = (RecyclerView) mHeader.findViewById(R.id.rv_plate);
        mRvPlate.setLayoutManager(new LinearLayoutManager(mContext));
        mRvPlate.setNestedScrollingEnabled(false);

        tabLayout = (CommonTabLayout) mHeader.findViewById(R.id.tab_filter);
        tabLayout.setTabData(tabs);
        // A new tab selection goes through setQueryType; reselecting only matters on the price
        // tab, where it flips the sort direction and reloads.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setQueryType(position);
            }

            @Override
            public void onTabReselect(int position) {
                switch (position) {
                    case 0://synthesize
                        break;
                    case 1://hot
                        break;
                    case 2://price
                        // Same toggle as setQueryType case 2: 3 becomes 4, 4 becomes 3, anything
                        // else becomes 3.
                        if (mQueryType == 3) {
                            mQueryType = 4;
                            setPriceIcon(R.mipmap.icon_price_down);
                        } else if (mQueryType == 4) {
                            mQueryType = 3;
                            setPriceIcon(R.mipmap.icon_price_up);
                        } else {
                            mQueryType = 3;
                            setPriceIcon(R.mipmap.icon_price_up);
                        }
                        mRefresh = true;
                        mPage = 1;
                        mStep = 1;
                        getGoodsList(true);
                        break;
                    case 3://near
                        break;
                }
            }
        });
    }

    /**
     * Fills the banner from mBannerBean, which must already be set. It loads picture URLs with
     * Glide, routes taps by the item's jump and position fields, and drives the custom indicator
     * row from page changes because the built-in indicator is turned off.
     */
    private void initBanner() {
        initBannerIndicator();

        final List<BannerBean.DataBean> data = mBannerBean.getData();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getPic());
        }
        mBanner.setImages(list);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.img_placeholder_banner_home)
                        .error(R.mipmap.img_placeholder_banner_home)
                        .into(imageView);
            }
        });
        mBanner.setOnBannerListener(position -> {
            if (!ClickFilter.filter()) return;

            // Taps do nothing unless jump is "1"; position then selects goods detail ("1"), a web
            // page ("2"), a category list ("3") or one of two fixed screens ("5", "6"). Any other
            // position value is ignored.
            if (data.get(position).getJump().equals("1")) {
                if (data.get(position).getPosition().equals("1")) {
                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                    intent.putExtra("id", data.get(position).getPr_id() + "");
                    startActivity(intent);
                } else if (data.get(position).getPosition().equals("2")) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", data.get(position).getRoute());
                    startActivity(intent);
                } else if (data.get(position).getPosition().equals("3")) {
                    Intent intent = new Intent(getContext(), SecondGoodsActivity.class);
                    // A cat_id of "," sends no cateId extra; any other value must parse as an
                    // integer or parseInt throws.
                    if (!data.get(position).getCat_id().equals(",")) {
                        intent.putExtra("cateId", Integer.parseInt(data.get(position).getCat_id()));
                    }
                    startActivity(intent);
                } else if (data.get(position).getPosition().equals("5")) {
                    toClass(getActivity(), EnlistActivity.class);
                } else if (data.get(position).getPosition().equals("6")) {
                    toClass(getActivity(), CashReleaseActivity.class);
                }
            }
        });

        // Auto-play every 3000 ms with no built-in indicator; the indicator row built by
        // initBannerIndicator replaces it.
        mBanner.isAutoPlay(true);
        mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        mBanner.start();

        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndicatorSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds one 14 by 2 dp indicator view per banner item, with 3 dp side margins, clearing old
     * ones so repeated refreshes do not stack indicators.
     */
    private void initBannerIndicator() {
        llIndicator.removeAllViews();
        for (int i = 0; i < mBannerBean.getData().size(); i++) {
            View iView = new View(getContext());
            iView.setBackgroundResource(R.drawable.selector_banner_indicator);
            iView.setSelected(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIhelper.dp2px(14), UIhelper.dp2px(2));
            params.setMargins(UIhelper.dp2px(3), 0, UIhelper.dp2px(3), 0);
            iView.setLayoutParams(params);
            llIndicator.addView(iView);
        }
    }

    /**
     * Exactly one indicator ends up selected, the one whose index equals the banner page; an index
     * past the end leaves all unselected.
     */
    private void setIndicatorSelect(int targetIndex) {
        for (int i = 0; i < llIndicator.getChildCount(); i++) {
            llIndicator.getChildAt(i).setSelected(false);
            if (targetIndex == i) {
                llIndicator.getChildAt(i).setSelected(true);
            }
        }
    }

    /**
     * Loads banner data; on success it replaces mBannerBean and redraws the banner and indicators,
     * otherwise it only shows the server message.
     */
    private void getBanner() {
        Connector.bannerList(mContext, 1, 2, -1, result -> {
            LogUtil.e("爆品banner：" + result);
            BannerBean bean = new Gson().fromJson(result, BannerBean.class);
            if (bean.getCode() == 200) {
                mBannerBean = bean;
                initBanner();
            } else {
                showToast(bean.getMessage());
            }
        });
    }

    /**
     * Lays out the category grid by user level: level 1 gets 5 columns, only the first five
     * entries and no scroll bar, other levels get 8 columns and every entry. subList(0, 5) needs
     * the list to hold at least five entries.
     */
    private void initCate(MixboxCateBean bean) {
        llScrollBar.setVisibility(SPUtils.USER_LEVEL() == 1? View.GONE : View.VISIBLE);
        rvCate.setLayoutManager(new GridLayoutManager(mContext, SPUtils.USER_LEVEL() == 1? 5 : 8, GridLayoutManager.VERTICAL, false));
        BaseQuickAdapter<MixboxCateBean.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<MixboxCateBean.DataBean, BaseViewHolder>(R.layout.item_list_cate, SPUtils.USER_LEVEL() == 1? bean.getData().subList(0, 5) : bean.getData()) {
            @Override
            protected void convert(BaseViewHolder helper, MixboxCateBean.DataBean item) {
                ImageView icon = (ImageView) helper.getView(R.id.icon);
                ImageView iconDesc = (ImageView) helper.getView(R.id.icon_desc);
                Glide.with(mContext)
                        .load(item.getThump() + "")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(icon);
                Glide.with(mContext)
                        .load(item.getIcon())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iconDesc);

                helper.setText(R.id.name, item.getName() + "");
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (!ClickFilter.filter()) return;
            // Routes by the category type code; codes 7 to 12 and 15 open a web page with the
            // token appended, plus an ActivityBean holding a heading, the token-free URL and a
            // title. Codes outside 1 to 16 do nothing.
            switch (adapter.getItem(position).getType()) {
                case 1:
                    toClass(getActivity(), MealListActivity.class);
                    break;
                case 2:
                    toClass(getActivity(), FreeSheetActivity.class);
                    break;
                case 3:
                    // Codes 3 and 4 open the same screen, told apart by the type extra 1 or 2.
                    Intent t19_9_2 = new Intent(mActivity, Goods19_9Activity.class);
                    t19_9_2.putExtra("type", 1);
                    startActivity(t19_9_2);
                    break;
                case 4:
                    Intent f9_9 = new Intent(mActivity, Goods19_9Activity.class);
                    f9_9.putExtra("type", 2);
                    startActivity(f9_9);
                    break;
                case 5:
                    showToast("敬请期待！");
                    break;
                case 6://活动中心
                    toClass(getActivity(), ActivitiesActivity.class);
                    break;
                case 7://瓜分百万元
                    Intent c157 = new Intent(mActivity, WebActivity.class);
                    c157.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/moneyIncentive.html?type=android&token=" + token);
                    ActivityBean.DataBean hDataBean157 = new ActivityBean.DataBean();
                    hDataBean157.setHead("【瓜分百万元】");
                    hDataBean157.setUrl(NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/moneyIncentive.html");
                    hDataBean157.setTitle("示例商城再次出大招！¥1,000,000奖池等你来，奖金升级，每天两轮开奖~");
                    c157.putExtra("activityBean", hDataBean157);
                    startActivity(c157);
                    break;
                case 8://拉新赚大钱
                    Intent c8 = new Intent(mActivity, WebActivity.class);
                    c8.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/inviteMakeMoney.html?type=android&token=" + token);
                    ActivityBean.DataBean hDataBean8 = new ActivityBean.DataBean();
                    hDataBean8.setHead("【拉新赚大钱】");
                    hDataBean8.setUrl(NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/inviteMakeMoney.html");
                    hDataBean8.setTitle("拉新赚大钱每日21点前完成任务即可领取红包，参与瓜分300元~");
                    c8.putExtra("activityBean", hDataBean8);
                    startActivity(c8);
                    break;
                case 9://排名还有钱
                    Intent c9 = new Intent(mActivity, WebActivity.class);
                    c9.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/rankWealthy.html?type=android&token=" + token);
                    ActivityBean.DataBean hDataBean9 = new ActivityBean.DataBean();
                    hDataBean9.setHead("【排名还有钱】");
                    hDataBean9.setUrl(NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/rankWealthy.html");
                    hDataBean9.setTitle("参与排名还有钱活动，每月排名前30名排名奖，每月排名前100名进步奖拿到手软");
                    c9.putExtra("activityBean", hDataBean9);
                    startActivity(c9);
                    break;
                case 10://升级做老板
                    Intent c10 = new Intent(mActivity, WebActivity.class);
                    c10.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/cultivateTeam.html?type=android&token=" + token);
                    ActivityBean.DataBean hDataBean10 = new ActivityBean.DataBean();
                    hDataBean10.setHead("【升级做老板】");
                    hDataBean10.setUrl(NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/cultivateTeam.html");
                    hDataBean10.setTitle("团队升级，运营奖励查看团队数据，寻找属于你的千里马");
                    c10.putExtra("activityBean", hDataBean10);
                    startActivity(c10);
                    break;
                case 11://运营团队奖
                    Intent c11 = new Intent(mActivity, WebActivity.class);
                    c11.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/teamAward.html?type=android&token=" + token);
                    ActivityBean.DataBean hDataBean11 = new ActivityBean.DataBean();
                    hDataBean11.setHead("【运营团队奖】");
                    hDataBean11.setUrl(NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/teamAward.html");
                    hDataBean11.setTitle("邀请好友直卖，助力快速达成团队出单奖，此活动奖励由系统发放至个人账户。");
                    c11.putExtra("activityBean", hDataBean11);
                    startActivity(c11);
                    break;
                case 12://新人有奖励
                    Intent c12 = new Intent(mActivity, WebActivity.class);
                    c12.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/inviteNewPerson.html?type=android&token=" + token);
                    ActivityBean.DataBean hDataBean12 = new ActivityBean.DataBean();
                    hDataBean12.setHead("【新人有奖励】");
                    hDataBean12.setUrl(NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/inviteNewPerson.html");
                    hDataBean12.setTitle("直卖拉新专题活动，未直卖过的用户都可参与");
                    c12.putExtra("activityBean", hDataBean12);
                    startActivity(c12);
                    break;
                case 13:
                    toClass(getActivity(), YaoqingActivity.class);
                    break;
                case 14:
                    toClass(getActivity(), BargainHomeActivity.class);
                    break;
                case 15://排行榜
                    Intent intent = new Intent(mActivity, WebActivity.class);
                    intent.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/weekRank.html?type=android&token=" + token);
                    ActivityBean.DataBean hDataBean = new ActivityBean.DataBean();
                    hDataBean.setHead("【每周排名奖】");
                    hDataBean.setUrl(NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/weekRank.html");
                    hDataBean.setTitle("参与周排名活动，每周一即可领取现金红包奖励~周佣金最高者可得¥99~");
                    intent.putExtra("activityBean", hDataBean);
                    startActivity(intent);
                    break;
                case 16:
                    toClass(getActivity(), CashReleaseActivity.class);
                    break;
            }
        });
        rvCate.setAdapter(adapter);
    }

    /**
     * Loads the category grid; on failure the previous grid stays in place and only a toast is
     * shown.
     */
    private void getCategory() {
        Connector.mixboxCate(mContext, token, result -> {
            LogUtil.e("爆品分类：" + result);
            MixboxCateBean bean = new Gson().fromJson(result, MixboxCateBean.class);
            if (bean.getCode() == 200) {
                initCate(bean);
            } else {
                showToast(bean.getMessage());
            }
        });
    }

    /**
     * Removes plates whose product list is empty before binding, using the iterator so removal is
     * allowed during the loop. Child clicks on a type 3 plate only post an event, while other
     * plates open the more-items screen with their theme id and name.
     */
    private void init5Plate(MixboxPlateBean bean) {
        List<MixboxPlateBean.DataBean> data = bean.getData();
        for (Iterator<MixboxPlateBean.DataBean> iterator = data.iterator(); iterator.hasNext(); ) {
            MixboxPlateBean.DataBean element = iterator.next();
            // getProduct_list must not be null here, or size throws.
            if (element.getProduct_list().size() == 0) {
                iterator.remove();
            }
        }

        MixboxPlateAdapter adapter = new MixboxPlateAdapter(data, mActivity);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (!ClickFilter.filter()) return;
            MixboxPlateBean.DataBean item = adapter.getItem(position);
            if (item.getType() == 3){
                postEvent(1910291536);
                return;
            }
            Intent intent = new Intent(mActivity, PlateMoreActivity.class);
            intent.putExtra("themeId", item.getTheme_id());
            intent.putExtra("title", item.getTheme_name());
            startActivity(intent);
        });
        mRvPlate.setAdapter(adapter);
    }

    /**
     * Requests plate data with the current lat and lng, so results can depend on location.
     */
    private void get5Plate() {
        Connector.mixboxPlate(mContext, token, lat, lng, result -> {
            LogUtil.e("五大板块：" + result);
            MixboxPlateBean bean = new Gson().fromJson(result, MixboxPlateBean.class);
            if (bean.getCode() == 200) {
                init5Plate(bean);
            } else {
                showToast(bean.getMessage());
            }
        });
    }

    @Override
    public void onEventRefresh(Message msg) {
        super.onEventRefresh(msg);
        if (msg.what == 20190115) {
            getBanner();
            getCategory();
            get5Plate();
            rlLoading.setVisibility(View.VISIBLE);
            mRefresh = true;
            mPage = 1;
            mStep = 1;
            getGoodsList(true);
        }
    }
}
