/*
 * Shows one paged list of coupons, whose kind comes from the "type" argument that getInstance
 * stores. setData starts the first fetch. getDiscountList requests the current page, appends the
 * parsed items to mData and calls initRV, which builds the adapter once and afterwards only
 * refreshes it. Pull-to-refresh resets mPage to 1, and the adapter's load-more callback fetches
 * the next page; both go through getDiscountList. mData is the same list object the adapter
 * displays, so it is changed only on the response path, just before the adapter is told.
 */
package com.melvozo.zl.home.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseFragment;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.DiscountListBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

public class DisCountListFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private int mType;
    private List<DiscountListBean.DataBean> mData = new ArrayList<>();
    private DiscountAdapter mAdapter;
    /**
     * Next page to request, starting at 1; it advances only after a full page arrives.
     */
    private int mPage = 1;

    public static DisCountListFragment getInstance(int type) {
        DisCountListFragment fragment = new DisCountListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_discount_list;
    }

    @Override
    protected void setView() {
        mType = getArguments().getInt("type");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        swipe.setColorSchemeColors(getResources().getColor(R.color.main_orange));
        swipe.setOnRefreshListener(() -> {
            mPage = 1;
            getDiscountList();
        });
    }

    @Override
    protected void setData() {
        getDiscountList();
    }

    private void initRV() {
        if (mAdapter == null) {
            mAdapter = new DiscountAdapter(mData, mType);
            mAdapter.setEnableLoadMore(true);
            mAdapter.setOnLoadMoreListener(this::getDiscountList, rv);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.tv_status:
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("intentPos", 0);
                        startActivity(intent);
                        break;
                }
            });
            rv.setAdapter(mAdapter);
            UIhelper.setEmptyView(getActivity(), mAdapter, "暂无数据");
        } else {
            // On page 1 the list is handed to setNewData again. Later pages only need a notify,
            // because mData already holds the appended rows.
            if (mPage == 1) {
                mAdapter.setNewData(mData);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.loadMoreComplete();
        }
    }

    private void getDiscountList() {
        final int requestPage = mPage;
        Connector.recordList(getContext(), token, mPage, mType, s -> {
            LogUtil.d("优惠券：" + s);
            // A response whose page no longer matches mPage is dropped, for example page 3
            // arriving after a refresh has reset mPage to 1.
            if (requestPage != mPage) return;
            DiscountListBean bean = new Gson().fromJson(s, DiscountListBean.class);
            if (bean.getCode() == 200) {
                if (mPage == 1) {
                    mData.clear();
                    swipe.setRefreshing(false);
                }
                mData.addAll(bean.getData());
                initRV();
                // Ten items counts as a full page. With mPage at 2, a reply of 10 items moves
                // mPage to 3, while a reply of 4 items ends load-more and leaves mPage at 2.
                if (bean.getData().size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mPage++;
                }
            } else {
                ToastUtil.showShortToast(bean.getMessage());
                swipe.setRefreshing(false);
                if (mAdapter != null) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }
}
