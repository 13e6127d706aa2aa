/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. getData
 * requests the current page through Connector, and its callback parses the JSON with Gson, appends
 * rows to mData and calls initRV. initRV builds the adapter on the first successful load and
 * refreshes it on later loads. The shared page counter decides whether a response replaces or
 * extends the list. A page is full at 10 rows, and only a full page advances the counter.
 */
package com.melvozo.zl.tixian;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.WithdrawBean;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

public class WithdrawListActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private BaseQuickAdapter<WithdrawBean.DataBean, BaseViewHolder> mAdapter;
    /**
     * Next page to request: reset to 1 by pull-to-refresh, and advanced only after a full page has
     * been appended.
     */
    private int page = 1;
    /**
     * The adapter is built on this same list instance, so clear and addAll in getData change what
     * the adapter shows.
     */
    private List<WithdrawBean.DataBean> mData = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_withdraw_list;
    }

    @Override
    protected void setView() {
        title.setText("提现明细");
        back.setOnClickListener(v -> finish());

        recycler.setLayoutManager(new LinearLayoutManager(this));

        swipe.setColorSchemeColors(getResources().getColor(R.color.main_orange));
        // Resetting page to 1 first makes the callback clear mData and replace the list instead of
        // appending to it.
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
     * The first call creates the adapter, load-more and empty view. Later calls either hand over
     * the list again (page 1) or notify the change, and then end the load-more spinner.
     */
    private void initRV() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<WithdrawBean.DataBean, BaseViewHolder>(R.layout.item_list_withdraw, mData) {
                @Override
                protected void convert(BaseViewHolder helper, WithdrawBean.DataBean bean) {

                    // addtime is multiplied by 1000L in long arithmetic to turn seconds into
                    // milliseconds; 1600000000 * 1000 would overflow an int.
                    helper.setText(R.id.tv_time, DateUtils.stampToDate4(bean.getAddtime() * 1000L))
                            .setText(R.id.tv_money, bean.getMoney() + "")
                            .setText(R.id.tv_status, bean.getStatusname());

                    // Status values not listed here set no text color in this method.
                    switch (bean.getStatus()) {
                        case -1:
                        case 0:
                            helper.setTextColor(R.id.tv_status, Color.parseColor("#3AA927"));
                            break;
                        case 2:
                        case 3:
                            helper.setTextColor(R.id.tv_status, Color.parseColor("#3AA927"));
                            break;
                        case 1:
                        case 7:
                            helper.setTextColor(R.id.tv_status, Color.parseColor("#D50A12"));
                            break;
                        case 6:
                            helper.setTextColor(R.id.tv_status, Color.parseColor("#F67916"));
                            break;
                    }

                    // Bank withdrawals (type 2) show the bank name followed by the account number
                    // in brackets.
                    switch (bean.getType()) {
                        case 1:
                            helper.setText(R.id.tv_withdraw_type, "提现至微信零钱包");
                            break;
                        case 2:
                            helper.setText(R.id.tv_withdraw_type, "提现至" + bean.getBank_name() + "(" + bean.getNumber() + ")");
                            break;
                        case 3:
                            helper.setText(R.id.tv_withdraw_type, "提现至支付宝");
                            break;
                    }

                }
            };
            mAdapter.setEnableLoadMore(true);
            // Load-more calls getData with page, which the previous full response already
            // advanced.
            mAdapter.setOnLoadMoreListener(() -> getData(), recycler);
            recycler.setAdapter(mAdapter);

            UIhelper.setEmptyView(this, mAdapter, "暂无收入明细！");

        } else {
            // page is still 1 here on a first-page load, because getData calls initRV before
            // incrementing page.
            if (page == 1) {
                mAdapter.setNewData(mData);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.loadMoreComplete();
        }
    }

    private void getData() {
        // The page is captured so that a response is dropped if page changed while the request was
        // in flight. For example, a refresh resets page to 1 while a page-3 request is pending.
        final int reqPage = page;
        Connector.getWithdrawList(this, token, page, result -> {
            LogUtil.d("提现明细：" + result);
            if (reqPage != page) {
                return;
            }
            WithdrawBean bean = new Gson().fromJson(result, WithdrawBean.class);
            if (bean.getCode() == 200) {
                if (page == 1) {
                    mData.clear();
                    swipe.setRefreshing(false);
                }
                mData.addAll(bean.getData());
                initRV();
                // 不足一页（10条）时不再加载更多
                if (bean.getData().size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    // Example: page 1 returns 10 rows, so page becomes 2 and the next load-more
                    // asks for page 2.
                    page++;
                }
            } else {
                // On a failed first load there is no adapter yet, so only the refresh spinner is
                // stopped.
                swipe.setRefreshing(false);
                if (mAdapter != null) {
                    mAdapter.loadMoreFail();
                }
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }
}
