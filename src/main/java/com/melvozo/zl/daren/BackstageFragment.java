/*
 * Shows one tab of the expert backstage as a paged list with pull-to-refresh and load-more. The
 * tab type comes from the fragment arguments and is sent with every request. getData fetches page
 * `page` and appends the rows to mData. initRV then creates the adapter or refreshes it. On page 1
 * the list is cleared and refilled. Fewer than 10 rows ends load-more; a full page advances `page`
 * for the next load.
 */
package com.melvozo.zl.daren;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseFragment;
import com.melvozo.zl.data.BackstageBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 达人后台界面
 * type : 1--我的好友，2--好友直属，3--好友二级
 */
public class BackstageFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private BackstageAdapter mAdapter;
    private List<BackstageBean.DataBean.ListBean> mData = new ArrayList<>();
    /**
     * Read once from the arguments in setView. It is used both as the request type and as every
     * row's item type, so it must be one of the TYPE_TAB constants.
     */
    private int mType;
    /**
     * The next page to request. Pull-to-refresh resets it to 1, and it only goes up after a full
     * page arrives.
     */
    private int page = 1;//页码,默认为1

    public final static int TYPE_TAB1 = 1;
    public final static int TYPE_TAB2 = 2;
    public final static int TYPE_TAB3 = 3;

    /**
     * Factory that stores the type in the arguments so it survives fragment recreation; setView
     * reads it back under the same "type" key.
     */
    public static BackstageFragment getInstance(int type) {
        BackstageFragment backstageFragment = new BackstageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        backstageFragment.setArguments(bundle);
        return backstageFragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_backstage;
    }

    @Override
    protected void setView() {
        // getArguments() is only set by getInstance, so creating this fragment any other way
        // leaves it null here.
        mType = getArguments().getInt("type");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        swipe.setColorSchemeColors(getResources().getColor(R.color.main_orange));
        // A refresh restarts paging from page 1. The response handler then clears mData before
        // adding the new rows.
        swipe.setOnRefreshListener(() -> {
            page = 1;
            getData();
        });
    }

    @Override
    protected void setData() {
        getData();
    }

    /**
     * Called after each successful response. The first call creates the adapter over mData and
     * wires load-more to getData. Later calls either rebind mData (page 1) or just redraw the
     * appended rows.
     */
    private void initRV() {
        if (mAdapter == null) {
            mAdapter = new BackstageAdapter(mData);
            mAdapter.setEnableLoadMore(true);
            mAdapter.setOnLoadMoreListener(this::getData, rv);
            rv.setAdapter(mAdapter);
            UIhelper.setEmptyView(getActivity(), mAdapter, "暂无数据");
        } else {
            if (page == 1) {
                mAdapter.setNewData(mData);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.loadMoreComplete();
        }
        // Runs on every call, so a first page too short to fill the screen does not trigger
        // load-more.
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * 按当前type分页加载达人后台数据
     */
    private void getData() {
        // Captures the page this request is for. If a refresh resets page while a later page is
        // still loading, the late response is dropped. Example: page 3 is requested, the user
        // refreshes so page becomes 1, then the page-3 reply arrives; 3 != 1, so it is ignored.
        final int requestPage = page;
        Connector.backstageService(getContext(), token, mType, page, response -> {
            LogUtil.d("达人后台数据：type - " + mType + "-->" + response);
            if (requestPage != page) return;
            BackstageBean backstageBean = new Gson().fromJson(response, BackstageBean.class);
            if (backstageBean.getCode() == 200) {
                // Clearing only after a successful reply keeps the old rows visible while a
                // refresh is in flight.
                if (page == 1) {
                    mData.clear();
                    swipe.setRefreshing(false);
                }
                List<BackstageBean.DataBean.ListBean> temp = backstageBean.getData().getList();
                // Tags each row with this tab's type so the adapter picks the matching layout.
                for (BackstageBean.DataBean.ListBean bean : temp) {
                    bean.setItemType(mType);
                }
                mData.addAll(temp);
                initRV();
                // 不足一页(10条)时说明没有更多数据
                if (backstageBean.getData().getList().size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    // Example: page 1 returns 10 rows, so page becomes 2 and the next load-more
                    // asks for page 2. A reply of 4 rows calls loadMoreEnd and page stays the
                    // same.
                    page++;
                }
            } else {
                // On a failed page-1 reply only the refresh spinner stops and the current rows
                // stay. On a later page the load-more footer shows a failure so the user can
                // retry.
                if (page == 1) {
                    swipe.setRefreshing(false);
                } else if (mAdapter != null) {
                    mAdapter.loadMoreFail();
                }
                ToastUtil.showShortToast(backstageBean.getMessage());
            }
        });
    }
}
