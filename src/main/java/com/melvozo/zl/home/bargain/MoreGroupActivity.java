/*
 * Shows a paged list of groups fetched through Connector.moreGroup, with the intent's "type" and
 * "pgId" passed into each request and "type" also picking the title. Pages of 10 rows are
 * requested one at a time. setData loads the first page, pull-to-refresh sets page back to 1, and
 * the adapter's load-more callback asks for whatever page is current. Each successful response is
 * appended to mData, which the adapter shares. initRv either builds the adapter once or tells the
 * existing one about the new rows.
 */
package com.melvozo.zl.home.bargain;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.GroupListBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼砍团列表，"type" 决定内容和行的样式（BargainGroupAdapter 的 type）：
 * 1 某商品（"pgId"）正在进行的团，2 我发起的团，3 我参与的团。点一行进入该团。
 */
public class MoreGroupActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Falls back to -1 when the intent has no "pgId"; the value is sent to the request unchanged.
     */
    private int pgId;
    private int type;
    /**
     * 下一次请求的页码，每页 10 条
     */
    private int page = 1;
    private List<GroupListBean.DataBean> mData = new ArrayList<>();
    private BargainGroupAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_more_group;
    }

    @Override
    protected void getIntentData() {
        pgId = getIntent().getIntExtra("pgId", -1);
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void setView() {
        switch (type) {
            case 2:
                title.setText("我发起的");
                break;
            case 3:
                title.setText("我参与的");
                break;
            // Covers type 1, which is also the value used when the intent has no "type", and any
            // value other than 2 and 3.
            default:
                title.setText("更多拼团");
                break;
        }
        back.setOnClickListener(v -> finish());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        swipe.setColorSchemeColors(getResources().getColor(R.color.bargain_orange));
        swipe.setOnRefreshListener(() -> {
            page = 1;
            getData();
        });
    }

    @Override
    protected void setData() {
        getData();
    }

    private void getData() {
        // Ties the response to the page it asked for: if a refresh sets page back to 1 while page
        // 3 is still loading, the page 3 reply no longer matches and is dropped at the check
        // below.
        final int requestPage = page;
        Connector.moreGroup(this, token, type, pgId, page, lat, lng, result -> {
            LogUtil.d("拼团列表：" + result);
            if (requestPage != page) return;
            GroupListBean bean = new Gson().fromJson(result, GroupListBean.class);
            if (bean.getCode() == 200) {
                // On the first page the old rows are cleared so a refresh replaces the list
                // instead of appending to it, and the refresh spinner stops.
                if (page == 1) {
                    mData.clear();
                    swipe.setRefreshing(false);
                }
                mData.addAll(bean.getData());
                // initRv must run before the load-more calls below, because the first successful
                // response is what creates the adapter.
                initRv();
                // A short page means the end of the list: 10 rows move page from 1 to 2, then a
                // reply of 4 rows ends loading and leaves page at 2.
                if (bean.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                }
            } else {
                swipe.setRefreshing(false);
                // page only goes above 1 after a full page was shown, so the adapter exists here;
                // on page 1 there is no loading footer to mark as failed.
                if (page > 1) adapter.loadMoreFail();
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    private void initRv() {
        if (adapter == null) {
            // The adapter is given mData itself, so later appends only need a notify, not a new
            // list.
            adapter = new BargainGroupAdapter(mData, type);
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this::getData, rvList);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (!ClickFilter.filter()) return;
                Intent intent = new Intent(MoreGroupActivity.this, BargainDetailActivity.class);
                intent.putExtra("groupId", adapter.getItem(position).getGroup_id());
                startActivity(intent);
            });
            rvList.setAdapter(adapter);
            UIhelper.setEmptyView(this, adapter, "暂无拼团");
            // Turns load-more off when the first page does not fill the screen.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            if (page == 1) {
                // After a refresh the same list is handed back so the adapter redraws from the
                // top; later pages only append rows, so notifying is enough.
                adapter.setNewData(mData);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Ends the loading footer so the next scroll to the bottom can request the next page.
            adapter.loadMoreComplete();
        }
    }
}
