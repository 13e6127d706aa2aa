/*
 * Shows a paged, pull-to-refresh list of goods that the user can collect or share. getHotData
 * requests the page held in page, appends the parsed items to mData and calls initRV, which builds
 * the adapter on the first success and refreshes it afterwards. A response with ten or more items
 * advances page, so the adapter's load-more callback fetches the next page. Pull-to-refresh and
 * two event-bus message codes reset page to 1 before fetching again. Collect taps call collect or
 * cancelCollect, and on success these update that adapter row in place.
 */
package com.melvozo.zl.home.hot;

import android.content.Intent;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseFragment;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.data.GoodsBean;
import com.melvozo.zl.details.ShareActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class shareGoodsFragment extends BaseFragment {

    @BindView(R.id.share_list)
    RecyclerView rvHot;

    /**
     * Backing list shared with the adapter. A page-1 response clears it and later pages append to
     * it, so the same list object stays in use throughout.
     */
    private List<GoodsBean.DataBean> mData = new ArrayList<>();
    private Adapter adapter;
    /**
     * Next page to request. It starts at 1 and only grows after a response holding at least ten
     * items.
     */
    private int page = 1;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Override
    protected int setLayout() {
        return R.layout.fragment_share_goods;
    }

    @Override
    protected void setView() {
        rvHot.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHot.setNestedScrollingEnabled(false);
        swipe.setColorSchemeColors(getResources().getColor(R.color.main_orange));      //设置圆圈的颜色
        // Page is reset before fetching so the reply replaces mData instead of appending to it.
        swipe.setOnRefreshListener(() -> {
            page = 1;
            getHotData();
        });
    }

    @Override
    protected void setData() {
        getHotData();
    }

    private void initRV() {
        // The first successful response creates and wires the adapter, and later responses reuse
        // it.
        if (adapter == null) {
            adapter = new Adapter(R.layout.share_item, mData);
            adapter.setEnableLoadMore(true);
            // Load-more requests page as it stands, which the previous full response has already
            // advanced.
            adapter.setOnLoadMoreListener(() -> getHotData(), rvHot);
            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (!ClickFilter.filter()) return;
                GoodsBean.DataBean data = (GoodsBean.DataBean) this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_collect://收藏
                        // A postertype of 1 is treated as already collected, so the tap removes
                        // it, and any other value adds it. The message is posted right after the
                        // request is sent, before its result arrives.
                        if (data.getPostertype() == 1) {
                            cancelCollect(data.getProduct_id(),position);
                        } else collect(data.getProduct_id(),position);

                        Message message = Message.obtain();
                        message.what = 201907161;
                        EventBus.getDefault().post(message);
                        break;
                    case R.id.ll_share:
                        Intent intent = new Intent(getContext(), ShareActivity.class);
                        intent.putExtra("id", data.getProduct_id() + "");
                        intent.putExtra("type", ShareActivity.TYPE_FROM_HOT);
                        startActivity(intent);
                        break;
                }
            });
            rvHot.setAdapter(adapter);
            UIhelper.setEmptyView(getActivity(), adapter, "暂无热门商品");
        } else {
            // On page 1 the list was cleared and refilled, so setNewData resets the adapter. Later
            // pages only appended, so a plain refresh is enough.
            if (page == 1) {
                adapter.setNewData(mData);
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreComplete();
        }
    }

    private void getHotData() {
        // Captures the page this request is for. If page changes before the reply arrives, for
        // example a refresh sets it back to 1 while page 3 is loading, the stale reply is dropped.
        final int requestPage = page;
        Connector.HotList(getActivity(), token, lat, lng, page + "", s -> {
            LogUtil.d("分享圈数据：" + s);
            if (requestPage != page) return;
            GoodsBean goodsBean = new Gson().fromJson(s, GoodsBean.class);
            if (goodsBean.getCode() == 200) {
                if (page == 1) {
                    mData.clear();
                    swipe.setRefreshing(false);
                }
                mData.addAll(goodsBean.getData());
                initRV();
                // Fewer than ten items ends paging: 7 items on page 2 calls loadMoreEnd and page
                // stays 2. Ten or more items move page to 3 for the next load.
                if (goodsBean.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else page++;
            } else {
                // A non-200 code stops the refresh spinner and, only if the adapter already
                // exists, marks load-more as failed.
                swipe.setRefreshing(false);
                if (adapter != null) adapter.loadMoreFail();
            }
        });
    }

    /**
     * Asks the server to collect the item. On code 200 the adapter row at position is marked as
     * collected, and in either case the server's message is shown.
     */
    private void collect(int product_id, int position) {
        Connector.collectGoods(getActivity(), token, product_id, s -> {
            LogUtil.d("收藏：" + s);

            Basebean basebean = new Gson().fromJson(s, Basebean.class);
            if (basebean.getCode() == 200) {
                adapter.setCollect(position);
                ToastUtil.showShortToast(basebean.getMessage());
            } else ToastUtil.showShortToast(basebean.getMessage());
        });
    }

    /**
     * Mirrors collect: it removes the item and clears the row's mark when the server returns 200.
     */
    private void cancelCollect(int product_id, int position) {
        Connector.cancelCollectGoods(getActivity(), token, product_id, s -> {
            LogUtil.d("取消收藏：" + s);
            Basebean basebean = new Gson().fromJson(s, Basebean.class);
            if (basebean.getCode() == 200) {
                adapter.cancelCollect(position);
                ToastUtil.showShortToast(basebean.getMessage());
            } else ToastUtil.showShortToast(basebean.getMessage());
        });
    }

    @Override
    public void onEventRefresh(Message message) {
        super.onEventRefresh(message);
        // Either of these two message codes refetches the list from the first page.
        if (message.what == 201907162
                || message.what == 201907163) {
            page = 1;
            getHotData();
        }
    }
}
