/*
 * Shows a paged goods list for one type and status, fetched with Connector.getOldSPAGoodsList.
 * Each response is appended to a buffer. The buffer is moved into the visible list once it holds
 * at least 10 items or the server reports there is no more; otherwise another page is requested at
 * once. The paging cursor (mPage, mStep) and the continue flag come from each response. On later
 * pages the ids already held are sent with the request. A generation counter drops responses that
 * belong to requests made before the latest pull-to-refresh. Tapping an item opens a details
 * screen, and the share child opens ShareActivity.
 */
package com.melvozo.zl.home.home;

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

public class Goods19_9Fragment extends BaseFragment {
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Paging cursor: both equal to 1 means first page, which is the only case where getIds sends
     * no ids; each response replaces them with nextpage and nextstep.
     */
    private int mPage = 1, mStep = 1;
    /**
     * Bumped by each request made while refreshing; a callback whose captured value differs is
     * ignored.
     */
    private int mGoodsGen;
    /**
     * mGoodsDate is the list the adapter shows; mTempDate holds fetched items not yet moved into
     * it.
     */
    private List<GoodsBean.DataBean> mGoodsDate = new ArrayList<>(),
            mTempDate = new ArrayList<>();
    /**
     * mRefresh stays true from pull-to-refresh until initGoodsRv rebuilds the list; mContinue
     * mirrors the server flag and gates load-more.
     */
    private boolean mRefresh, mContinue = true;
    private int mType, mStatus;
    private String mIds = "";
    private HomeGoodsAdapter mAdapter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_second_goods;
    }

    public static Goods19_9Fragment getInstance(int type, int status) {
        Goods19_9Fragment homeFragment = new Goods19_9Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("status", status);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    protected void setView() {
        // An absent type reads as -1 and an absent status as 0.
        mType = getArguments().getInt("type", -1);
        mStatus = getArguments().getInt("status");
        rvGoods.setLayoutManager(new WrapLinearLayoutManager(mContext));
        swipe.setColorSchemeColors(getResources().getColor(R.color.new_orange));
        // Resetting the cursor means no ids are sent, and mRefresh makes the next response clear
        // the old items.
        swipe.setOnRefreshListener(() -> {
            mPage = 1;
            mStep = 1;
            mRefresh = true;
            getGoodsList(false);
        });
    }


    @Override
    protected void setData() {
        getGoodsList(true);
    }

    /**
     * The first call builds the adapter and its listeners; later calls only push new data and end
     * the load-more spinner.
     */
    private void initGoodsRv() {
        if (null == mAdapter) {
            mAdapter = new HomeGoodsAdapter(mGoodsDate, false, true);
            mAdapter.setEnableLoadMore(true);
            mAdapter.setOnLoadMoreListener(() -> {
                if (mContinue) {
                    getGoodsList(false);
                }
            }, rvGoods);

            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (!ClickFilter.filter()) {
                    return;
                }
                GoodsBean.DataBean dataBean = mAdapter.getItem(position);
                Intent intent = new Intent();
                // An item with product_returnall equal to 1 opens the XinRen details screen
                // instead of the regular one.
                if (dataBean.getProduct_returnall() == 1) {
                    intent.setClass(mContext, XinRenGoodsDetialsActivity.class);
                } else {
                    intent.setClass(mContext, DetailsActivity.class);
                }
                intent.putExtra("id", "" + dataBean.getProduct_id());
                mActivity.startActivity(intent);
            });

            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (!ClickFilter.filter()) {
                    return;
                }
                GoodsBean.DataBean dataBean = mAdapter.getItem(position);
                // Child clicks on a sold-out item are ignored.
                if (dataBean.getSold_out() == 1) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.rl_share:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + dataBean.getProduct_id());
                        bundle.putInt("type", ShareActivity.TYPE_FROM_DETAIL);
                        toClass(mActivity, ShareActivity.class, bundle);
                        break;
                }
            });
            UIhelper.setEmptyView(getActivity(), mAdapter, "暂无商品！");
            rvGoods.setAdapter(mAdapter);
        } else {
            if (mRefresh) {
                mAdapter.setNewData(mGoodsDate);
                mRefresh = false;
            } else {
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.loadMoreComplete();
        }
        // When the server reports no more data, the load-more footer switches to its end state so
        // no further pages are requested.
        if (!mContinue) {
            mAdapter.loadMoreEnd();
        }
        swipe.setRefreshing(false);
        UIhelper.stopLoadingDialog();
    }

    //获取商品列表
    private void getGoodsList(boolean isLoad) {
        if (isLoad) {
            UIhelper.showLoadingDialog(mContext);
        }
        getIds();
        // Load-more requests reuse the current generation. Example: generation is 3 and a
        // load-more is in flight; a refresh makes it 4, so the load-more's response (3) is
        // discarded.
        final int gen = mRefresh ? ++mGoodsGen : mGoodsGen;
        // Status 1 is sent to the server as 5, and every other status as 2.
        Connector.getOldSPAGoodsList(mContext, token, mType, mStatus == 1 ? 5 : 2,
                mIds, mPage, mStep, lat, lng, false, s -> {
                    LogUtil.e("温泉及19.9商品列表：" + s);
                    if (gen != mGoodsGen) return;
                    MixboxGoodsBean bean = new Gson().fromJson(s, MixboxGoodsBean.class);
                    if (bean.getCode() == 200) {
                        wrapData(bean);
                    } else {
                        showToast(bean.getMessage());
                        swipe.setRefreshing(false);
                        UIhelper.stopLoadingDialog();
                        if (null != mAdapter) {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    //获取已获取到的几条数据id
    private void getIds() {
        mIds = "";
        //加载更多，则需传过去已经加载到的且存在于列表上的id
        if (mStep != 1 || mPage != 1) {
            for (int i = 0; i < mGoodsDate.size(); i++) {
                mIds += mGoodsDate.get(i).getProduct_id() + ",";
            }
            for (int i = 0; i < mTempDate.size(); i++) {
                mIds += mTempDate.get(i).getProduct_id() + ",";
            }
            if (!TextUtils.isEmpty(mIds)) {
                mIds = mIds.substring(0, mIds.length() - 1);
            }
        }
    }

    private void wrapData(MixboxGoodsBean bean) {
        swipe.setRefreshing(false);
        // On refresh only the shown list is cleared; the buffer keeps whatever it already held.
        if (mRefresh) {
            mGoodsDate.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        mTempDate.addAll(bean.getData().getList());
        mPage = bean.getData().getNextpage();
        mStep = bean.getData().getNextstep();
        mContinue = bean.getData().getContinueX() == 1;
        //判断当前listSize是否已符合添加至ui上
        if (mTempDate.size() >= 10) {
            mGoodsDate.addAll(mTempDate);
            mTempDate.clear();
            initGoodsRv();
        } else if (mContinue) {
            //若continue为1，如果本次添加后，dataSize小于10，则继续走获取商品数据接口
            getGoodsList(false);
        } else {
            // With no more pages, whatever is buffered is shown, even fewer than 10 items or none.
            mGoodsDate.addAll(mTempDate);
            mTempDate.clear();
            //将已有数据添加到ui上
            initGoodsRv();
        }
    }
}
