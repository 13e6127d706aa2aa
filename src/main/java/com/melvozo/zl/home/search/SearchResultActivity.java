/*
 * Shows the goods search results for the term passed in "goodsName", fetched from the server one
 * page at a time. getData sends the current page and appends the reply to mData, and initRV builds
 * the adapter on the first reply or refreshes it later. Pull-to-refresh resets page to 1, and the
 * adapter's load-more callback calls getData again for the next page. page and mData are shared by
 * both paths, and a reply is used only if page has not changed since its request.
 */
package com.melvozo.zl.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.melvozo.zl.details.XinRenGoodsDetialsActivity;
import com.melvozo.zl.home.home.HomeGoodsAdapter;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    private String mGoodsName,mCityCode, mAreaCode;
    private HomeGoodsAdapter adapter;
    private List<GoodsBean.DataBean> mData = new ArrayList<>();
    /**
     * page is the next page to request. It starts at 1 and goes up only after a full page arrives.
     * mCateId defaults to -1 when no "cateId" extra is given and is sent as a string.
     */
    private int page = 1, mType,mCateId;

    @Override
    protected int setLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void getIntentData() {
        mGoodsName = getIntent().getStringExtra("goodsName");
        mType = getIntent().getIntExtra("type", 0);
        mCateId = getIntent().getIntExtra("cateId", -1);

        // This needs the bound views to exist already, because tvSearch and back are used here.
        // Tapping either view closes the screen and returns to the search page.
        tvSearch.setText(mGoodsName);
        tvSearch.setOnClickListener(v -> {
            finish();
        });
        back.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void setView() {
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        swipe.setColorSchemeColors(getResources().getColor(R.color.main_orange));
        swipe.setOnRefreshListener(() -> {
            // A refresh restarts at page 1. getData's stale-reply check then discards any reply
            // still pending for a later page.
            page = 1;
            getData();
        });
    }

    @Override
    protected void setData() {
        getData();
    }

    private void getData() {
        // The location codes are reread from SPUtils on every request, so a change saved between
        // pages is used by the next request.
        mCityCode = (String) SPUtils.get("location_city_code", "");
        mAreaCode = (String) SPUtils.get("location_district_code", "");
        final int requestPage = page;
        Connector.goodsSearch(this, token, mCityCode, mAreaCode,lat,lng,mGoodsName, page,mType,mCateId+"", result -> {
            LogUtil.d("搜索结果：" + result);
            // Example: a page-3 request is pending when the user pulls to refresh, which sets page
            // to 1. The page-3 reply then has requestPage 3, which is not equal to 1, so it is
            // dropped.
            if (requestPage != page) return;
            GoodsBean goodsBean = new Gson().fromJson(result, GoodsBean.class);
            if (goodsBean.getCode() == 200) {
                // A successful page-1 reply drops the old items and stops the refresh spinner.
                if (page == 1) {
                    mData.clear();
                    swipe.setRefreshing(false);
                }
                mData.addAll(goodsBean.getData());
                initRV();
                // A reply with fewer than 10 items is treated as the last page, and load-more
                // stops. A full page moves page on by one, so the next load-more asks for the
                // following page.
                if (goodsBean.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                }
            } else {
                ToastUtil.showShortToast(goodsBean.getMessage());
                swipe.setRefreshing(false);
                // A failed first page stops the spinner and shows the message. A failed later page
                // also marks load-more as failed. On the very first request adapter is still null,
                // so that step is skipped.
                if (adapter != null && page > 1) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void initRV() {
        // The first call builds the adapter, its click handlers and the empty view. Later calls
        // only refresh the adapter.
        if (adapter == null) {
            adapter = new HomeGoodsAdapter(mData, false,true);
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this::getData, rvGoods);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (!ClickFilter.filter())
                    return;
                GoodsBean.DataBean goodsBean = adapter.getItem(position);
                Intent intent = new Intent();
                // Goods whose product_returnall is 1 open XinRenGoodsDetialsActivity; all others
                // open DetailsActivity. The product id is passed as a string in both cases.
                if (goodsBean.getProduct_returnall() == 1) {
                    intent.setClass(view.getContext(), XinRenGoodsDetialsActivity.class);
                } else {
                    intent.setClass(view.getContext(), DetailsActivity.class);
                }
                intent.putExtra("id", goodsBean.getProduct_id() + "");
                startActivity(intent);
            });
            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (!ClickFilter.filter())
                    return;
                GoodsBean.DataBean bean = (GoodsBean.DataBean) adapter.getItem(position);
                // Taps inside a sold-out item (sold_out equal to 1) are ignored. Of the child
                // views, only rl_share has an action: it opens ShareActivity with
                // TYPE_FROM_DETAIL.
                if (bean.getSold_out() == 1)//下架商品
                    return;
                int id = view.getId();
                if (id == R.id.rl_share) {//分享
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getProduct_id() + "");
                    bundle.putInt("type", ShareActivity.TYPE_FROM_DETAIL);
                    toClass(mActivity, ShareActivity.class, bundle);
                }
            });
            rvGoods.setAdapter(adapter);
            UIhelper.setEmptyView(this, adapter,"未找到商品！");
        } else {
            // Page 1 gives the adapter mData again as new data. Later pages were already appended
            // to mData, so notifyDataSetChanged is enough. Either way the pending load-more is
            // then marked complete.
            if (page == 1) {
                adapter.setNewData(mData);
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreComplete();
        }
    }
}
