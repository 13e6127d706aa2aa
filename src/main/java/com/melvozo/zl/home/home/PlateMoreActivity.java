/*
 * Shows a paginated list of goods for one theme, chosen by the "themeId" and "title" intent
 * extras. getGoods asks Connector.morePlateGoods for page mPage and parses the reply into
 * GoodsBean with Gson. Items are appended to mData, the same list the adapter was built on, and
 * initRv then builds the adapter or refreshes it. Pull-to-refresh and the adapter's load-more both
 * go through getGoods; only refresh resets mPage to 1. mRequestSeq lets each reply check that no
 * refresh happened after its request was sent.
 */
package com.melvozo.zl.home.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.GoodsBean;
import com.melvozo.zl.details.DetailsActivity;
import com.melvozo.zl.details.ShareActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

public class PlateMoreActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.root_title)
    RelativeLayout rootTitle;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private String mTitle;
    private int mThemeId;
    private HomeGoodsAdapter mAdapter;
    private int mPage = 1;
    private List<GoodsBean.DataBean> mData = new ArrayList<>();
    // Bumped on each refresh so responses to requests sent before it are ignored.
    private int mRequestSeq;

    @Override
    protected void getIntentData() {
        // Defaults to -1 when the extra is absent, and that value is still sent with every
        // request.
        mThemeId = getIntent().getIntExtra("themeId", -1);
        mTitle = getIntent().getStringExtra("title");
    }

    @Override
    protected void setView() {
        title.setText(mTitle);
        back.setOnClickListener(view -> {
            finish();
        });
        swipe.setColorSchemeColors(getResources().getColor(R.color.new_orange));
        swipe.setOnRefreshListener(() -> {
            // Going back to page 1 makes the reply clear mData and stop the spinner in getGoods.
            mPage = 1;
            mRequestSeq++;
            getGoods(false);
        });
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void setData() {
        getGoods(true);
    }

    /**
     * The first call wraps mData itself, so later replies only need to append to it and notify.
     * Later calls swap in the list on page 1, otherwise redraw, and then always end the load-more
     * footer's loading state.
     */
    private void initRv() {
        if (mAdapter == null) {
            mAdapter = new HomeGoodsAdapter(mData, false, true);
            mAdapter.setEnableLoadMore(true);
            // Uses the current mPage, which getGoods moved forward only after the last reply held
            // at least 10 items; load-more does not bump mRequestSeq.
            mAdapter.setOnLoadMoreListener(() -> {
                getGoods(false);
            }, rvGoods);
            mAdapter.setOnItemClickListener((adapter, view, i) -> {
                //商品条目点击事件
                if (!ClickFilter.filter()) return;
                GoodsBean.DataBean dataBean = mAdapter.getItem(i);
                Intent intent = new Intent(mActivity, DetailsActivity.class);
                intent.putExtra("id", dataBean.getProduct_id() + "");
                mActivity.startActivity(intent);
            });
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                //商品条目和右下角分享点击事件
                if (!ClickFilter.filter()) return;
                GoodsBean.DataBean dataBean = mAdapter.getItem(position);
                // Child clicks, including share, are ignored for sold-out items.
                if (dataBean.getSold_out() == 1) return;
                if (view.getId() == R.id.rl_share) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", dataBean.getProduct_id() + "");
                    bundle.putInt("type", ShareActivity.TYPE_FROM_DETAIL);
                    toClass(mActivity, ShareActivity.class, bundle);
                }
            });
            rvGoods.setAdapter(mAdapter);
            // Sets the view the adapter shows while the list is empty.
            UIhelper.setEmptyView(mActivity, mAdapter, "暂无商品！");
        } else {
            if (mPage == 1) {
                mAdapter.setNewData(mData);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.loadMoreComplete();
        }
    }

    private void getGoods(boolean needProgress) {
        // Captured when the request is sent and compared when the reply arrives.
        final int seq = mRequestSeq;
        Connector.morePlateGoods(mContext, token, mPage, mThemeId, lat, lng, needProgress, json -> {
            // Example: a page-3 load-more is sent with seq 0, then the user refreshes and seq
            // becomes 1, so the page-3 reply returns here and cannot append to the refreshed list.
            if (seq != mRequestSeq) return;
            LogUtil.e("版块商品：" + json);
            GoodsBean goodsBean = new Gson().fromJson(json, GoodsBean.class);
            if (goodsBean.getCode() == 200) {
                // Only a page-1 reply clears the list and stops the refresh spinner on success.
                if (mPage == 1) {
                    swipe.setRefreshing(false);
                    mData.clear();
                }
                mData.addAll(goodsBean.getData());
                initRv();
                // A page with fewer than 10 items ends load-more and leaves mPage unchanged.
                // Example: 10 items on page 1 set mPage to 2; then 4 items on page 2 end
                // load-more. mAdapter is non-null here because initRv just ran.
                if (goodsBean.getData().size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mPage++;
                }
            } else {
                // On a non-200 code the message is toasted. The load-more footer fails only if the
                // adapter exists, which it does not if the first load fails.
                ToastUtil.showShortToast(goodsBean.getMessage());
                swipe.setRefreshing(false);
                if (mAdapter != null) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_plate_more;
    }
}
