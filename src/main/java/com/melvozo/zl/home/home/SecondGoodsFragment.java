/*
 * Lists goods for one category, or one coupon category, using server-driven paging that skips
 * items already shown. getInstance stores the arguments, and setView reads them back. getGoodsList
 * sends the mPage/mStep cursor with mIds, a list of ids already collected. wrapData adds each
 * reply to mTempDate and keeps asking until it holds 10 items or the server says there are no
 * more; it then moves them into mGoodsDate, which the adapter shows. A refresh sets mRefresh and
 * moves mGoodsGen forward, so replies to older requests are dropped.
 */
package com.melvozo.zl.home.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseFragment;
import com.melvozo.zl.data.GoodsBean;
import com.melvozo.zl.data.MixboxGoodsBean;
import com.melvozo.zl.details.DetailsActivity;
import com.melvozo.zl.details.ShareActivity;
import com.melvozo.zl.details.XinRenGoodsDetialsActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.utils.widget.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SecondGoodsFragment extends BaseFragment {
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private HomeGoodsAdapter mAdapter;
    private int mPage = 1;
    /**
     * The second paging cursor. Like mPage, it is replaced from each reply's nextstep.
     */
    private int mStep = 1;
    /**
     * Generation of the current request chain. Replies that carry a different generation are
     * discarded.
     */
    private int mGoodsGen;
    private int mQueryType = 1;
    private List<GoodsBean.DataBean> mGoodsDate = new ArrayList<>();
    /**
     * Holds fetched items that are not shown yet, until at least 10 have been gathered.
     */
    private List<GoodsBean.DataBean> mTempDate = new ArrayList<>();
    private String cateId;
    private String miniCateId;
    private String mIds = "";
    /**
     * True from a pull-to-refresh until the refreshed data reaches the adapter or a request fails. While it is true,
     * touches on the list are consumed.
     */
    private boolean mRefresh;
    /**
     * Set from the reply's continueX, where 1 means more pages exist. It gates both load-more and
     * the chained requests in wrapData.
     */
    private boolean mContinue = true;
    private boolean isCoupon;
    private boolean isFreeSheet;

    public static SecondGoodsFragment getInstance(String cateId, String minCid, boolean isCoupon, boolean isFreeSheet) {
        SecondGoodsFragment fragment = new SecondGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cateId", cateId);
        bundle.putString("miniCateId", minCid);
        bundle.putBoolean("isCoupon", isCoupon);
        bundle.putBoolean("isFreeSheet", isFreeSheet);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setView() {
        getIntentData();
        rvGoods.setLayoutManager(new WrapLinearLayoutManager(mContext));
        rvGoods.setOnTouchListener((view, motionEvent) -> mRefresh);
        swipe.setColorSchemeColors(getResources().getColor(R.color.new_orange));
        // Resetting both cursors to 1 makes getIds send an empty id list for the refreshed first
        // page.
        swipe.setOnRefreshListener(() -> {
            mRefresh = true;
            mPage = 1;
            mStep = 1;
            getGoodsList(false);
        });
    }

    private void getIntentData() {
        // cateId defaults to "-1" when absent; miniCateId has no default.
        cateId = getArguments().getString("cateId", "-1");
        miniCateId = getArguments().getString("miniCateId");
        isCoupon = getArguments().getBoolean("isCoupon");
        isFreeSheet=getArguments().getBoolean("isFreeSheet");
    }

    @Override
    protected void setData() {
        getGoodsList(true);
    }

    private void initGoodsRv() {
        if (mAdapter == null) {
            mAdapter = new HomeGoodsAdapter(mGoodsDate, false, false);
            mAdapter.setEnableLoadMore(true);
            mAdapter.setOnLoadMoreListener(() -> {
                // When no more pages exist, load-more does nothing; initGoodsRv has already ended
                // the footer in that case.
                if (mContinue) getGoodsList(false);
            }, rvGoods);
            mAdapter.setOnItemClickListener((adapter, view, i) -> {
                //商品条目点击事件
                if (!ClickFilter.filter()) return;
                GoodsBean.DataBean dataBean = mAdapter.getItem(i);
                Intent intent = new Intent();
                // Items with product_returnall equal to 1 open XinRenGoodsDetialsActivity instead
                // of the regular details screen.
                if (dataBean.getProduct_returnall() == 1) {
                    intent.setClass(mContext, XinRenGoodsDetialsActivity.class);
                } else {
                    intent.setClass(mContext, DetailsActivity.class);
                }
                intent.putExtra("id", dataBean.getProduct_id() + "");
                mActivity.startActivity(intent);
            });
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                //商品条目和右下角分享点击事件
                if (!ClickFilter.filter()) return;
                GoodsBean.DataBean dataBean = mAdapter.getItem(position);
                if (dataBean.getSold_out() == 1) return;
                if (view.getId() == R.id.rl_share) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", dataBean.getProduct_id() + "");
                    bundle.putInt("type", ShareActivity.TYPE_FROM_DETAIL);
                    toClass(mActivity, ShareActivity.class, bundle);
                }
            });
            UIhelper.setEmptyView(getActivity(), mAdapter, "暂无商品！");
            rvGoods.setAdapter(mAdapter);
        } else {
            if (mRefresh) {
                mAdapter.setNewData(mGoodsDate);
                // mRefresh is cleared here or on a failed request, so every chained response of one refresh still
                // clears mGoodsDate in wrapData.
                mRefresh = false;
            } else {
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.loadMoreComplete();
        }
        // Runs after both branches, so the footer shows its end state as soon as the server
        // reports no more pages.
        if (!mContinue) {
            mAdapter.loadMoreEnd();
        }
        // Stops the spinner and the loading dialog however the list was reached.
        swipe.setRefreshing(false);
        UIhelper.stopLoadingDialog();
    }

    private void getGoodsList(boolean needProgress) {
        if (needProgress) {
            UIhelper.showLoadingDialog(mContext);
        }
        getIds();
        // Each request made while refreshing gets a new generation, including chained ones;
        // load-more requests reuse the current one. Example: a load-more is pending at gen 2 and
        // the user refreshes, making gen 3, so the gen-2 reply is dropped.
        final int gen = mRefresh ? ++mGoodsGen : mGoodsGen;
        if (isCoupon) {
            Connector.getOldCouponGoodsList(mContext, token, mQueryType, mIds, mPage, mStep, miniCateId, lat, lng, false, json -> {
                LogUtil.e("卡券商品列表：" + json);
                if (gen != mGoodsGen) return;
                MixboxGoodsBean goodsBean = new Gson().fromJson(json, MixboxGoodsBean.class);
                if (goodsBean.getCode() == 200) {
                    wrapData(goodsBean);
                } else {
                    onLoadFailed();
                    showToast(goodsBean.getMessage());
                }

            });
        } else {
            // For free-sheet lists, "-1" is sent in place of miniCateId.
            Connector.getOldMixboxGoodsList(mContext, token, mQueryType, mPage, mStep, cateId, isFreeSheet?"-1":miniCateId, mIds, lat, lng, false, json -> {
                LogUtil.e("商品列表：" + json);
                if (gen != mGoodsGen) return;
                MixboxGoodsBean goodsBean = new Gson().fromJson(json, MixboxGoodsBean.class);
                if (goodsBean.getCode() == 200) {
                    wrapData(goodsBean);
                } else {
                    onLoadFailed();
                    showToast(goodsBean.getMessage());
                }
            });
        }
    }

    private void getIds() {
        mIds = "";
        // Later pages send every id already shown or buffered. Example: shown ids 7 and 9 with 3
        // buffered give "7,9,3".
        if (mStep == 1 && mPage == 1) {//第一页的时候不加（新数据，不需要去重）
            return;
        }
        for (int i = 0; i < mGoodsDate.size(); i++) {
            mIds = mIds + mGoodsDate.get(i).getProduct_id() + ",";
        }
        for (int i = 0; i < mTempDate.size(); i++) {
            mIds = mIds + mTempDate.get(i).getProduct_id() + ",";
        }
        if (!TextUtils.isEmpty(mIds)) {
            // Drops the trailing comma left by the loops.
            mIds = mIds.substring(0, mIds.length() - 1);
        }
    }

    private void wrapData(MixboxGoodsBean goodsBean) {
        swipe.setRefreshing(false);
        if (mRefresh) {
            // Clears the old list on a refresh reply and notifies the adapter so it does not hold
            // stale rows before the new data is added.
            mGoodsDate.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        mTempDate.addAll(goodsBean.getData().getList());
        // The server decides the next cursor, so the next request continues from where this reply
        // ended.
        mPage = goodsBean.getData().getNextpage();
        mStep = goodsBean.getData().getNextstep();
        mContinue = goodsBean.getData().getContinueX() == 1;
        // Example: a reply of 4 items with more pages left starts another request that excludes
        // those 4 ids. If that reply adds 7, the 11 buffered items are shown together. If the
        // server reports no more pages after 4, those 4 are shown.
        if (mTempDate.size() >= 10) {
            mGoodsDate.addAll(mTempDate);
            mTempDate.clear();
            initGoodsRv();
        } else {//请求当页的数据
            if (mContinue) {
                getGoodsList(false);
            } else {
                mGoodsDate.addAll(mTempDate);
                mTempDate.clear();
                initGoodsRv();
            }
        }
    }


    private void onLoadFailed() {
        // Clearing mRefresh lets touches reach the list again. The load-more footer fails only if
        // the adapter already exists.
        mRefresh = false;
        swipe.setRefreshing(false);
        UIhelper.stopLoadingDialog();
        if (mAdapter != null) mAdapter.loadMoreFail();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_second_goods;
    }
}
