/*
 * Shows a paged, pull-to-refresh list of notices fetched through Connector.noticeList. page holds
 * the next page to ask for: a refresh resets it to 1, a full page of 10 or more advances it, and a
 * shorter page ends load-more. Replies are collected in mData, which initRV hands to the adapter
 * on the first success and refreshes afterwards. Tapping a row marks it read locally, reports that
 * through noticeRead, and opens NoticeDetailActivity with the message id.
 */
package com.melvozo.zl.notice;

import android.content.Intent;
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
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.data.NoticeListBean;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private Adapter adapter;
    private List<NoticeListBean.DataBean.ListBean> mData = new ArrayList<>();

    /**
     * The page number the next getNoticeList call requests, starting at 1.
     */
    private int page = 1;

    @Override
    protected void setView() {
        title.setText("消息提醒");
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipe.setColorSchemeColors(getResources().getColor(R.color.main_orange));
        // Resetting page first makes the reply clear mData and replace the list instead of
        // appending to it.
        swipe.setOnRefreshListener(()->{
            this.page = 1;
            getNoticeList();
        });
    }

    @Override
    protected void setData() {
        getNoticeList();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    private void initRV(){
        // The adapter is built only on the first successful load. It shares mData, so later
        // replies just need it refreshed.
        if(adapter == null){
            adapter = new Adapter(mData);
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(()-> getNoticeList(),recycler);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // The field is reached through this.adapter because the lambda's own adapter
                // parameter hides it. The item is fetched before setRead so its id is at hand.
                NoticeListBean.DataBean.ListBean item = this.adapter.getItem(position);
                this.adapter.setRead(position);
                setNoticeRead(item.getMsg_id());
                Intent intent = new Intent(this,NoticeDetailActivity.class);
                intent.putExtra("msgId",item.getMsg_id());
                startActivity(intent);
            });
            recycler.setAdapter(adapter);
            UIhelper.setEmptyView(this,adapter,"暂无通知");
        }else{
            // On page 1 mData was cleared and refilled, so it is passed in again. Later pages were
            // appended in place, so a full notify is enough; loadMoreComplete then stops the
            // load-more spinner.
            if(page == 1){
                adapter.setNewData(mData);
            }else{
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreComplete();
        }
    }


    private void getNoticeList(){
        // Replies are matched to the page they asked for. For example, if a refresh resets page
        // from 3 to 1 while page 3 is loading, the late page-3 reply is dropped rather than
        // appended to the fresh list.
        final int requestPage = page;
        Connector.noticeList(this, token, page, data -> {
            if (requestPage != page) return;
            NoticeListBean bean = new Gson().fromJson(data,NoticeListBean.class);
            if(bean.getCode() == 200){
                // The refresh spinner is stopped here when the first page succeeds.
                if(page == 1){
                    mData.clear();
                    swipe.setRefreshing(false);
                }
                // initRV runs before the size check, so the adapter already exists when
                // loadMoreEnd is called.
                mData.addAll(bean.getData().getList());
                initRV();
                // With a page size of 10, a reply of 10 items on page 2 moves page to 3; a reply
                // of 4 calls loadMoreEnd and page stays at 2.
                if(bean.getData().getList().size() < 10){
                    adapter.loadMoreEnd();
                }else{
                    page++;
                }
            }else{
                // The adapter is still null if the very first load fails, hence the check. page is
                // unchanged, so the next attempt asks for the same page again.
                swipe.setRefreshing(false);
                if(adapter != null){
                    adapter.loadMoreFail();
                }
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }


    /**
     * The row is already marked read locally before this runs; a failed reply only shows a toast
     * and does not undo that mark.
     */
    private void setNoticeRead(int msgId){
        Connector.noticeRead(this, token, msgId, data -> {
            Basebean bean = new Gson().fromJson(data,Basebean.class);
            if(bean.getCode() != 200){
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_notice;
    }
}
