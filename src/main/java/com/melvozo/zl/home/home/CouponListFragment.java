/*
 * Shows a paged goods list for one category, with a header holding a banner, a category grid and a
 * row of four sort tabs; a category id of 0 switches the fragment into coupon mode, which uses
 * different endpoints, tab labels and query types. The first time the page becomes visible it
 * requests the banner, the categories and the first goods page. Goods responses gather in a
 * temporary buffer until at least ten items are held or the server reports no more, and only then
 * move into the list the adapter shows. A refresh, a sort change or a refresh event resets the
 * paging cursor and raises a generation counter so that replies from older requests are ignored.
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
import com.melvozo.zl.data.BannerBean;
import com.melvozo.zl.data.GoodsBean;
import com.melvozo.zl.data.MixboxGoodsBean;
import com.melvozo.zl.data.MyCusTab;
import com.melvozo.zl.data.SecondCategoryBean;
import com.melvozo.zl.details.DetailsActivity;
import com.melvozo.zl.details.ShareActivity;
import com.melvozo.zl.home.enter.EnterTypeActivity;
import com.melvozo.zl.home.index.EnlistActivity;
import com.melvozo.zl.home.web.WebActivity;
import com.melvozo.zl.sendmoney.CashReleaseActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.utils.widget.WrapLinearLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class CouponListFragment extends BaseFragment {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_enter)
    ImageView ivEnter;
    @BindView(R.id.iv_home_loading_gif)
    GifImageView gifHomeLoading;
    @BindView(R.id.iv_go_top)
    ImageView ivGoTop;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    /**
     * Set from setUserVisibleHint; onVisible only loads while this is true.
     */
    protected boolean isVisible;

    private View mHeader;

    /**
     * Sort and filter code sent with every goods request; the tabs set it through setQueryType and
     * onTabReselect.
     */
    private int mQueryType;
    private Banner mBanner;
    private int mCateId;
    /**
     * Top offset of the sort tabs inside the header, read again on each scroll; the go-top button
     * appears once the scrolled distance passes it.
     */
    private int mHeight;
    /**
     * True from the start of a reload until its data is shown or fails; while true the next goods
     * request raises mGoodsGen, wrapData clears the shown list, and the list's touch listener
     * swallows touches.
     */
    private boolean mRefresh;
    /**
     * Running total of vertical scroll, built from each onScrolled dy rather than read from the
     * RecyclerView.
     */
    private int mScrollY;

    private RecyclerView rvCate;
    private CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private LinearLayout llIndicator;
    private HomeGoodsAdapter mAdapter;

    /**
     * The list the adapter is built with, so items added here show after a notify; it only grows
     * through wrapData.
     */
    private List<GoodsBean.DataBean> mGoodsDate = new ArrayList<>();
    /**
     * Holds items received but not yet shown, until at least ten are collected or the server
     * reports the end.
     */
    private List<GoodsBean.DataBean> mTempDate = new ArrayList<>();
    /**
     * Comma-separated ids of every item already received, rebuilt by getIds before each request.
     */
    private String mIds = "";
    /**
     * Server's continue flag from the last response; when false, load-more does nothing and the
     * adapter shows its end state.
     */
    private boolean mContinue = true;
    private boolean isCoupon;
    /**
     * Paging cursor copied from the last response's nextpage and nextstep; both are set back to 1
     * whenever the list is reloaded.
     */
    private int mPage = 1;
    private int mStep = 1;
    /**
     * Generation of the newest reload; a reply whose captured value differs from this is dropped.
     */
    private int mGoodsGen;

    private BannerBean mBannerBean;

    /**
     * Creates the fragment with the category id in its arguments, where setView reads it back;
     * passing 0 gives the coupon variant.
     */
    public static CouponListFragment getInstance(int cateId) {
        CouponListFragment frg = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cateId", cateId);
        frg.setArguments(bundle);
        return frg;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setView() {
        // Arguments are always set by getInstance, so the id is expected to be present here.
        mCateId = getArguments().getInt("cateId");
        isCoupon = mCateId == 0;

        // Starts on the same query type that tab 0 maps to in setQueryType, so the first load
        // matches the tab shown as selected.
        mQueryType = isCoupon ? 5 : 1;

        gifHomeLoading.setImageResource(R.drawable.gif_home_loading);

        swipe.setColorSchemeColors(getResources().getColor(R.color.new_orange));

        // Pull-to-refresh reloads all three parts, but only the goods request goes through the
        // reset paging and generation logic.
        swipe.setOnRefreshListener(() -> {
            getBanner();
            getCategory();

            mRefresh = true;
            mPage = 1;
            mStep = 1;
            getGoodsList(false);
        });

        rvHome.setLayoutManager(new WrapLinearLayoutManager(mContext));
        //刷新过程中拦截列表的触摸事件
        rvHome.setOnTouchListener((v, event) -> mRefresh);

        rvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                mScrollY += dy;
                // Read on each scroll instead of once, because the header is laid out after this
                // listener is added.
                mHeight = tabLayout.getTop();

                if (mScrollY <= mHeight) {
                    ivGoTop.setVisibility(View.GONE);
                }

                if (mScrollY > mHeight) {
                    ivGoTop.setVisibility(View.VISIBLE);
                }
            }
        });

        // The same label sits at position 0 in coupon mode and at position 3 otherwise; both
        // positions map to query type 5 in setQueryType.
        if (isCoupon) {
            tabs.add(new MyCusTab("附近", 0, 0));
            tabs.add(new MyCusTab("热卖", 0, 0));
            tabs.add(new MyCusTab("价格", 0, 0));
            tabs.add(new MyCusTab("佣金", 0, 0));
        } else {
            tabs.add(new MyCusTab("综合", 0, 0));
            tabs.add(new MyCusTab("热卖", 0, 0));
            tabs.add(new MyCusTab("价格", 0, 0));
            tabs.add(new MyCusTab("附近", 0, 0));
        }

        // Must run after the tabs are filled, because it hands them to the tab layout, and before
        // any goods load, because initGoodsRv attaches the header it builds.
        getHeader();
    }

    @Override
    protected void setData() {
        onVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Only a change to visible can trigger the first load; hiding just clears the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    protected boolean isFirstShow = true;

    /**
     * Called from both setData and setUserVisibleHint, so the initial load runs on whichever call
     * comes while the page is visible, and isFirstShow keeps it to a single run until
     * onEventRefresh sets it again.
     */
    private void onVisible() {
        if (isVisible && isFirstShow) {
            getBanner();
            getCategory();
            getGoodsList(false);
            isFirstShow = false;
        }
    }

    @OnClick({R.id.iv_enter, R.id.iv_go_top})
    public void onViewClicked(View view) {
        // When ClickFilter.filter() returns false the click is dropped; the same guard sits in
        // front of every click handler in this class.
        if (!ClickFilter.filter()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_enter:
                toClass(getActivity(), EnterTypeActivity.class);
                break;
            case R.id.iv_go_top:
                rvHome.scrollToPosition(0);
                // The running offset is reset by hand, so the button stays hidden until the list
                // is scrolled past the tabs again.
                mScrollY = 0;
                ivGoTop.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows whatever mGoodsDate holds; the first call builds and attaches the adapter and its
     * listeners, and later calls only push the new data and close the pending load-more.
     */
    private void initGoodsRv() {
        if (mAdapter == null) {
            mAdapter = new HomeGoodsAdapter(mGoodsDate, isCoupon, false);
            // The header built in getHeader becomes the list's first row, so the banner, the
            // categories and the tabs scroll with the goods.
            mAdapter.addHeaderView(mHeader);

            mAdapter.setEnableLoadMore(true);
            // Load-more only fetches while the server reports more data; mPage and mStep already
            // hold the next cursor from the last response.
            mAdapter.setOnLoadMoreListener(() -> {
                if (mContinue) {
                    getGoodsList(false);
                }
            }, rvHome);

            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (!ClickFilter.filter()) {
                    return;
                }
                GoodsBean.DataBean mGoodsBean = mAdapter.getItem(position);
                Intent intent = new Intent(mActivity, DetailsActivity.class);
                intent.putExtra("id", mGoodsBean.getProduct_id() + "");
                mActivity.startActivity(intent);
            });
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (!ClickFilter.filter()) {
                    return;
                }
                GoodsBean.DataBean mGoodsBean = mAdapter.getItem(position);
                // Share clicks are ignored for items whose sold_out value is 1, while a tap on the
                // row itself still opens the details page.
                if (mGoodsBean.getSold_out() == 1) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.rl_share:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mGoodsBean.getProduct_id() + "");
                        bundle.putInt("type", ShareActivity.TYPE_FROM_DETAIL);
                        toClass(mActivity, ShareActivity.class, bundle);
                        break;
                }
            });
            rvHome.setAdapter(mAdapter);
        } else {
            // After a reload the data is handed over again with setNewData, which also resets the
            // adapter's load-more state; plain pages only need a notify.
            if (mRefresh) {
                mAdapter.setNewData(mGoodsDate);
                mRefresh = false;
            } else {
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.loadMoreComplete();
        }

        // The empty view depends only on the shown list, so it stays hidden while items are still
        // waiting in mTempDate.
        if (mGoodsDate.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }

        // Checked after loadMoreComplete so that, when the server has no more, the end state
        // replaces the completed state.
        if (!mContinue) {
            mAdapter.loadMoreEnd();
        }

        swipe.setRefreshing(false);
        rlLoading.setVisibility(View.GONE);
    }

    /**
     * Sends one goods request for the current query type and cursor; the reply goes to wrapData,
     * which may call this again until enough items are gathered.
     */
    private void getGoodsList(boolean showLoading) {
        if (showLoading) {
            UIhelper.showLoadingDialog(mContext);
        }
        getIds();
        // A reload takes a new generation number and a plain page keeps the current one. For
        // example, with mGoodsGen at 2, a page request captures 2; if a refresh starts before it
        // returns, the refresh captures 3, and the late page reply is then discarded.
        final int gen = mRefresh ? ++mGoodsGen : mGoodsGen;
        if (isCoupon) {
            Connector.getOldCouponGoodsList(mContext, token, mQueryType, mIds, mPage, mStep, "-1", lat, lng, false, json -> {
                LogUtil.e("卡券商品列表：" + json);
                // Stale replies are dropped before parsing, so they neither change the list nor
                // reset the refreshing state.
                if (gen != mGoodsGen) return;
                MixboxGoodsBean bean = new Gson().fromJson(json, MixboxGoodsBean.class);
                if (bean.getCode() == 200) {
                    wrapData(bean);
                } else {
                    onGoodsError(bean.getMessage());
                }
            });
        } else {
            Connector.getOldMixboxGoodsList(mContext, token, mQueryType, mPage, mStep, mCateId + "", "-1", mIds, lat, lng, false, json -> {
                LogUtil.e("商品列表：" + json);
                if (gen != mGoodsGen) return;
                MixboxGoodsBean bean = new Gson().fromJson(json, MixboxGoodsBean.class);
                if (bean.getCode() == 200) {
                    wrapData(bean);
                } else {
                    onGoodsError(bean.getMessage());
                }
            });
        }
    }

    /**
     * Clears the reload state and both spinners, so a failed reload leaves the old list in place
     * and pull-to-refresh usable again.
     */
    private void onGoodsError(String message) {
        showToast(message);
        mRefresh = false;
        swipe.setRefreshing(false);
        rlLoading.setVisibility(View.GONE);
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Fills mIds with the ids of every item already received, shown or buffered, so the server can
     * exclude them.
     */
    private void getIds() {
        mIds = "";
        // Only the very first request, with page 1 and step 1, is sent with an empty id list. For
        // ids 11 and 12 shown and 13 buffered, the loops build "11,12,13," and the trailing comma
        // is then cut off.
        if (mStep != 1 || mPage != 1) {
            for (int i = 0; i < mGoodsDate.size(); i++) {
                mIds += (mGoodsDate.get(i).getProduct_id() + ",");
            }
            for (int j = 0; j < mTempDate.size(); j++) {
                mIds += mTempDate.get(j).getProduct_id() + ",";
            }
            if (!TextUtils.isEmpty(mIds)) {
                mIds = mIds.substring(0, mIds.length() - 1);
            }
        }
    }

    /**
     * Folds one goods response into the buffer, moves the cursor on, and either shows the buffer
     * or asks for the next page.
     */
    private void wrapData(MixboxGoodsBean bean) {
        swipe.setRefreshing(false);

        // A refresh keeps the old list on screen until the first response arrives, then clears
        // it.
        if (mRefresh) {
            mGoodsDate.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        // Worked example: a first reply of 6 items with continue 1 leaves 6 in the buffer and
        // requests again; a second reply of 5 brings it to 11, which is at least 10, so all 11 are
        // shown at once.
        mTempDate.addAll(bean.getData().getList());
        // The cursor is taken from the reply, so the next request, whether from the loop below or
        // from load-more, continues where this one stopped.
        mPage = bean.getData().getNextpage();
        mStep = bean.getData().getNextstep();
        mContinue = bean.getData().getContinueX() == 1;

        //当累计的数据不少于10条则直接展示
        if (mTempDate.size() >= 10) {
            mGoodsDate.addAll(mTempDate);
            mTempDate.clear();

            initGoodsRv();
        } else if (mContinue) {
            getGoodsList(false);
        } else {
            mGoodsDate.addAll(mTempDate);
            mTempDate.clear();

            initGoodsRv();
        }
    }

    /**
     * Maps a newly selected tab to a query type and reloads from the first page with the loading
     * dialog shown. Tab 2 toggles the price direction: coming from any other tab it starts at type
     * 3 with the up icon, and if it already held 3 or 4 it switches to the other one.
     */
    private void setQueryType(int position) {
        // The icon is cleared first, so only the price tab ever shows an arrow, and only while it
        // is the selected tab.
        setPriceIcon(0);
        if (isCoupon) {
            switch (position) {
                case 0:
                    mQueryType = 5;
                    break;
                case 1:
                    mQueryType = 2;
                    break;
                case 2:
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
                case 3:
                    mQueryType = 7;
                    break;
                default:
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    mQueryType = 1;
                    break;
                case 1:
                    mQueryType = 2;
                    break;
                case 2:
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
                case 3:
                    mQueryType = 5;
                    break;
                default:
                    break;
            }
        }
        // Sort changes follow the same reset path as pull-to-refresh, so the new order replaces
        // the old list when its first reply arrives.
        mRefresh = true;
        mPage = 1;
        mStep = 1;
        getGoodsList(true);
    }

    /**
     * Reaches the icon by fixed child indexes inside the tab layout's views: index 2 is the price
     * tab and index 1 its image, so changing the tab order or the tab layout breaks these casts.
     */
    private void setPriceIcon(int resId) {
        ViewGroup tabView = (ViewGroup) tabLayout.getChildAt(0);
        ViewGroup tab = (ViewGroup) tabView.getChildAt(2);
        ViewGroup priceTab = (ViewGroup) tab.getChildAt(0);
        ImageView icon = (ImageView) priceTab.getChildAt(1);
        icon.setImageResource(resId);
    }

    private void getHeader() {
        // Inflated without a parent, because the adapter adds it as its header view later.
        mHeader = mActivity.getLayoutInflater().inflate(R.layout.layout_header_coupon, null);

        NestedScrollView scroll = mHeader.findViewById(R.id.scroll);
        // Nested scrolling is turned off so that scroll gestures in the header move the outer
        // goods list.
        scroll.setNestedScrollingEnabled(false);

        //banner
        mBanner = mHeader.findViewById(R.id.banner_mixbox);
        llIndicator = mHeader.findViewById(R.id.ll_indicator);

        rvCate = mHeader.findViewById(R.id.rv_cate);

        //排序
        tabLayout = mHeader.findViewById(R.id.tab_filter);
        tabLayout.setTabData(tabs);
        // A tap on the tab that is already selected goes to onTabReselect, not onTabSelect; only
        // the price tab reacts there, flipping between 3 and 4 and reloading.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setQueryType(position);
            }

            @Override
            public void onTabReselect(int position) {
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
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
                    case 3:
                        break;
                }
            }
        });
    }

    private void initCate(SecondCategoryBean bean) {
        // Five columns, with vertical scrolling turned off so that the grid sits at full height
        // inside the header and scrolls with the page.
        rvCate.setLayoutManager(new GridLayoutManager(mContext, 5, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        BaseQuickAdapter<SecondCategoryBean.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<SecondCategoryBean.DataBean, BaseViewHolder>(R.layout.item_list_cate, bean.getData()) {
            @Override
            protected void convert(BaseViewHolder helper, SecondCategoryBean.DataBean item) {
                ImageView iconDesc = helper.getView(R.id.icon_desc);
                ImageView icon = helper.getView(R.id.icon);

                Glide.with(mContext).load(item.getCate_icon() + "").diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
                Glide.with(mContext).load(item.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iconDesc);

                helper.setText(R.id.name, item.getCate_name() + "");
            }
        };

        // Passes the tapped position, the mode, the category id and the whole category list, so
        // the next screen can open on the tapped category.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (!ClickFilter.filter()) {
                return;
            }
            Intent intent = new Intent(mActivity, SecondGoodsActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("isCoupon", isCoupon);
            intent.putExtra("cateId", mCateId);
            intent.putExtra("cateBean", (Serializable) bean.getData());
            startActivity(intent);
        });

        rvCate.setAdapter(adapter);
    }

    /**
     * Each successful reply builds a new adapter in initCate, so a refresh replaces the grid
     * instead of adding to it.
     */
    private void getCategory() {
        if (isCoupon) {
            Connector.couponCategory(mContext, json -> {
                LogUtil.e("卡券分类：" + json);
                SecondCategoryBean bean = new Gson().fromJson(json, SecondCategoryBean.class);
                if (bean.getCode() == 200) {
                    initCate(bean);
                } else {
                    showToast(bean.getMessage());
                }
            });
        } else {
            Connector.homeCategory(mContext, 1, mCateId, json -> {
                LogUtil.e("二级分类：" + json);
                SecondCategoryBean bean = new Gson().fromJson(json, SecondCategoryBean.class);
                if (bean.getCode() == 200) {
                    initCate(bean);
                } else {
                    showToast(bean.getMessage());
                }
            });
        }
    }

    private void initBanner() {
        initBannerIndicator();
        // Rebuilds the banner from mBannerBean, which getBanner sets just before calling this; the
        // image list has one entry per banner item, in the same order as the indicator views.
        List<BannerBean.DataBean> data = mBannerBean.getData();
        List<String> images = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            images.add(data.get(i).getPic());
        }

        mBanner.setImages(images);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.img_placeholder_banner_home)
                        .error(R.mipmap.img_placeholder_banner_home)
                        .into(imageView);
            }
        });
        // Only items whose jump value is "1" do anything; the position code then picks the target
        // screen, and codes that are not listed are ignored.
        mBanner.setOnBannerListener(position -> {
            if (!ClickFilter.filter()) {
                return;
            }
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
                    // A category value of "," means no category id is passed; any other value must
                    // parse as an integer.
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
        mBanner.isAutoPlay(true);
        // The banner's own indicator is turned off; the views built in initBannerIndicator are
        // highlighted from onPageSelected instead.
        mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        mBanner.setDelayTime(3000);
        mBanner.start();
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                setIndicatorSelect(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Clears and rebuilds the indicator row on each banner load so that the count always equals
     * the number of banner items.
     */
    private void initBannerIndicator() {
        llIndicator.removeAllViews();
        // Each indicator is a 14 by 2 dp bar with 3 dp margins on both sides, drawn by a selector,
        // and starts unselected.
        for (int i = 0; i < mBannerBean.getData().size(); i++) {
            View view = new View(getContext());
            view.setBackgroundResource(R.drawable.selector_banner_indicator);
            view.setSelected(false);
            //设置宽高
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    UIhelper.dp2px(14),
                    UIhelper.dp2px(2));
            //设置间隔
            params.setMargins(UIhelper.dp2px(3), 0, UIhelper.dp2px(3), 0);
            view.setLayoutParams(params);
            llIndicator.addView(view);
        }
    }

    /**
     * Leaves exactly the indicator at index selected; an index outside the row leaves all of them
     * unselected.
     */
    private void setIndicatorSelect(int index) {
        for (int i = 0; i < llIndicator.getChildCount(); i++) {
            llIndicator.getChildAt(i).setSelected(false);
            if (index == i) {
                llIndicator.getChildAt(i).setSelected(true);
            }
        }
    }

    /**
     * The first argument depends on the mode and the category id is passed as well, so each tab
     * gets its own banner.
     */
    private void getBanner() {
        Connector.bannerList(mContext, isCoupon ? 3 : 1, 2, mCateId, json -> {
            LogUtil.e("爆品banner：" + json);
            BannerBean bean = new Gson().fromJson(json, BannerBean.class);
            if (bean.getCode() == 200) {
                mBannerBean = bean;
                initBanner();
            } else {
                showToast(bean.getMessage());
            }
        });
    }

    @Override
    public void onEventRefresh(Message event) {
        super.onEventRefresh(event);
        // For this message code the loading overlay is shown and the first load is armed again;
        // onVisible only runs it while the page is visible, and otherwise it waits for the next
        // setUserVisibleHint(true).
        if (event.what == 20190115) {
            rlLoading.setVisibility(View.VISIBLE);
            mRefresh = true;
            mPage = 1;
            mStep = 1;
            isFirstShow = true;
            onVisible();
        }
    }

    @Override
    protected int setLayout() {
        // Layout inflated by BaseFragment, which holds the views bound with BindView above.
        return R.layout.fragment_coupon_list;
    }
}
