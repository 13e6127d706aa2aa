/*
 * Lists friends or customers of the kind given by the "friendtype" extra, with keyword search,
 * pull-to-refresh and paged load-more. All three paths end in getFriends, which posts the keyword
 * and current page, appends the parsed list to mData, and lets initRV either create the Adapter or
 * refresh it. The keyword field holds the last submitted search, so refresh and load-more repeat
 * it. The explain link opens ExplainActivity with type 7.
 */
package com.melvozo.zl.home.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.FriendData;
import com.melvozo.zl.tixian.ExplainActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

public class FriendActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private String friendType;
    private String friendTitle;
    private int page = 1;
    private String keyword = "";//搜索关键词
    private Adapter adapter;
    private List<FriendData.DataBean.ListBean> mData = new ArrayList<>();

    /**
     * The launching intent must carry extras with "friendtype" and "friendtitle". The type is
     * passed straight into the request and into the Adapter.
     */
    @Override
    protected void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        friendType = bundle.getString("friendtype");//1好友2客户
        friendTitle = bundle.getString("friendtitle");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_friend;
    }

    @Override
    protected void setView() {
        title.setText(friendTitle);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setNestedScrollingEnabled(false);
        // Only the search action reacts: the trimmed text becomes the keyword, the page resets to
        // 1 and the keyboard is hidden. Returning false lets the editor carry on with its default
        // handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            String s = etSearch.getText().toString().trim();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = s;
                page = 1;
                getFriends(keyword);
                hideSoftInput();
            }
            return false;
        });
        tvExplain.setOnClickListener(view -> {
            // When ClickFilter.filter() returns false, the tap is dropped.
            if (!ClickFilter.filter())
                return;
            Intent intent = new Intent(this, ExplainActivity.class);
            intent.putExtra("explainType", 7);
            startActivity(intent);
        });
        swipe.setColorSchemeColors(getResources().getColor(R.color.main_orange));
        swipe.setOnRefreshListener(() -> {
            page = 1;
            getFriends(keyword);
        });
    }

    @Override
    protected void setData() {
        // The first load uses an empty keyword, matching the field's initial value.
        getFriends("");
    }

    private void getFriends(String keyword) {
        final int requestPage = page;
        Connector.MyFriends(this, friendType, token, keyword, page + "", s -> {
            LogUtil.d("好友列表：" + s);
            // Responses for a page other than the current one are discarded, for example page 2
            // arriving after a search has reset the page to 1.
            if (requestPage != page) return;
            FriendData friendData = new Gson().fromJson(s, FriendData.class);
            if (friendData.getCode() == 200) {
                if (page == 1) {
                    mData.clear();
                    swipe.setRefreshing(false);
                }
                mData.addAll(friendData.getData().getList());
                initRV();
                // A page with fewer than 10 items ends load-more. Exactly 10 items moves page from
                // 1 to 2 for the next load.
                if (friendData.getData().getList().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                }
            } else if (page == 1) {
                swipe.setRefreshing(false);
            } else if (adapter != null) {
                adapter.loadMoreFail();
            }
        });
    }

    private void initRV() {
        if (adapter == null) {
            adapter = new Adapter(friendType, mData);
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(() -> getFriends(keyword), recycler);
            recycler.setAdapter(adapter);
            setEmptyView();
        } else {
            if (page == 1) {
                adapter.setNewData(mData);
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreComplete();
        }
    }

    /**
     * Picks the empty-list text by type: "2" reads as no customers, "1" and "3" read as no
     * friends, and any other type sets no empty view.
     */
    private void setEmptyView() {
        switch (friendType) {
            case "1":
                UIhelper.setEmptyView(this, adapter, "暂无好友，去推广产品吧！");
                break;
            case "2":
                UIhelper.setEmptyView(this, adapter, "暂无客户，去推广产品吧！");
                break;
            case "3":
                UIhelper.setEmptyView(this, adapter, "暂无好友，去推广产品吧！");
                break;
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
