/*
 * Shows a paged commission list for one commission type and the month chosen in ShouRuActivity,
 * with pull-to-refresh and load-more. getInstance stores the type in the arguments and setView
 * reads it back. Every Connector request then sends that type together with time and page. Replies
 * are parsed into mData, which the CommissionAdapter shares, and page advances only after a full
 * page arrives.
 */
package com.melvozo.zl.shouru.fragment;

import android.os.Bundle;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseFragment;
import com.melvozo.zl.data.AccountCashBean;
import com.melvozo.zl.shouru.ShouRuActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 佣金明细
 */
public class CommissionFragment extends BaseFragment {

    private List<AccountCashBean.DataBean> mData = new ArrayList<>();
    private CommissionAdapter adapter;
    private int page = 1;  //页数
    private int time;  //时间

    /**
     * The type travels in the fragment arguments, so it is still there when the system recreates
     * the fragment.
     */
    public static CommissionFragment getInstance(int type) {
        CommissionFragment fragment =new CommissionFragment();
        Bundle bundle =new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    private int type;
    @Override
    protected int setLayout() {
        return R.layout.shouru_fragment;
    }

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected void setView() {
        // getData sends this type with every request.
        type=getArguments().getInt("type");
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        swipe.setColorSchemeColors(getResources().getColor(R.color.main_orange));
        swipe.setOnRefreshListener(() -> {
            page = 1;
            getData();
        });
    }

    @Override
    protected void setData() {
        time = ShouRuActivity.sChoosetime;
        getData();
    }

    private void getData() {
        // The page is captured so that a reply for a page superseded by a refresh or a month
        // change is skipped below.
        final int requestPage = page;
        Connector.getUserCommission(getContext(), token, time, page, type,s -> {
            LogUtil.d("佣金明细：" + s);
            if (requestPage != page) return;
            AccountCashBean bean = new Gson().fromJson(s, AccountCashBean.class);
            if (bean.getCode() == 200) {
                if (page == 1) {
                    mData.clear();
                    swipe.setRefreshing(false);
                }
                mData.addAll(bean.getData());
                initRV();
                // A full page is 10 rows: 10 rows for page 2 move page to 3, while 7 rows end
                // load-more.
                if (bean.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                }
            } else {
                swipe.setRefreshing(false);
                // The adapter is null if the very first request fails, so a load-more failure can
                // only be reported once it exists.
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    private void initRV() {
        if (adapter == null) {
            adapter = new CommissionAdapter(mData);
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(() -> getData(), recycler);
            recycler.setAdapter(adapter);
            UIhelper.setEmptyView(getActivity(), adapter,
                    "暂无明细，去推广产品吧！");
        } else {
            // A reload hands the same list over again; later pages already grew it in place and
            // need only a change notification.
            if (page == 1)
                adapter.setNewData(mData);
            else
                adapter.notifyDataSetChanged();

            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onEventRefresh(Message message) {
        super.onEventRefresh(message);
        // 选择时间后的刷新事件
        if (message.what == 20190125) {
            // The new month arrives in arg1, and page resets so the list reloads from its start.
            time = message.arg1;
            page = 1;
            getData();
        }
    }
}
