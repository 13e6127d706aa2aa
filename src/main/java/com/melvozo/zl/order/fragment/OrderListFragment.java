/*
 * Shows one status-filtered, paged order list with pull-to-refresh, load-more and delete. getData
 * requests the current page for mStatus, parses the reply with Gson and appends it to mData, then
 * calls initRV. On the first successful reply initRV builds the adapter; after that it refreshes
 * the existing one. Swipe refresh and the handled event messages reset page to 1 before calling
 * getData. Load-more calls getData with the page already advanced after the last full reply.
 */
package com.melvozo.zl.order.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseFragment;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.data.OrderListData;
import com.melvozo.zl.order.details.DaiFuKuanDetailsActivity;
import com.melvozo.zl.order.details.YiFuKuanDetailsActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.utils.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment {
    /**
     * This same list instance is handed to the adapter. It accumulates every page and is cleared
     * only when a page-1 reply succeeds.
     */
    private List<OrderListData.DataBean> mData = new ArrayList<>();
    /**
     * Holds the next page to request. It goes back to 1 on refresh and rises only after a full
     * page arrives.
     */
    private int page = 1;
    private int mStatus = 1;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    Adapter adapter;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Puts the status in the arguments bundle, which setView reads back. Creating the fragment any
     * other way leaves getArguments null there.
     */
    public static OrderListFragment getInstance(int status){
        OrderListFragment fragment=new OrderListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setView() {
        mStatus=getArguments().getInt("status");
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipe.setColorSchemeColors(getResources().getColor(R.color.main_orange));
        swipe.setOnRefreshListener(() -> {
            page=1;
            getData();
        });
    }

    @Override
    protected void setData() {
        getData();
    }

    private void initRV() {
        // The adapter is built lazily on the first successful reply, so its listeners and empty
        // view are attached only once.
        if (adapter == null) {
            adapter = new Adapter(R.layout.dingdan_item, mData);
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this::getData, recycler);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // Taps rejected by ClickFilter.filter are dropped.
                if (!ClickFilter.filter()) {
                    return;
                }
                // The lambda's own adapter parameter shadows the field, so this.adapter is named
                // explicitly.
                OrderListData.DataBean item = this.adapter.getItem(position);
                // Status 1 opens one details screen and every other status opens the other. Both
                // receive the order id as a String extra.
                if (item.getOrder_status()==1){
                    Intent intent = new Intent(view.getContext(), DaiFuKuanDetailsActivity.class);
                    intent.putExtra("orderid", "" + item.getOrder_id());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(view.getContext(), YiFuKuanDetailsActivity.class);
                    intent.putExtra("orderid", "" + item.getOrder_id());
                    startActivity(intent);
                }
            });
            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (!ClickFilter.filter()) {
                    return;
                }
                OrderListData.DataBean item = this.adapter.getItem(position);
                CustomDialog.showDialog(getActivity(), "确定删除该订单吗？", true, new CustomDialog.IDialogListener() {
                    @Override
                    public void dialogCancelListener(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void dialogOKListener(Dialog dialog, View v) {
                        dialog.dismiss();
                        Connector.deleteOrder(getActivity(), token, item.getOrder_id(), result -> {
                            LogUtil.e("删除结果：" + result);
                            Basebean basebean = new Gson().fromJson(result, Basebean.class);
                            if (basebean.getCode() == 200) {
                                ToastUtil.showShortToast(basebean.getMessage());
                                // Removes the row at the position captured when the icon was
                                // tapped, but only after the server replies with code 200.
                                OrderListFragment.this.adapter.remove(position);
                            } else {
                                ToastUtil.showShortToast(basebean.getMessage());
                            }
                        });
                    }
                });

            });
            recycler.setAdapter(adapter);
            UIhelper.setEmptyView(getActivity(), adapter, "暂无订单，快去浏览商品吧！");
        } else {
            // On page 1, mData was just cleared and refilled, so the adapter is handed the list
            // anew. Later pages were appended in place, so a change notification is enough.
            if (page == 1) {
                adapter.setNewData(mData);
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreComplete();
        }
    }

    private void getData() {
        // Captures the page at send time so the reply can be matched against it.
        final int requestPage = page;
        Connector.Order(getActivity(), token, mStatus + "", requestPage, new Connector.MyCallback() {
            @Override
            public void MyResult(String result) {
                LogUtil.d("tag", "全部订单---" + result);
                // Drops stale replies. For example, if a page-3 request is in flight and a swipe
                // resets page to 1, the page-3 reply sees 3 != 1 and is ignored.
                if (requestPage != page) {
                    return;
                }
                OrderListData bean = new Gson().fromJson(result, OrderListData.class);
                if (bean.getCode() == 200) {
                    if (page == 1) {
                        mData.clear();
                        swipe.setRefreshing(false);
                    }
                    mData.addAll(bean.getData());
                    initRV();
                    // A page with fewer than 10 items is the last one
                    if (bean.getData().size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        // A full page advances the counter, so 10 items on page 1 make the next
                        // load-more ask for page 2.
                        page++;
                    }
                } else {
                    swipe.setRefreshing(false);
                    // A failed load-more is signalled only for pages past 1 and once the adapter
                    // exists; a failed first page just stops the spinner.
                    if (requestPage > 1 && adapter != null) {
                        adapter.loadMoreFail();
                    }
                }
            }
        });
    }

    @Override
    public void onEventRefresh(Message msg) {
        super.onEventRefresh(msg);
        // Only these two message codes reload from page 1. Any other code is handled by super
        // alone.
        switch (msg.what) {
            case 1:
            case 20190124:
                page = 1;
                getData();
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.dingdan_fragment;
    }
}
