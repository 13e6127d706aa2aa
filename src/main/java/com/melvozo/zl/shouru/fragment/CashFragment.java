/*
 * Shows a paged list of cash records for the month chosen in ShouRuActivity, with pull-to-refresh
 * and load-more. getData fetches one page through Connector, parses it with Gson into mData and
 * hands it to initRV. initRV builds the CommissionAdapter once and afterwards only refreshes it.
 * page and time are the shared state: a refresh or a time-change event resets page to 1, and each
 * full page of results moves it on.
 */
package com.melvozo.zl.shouru.fragment;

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
 * 现金明细
 */
public class CashFragment extends BaseFragment {

    /**
     * Handed to the adapter by reference, so it is cleared and appended in place and never
     * reassigned.
     */
    private List<AccountCashBean.DataBean> mData = new ArrayList<>();
    private CommissionAdapter adapter;
    private int page = 1;  //页数
    private int time; //时间
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @Override
    protected int setLayout() {
        return R.layout.shouru_fragment;
    }

    @Override
    protected void setView() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        swipe.setColorSchemeColors(getResources().getColor(R.color.main_orange));
        swipe.setOnRefreshListener(() -> {
            page = 1;
            getData();
        });
    }

    @Override
    protected void setData() {
        // The month already chosen in ShouRuActivity, as in CommissionFragment, so this list
        // matches the activity's selection.
        time = ShouRuActivity.sChoosetime;
        getData();
    }

    private void getData() {
        // Captures the page this request asks for, so a late reply can be recognised.
        final int requestPage = page;
        Connector.getUserCash(getContext(), token, time, page, s -> {
            LogUtil.d("现金明细：" + s);
            // Drops replies made stale by a reset: if page 3 is loading and the user pulls to
            // refresh, page is 1 when page 3 returns, so its rows are ignored.
            if (requestPage != page) return;
            AccountCashBean bean = new Gson().fromJson(s, AccountCashBean.class);
            if (bean.getCode() == 200) {
                if (page == 1) {
                    mData.clear();
                    swipe.setRefreshing(false);
                }
                mData.addAll(bean.getData());
                initRV();
                // A full page is 10 rows. A short page ends load-more; a full one moves page on,
                // e.g. 10 rows for page 1 make the next load ask for page 2.
                if (bean.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                }
            } else {
                swipe.setRefreshing(false);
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
            // On a reload the same list is handed over with setNewData; for later pages the list
            // already grew in place, so a change notification is enough.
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
            time = message.arg1;
            page = 1;
            getData();
        }
    }
}
