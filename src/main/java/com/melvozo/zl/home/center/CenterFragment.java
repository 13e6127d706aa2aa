/*
 * Lists the user's orders that still await an appointment, fetched page by page through
 * Connector.NoAppointment with the current keyword. Refresh, search and the refresh events all set
 * page back to 1 and call getData, while the adapter's load-more asks for the current page; each
 * response goes into the shared mData list. Tapping a row opens the order. Tapping its tag opens
 * delivery booking, the code list dialog or the store page, depending on the order. The "myyuyue"
 * button swaps this list for a child fragment of booked orders, which is kept after it is first
 * created.
 */
package com.melvozo.zl.home.center;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseFragment;
import com.melvozo.zl.data.NoAppointmentData;
import com.melvozo.zl.home.center.fragment.IsAppointment;
import com.melvozo.zl.home.center.fragment.MoreExpendCodeAdapter;
import com.melvozo.zl.home.center.fragment.NoAdapter;
import com.melvozo.zl.order.DingDanActivity;
import com.melvozo.zl.order.details.YiFuKuanDetailsActivity;
import com.melvozo.zl.tixian.ExplainActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约中心（首页第 3 个页签）：待预约的订单列表，可按关键字搜索、下拉刷新、上拉加载；
 * "我的预约" 切换到已预约列表，"我的订单" 打开订单，"常见问题" 打开消费码说明。
 */
public class CenterFragment extends BaseFragment {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.myyuyue)
    LinearLayout myyuyue;
    @BindView(R.id.mydingdan)
    LinearLayout mydingdan;
    @BindView(R.id.mywenti)
    LinearLayout mywenti;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private NoAdapter adapter;
    /**
     * 下一次请求的页码，每页 10 条
     */
    private int page = 1;
    /**
     * Starts empty and changes only on the search action, so refreshes and load-more keep sending
     * the last searched keyword.
     */
    private String keyword = "";
    private List<NoAppointmentData.DataBean> mData = new ArrayList<>();
    /**
     * 已预约列表，第一次切换时创建
     */
    private IsAppointment isAppointment;

    @Override
    protected int setLayout() {
        return R.layout.fragment_center;
    }

    @Override
    protected void setView() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipe.setColorSchemeColors(getResources().getColor(R.color.main_orange));
        swipe.setOnRefreshListener(() -> {
            page = 1;
            getData();
        });
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed, so "  abc " searches "abc"; an empty box sends "" again.
                keyword = search.getText().toString().trim();
                page = 1;
                getData();
                // Hides the keyboard once the search is sent; getSystemService may return null,
                // hence the check.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
    }

    @Override
    protected void setData() {
        getData();
    }

    private void getData() {
        // Ties the reply to its page: if a refresh or search sets page back to 1 while page 2 is
        // loading, the page 2 reply is dropped at the check below.
        final int requestPage = page;
        Connector.NoAppointment(getActivity(), token, keyword, page, result -> {
            LogUtil.d("待预约列表：" + result);
            if (requestPage != page) return;
            NoAppointmentData data = new Gson().fromJson(result, NoAppointmentData.class);
            if (data.getCode() == 200) {
                // The first page replaces the list instead of appending to it, and stops the
                // refresh spinner.
                if (page == 1) {
                    mData.clear();
                    swipe.setRefreshing(false);
                }
                mData.addAll(data.getData());
                // The adapter is created here on the first success, so it exists before
                // loadMoreEnd is called.
                initRV();
                // Fewer than 10 rows ends loading; a full page moves page on, from 1 to 2 for
                // example.
                if (data.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                }
            } else {
                // Failures show no message; only a page after the first marks the footer as
                // failed, since only then is the adapter sure to exist.
                swipe.setRefreshing(false);
                if (page > 1) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void initRV() {
        if (adapter == null) {
            // The adapter shares mData, so appended rows only need a notify.
            adapter = new NoAdapter(mData);
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this::getData, recycler);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (!ClickFilter.filter()) return;
                NoAppointmentData.DataBean bean = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), YiFuKuanDetailsActivity.class);
                // The order id is sent as a string extra.
                intent.putExtra("orderid", "" + bean.getOrder_id());
                startActivity(intent);
            });
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                if (!ClickFilter.filter()) return;
                // Only taps on the ordertag child are handled.
                if (view.getId() == R.id.ordertag) {
                    onTagClicked(adapter.getItem(position));
                }
            });
            recycler.setAdapter(adapter);
            UIhelper.setEmptyView(getActivity(), adapter, "暂无待预约商品");
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            if (page == 1) {
                // After a refresh the same list is handed back so the adapter redraws from the
                // top; later pages only notify.
                adapter.setNewData(mData);
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreComplete();
        }
    }

    /**
     * 物流商品去预约发货；多个消费码先列出消费码；单个未使用的消费码去预约。其他状态不处理。
     */
    private void onTagClicked(NoAppointmentData.DataBean bean) {
        // Delivery orders pass the order id as an int extra, while the other paths pass it as a
        // string.
        if (bean.getExpress() == 2) {
            Intent intent = new Intent(getActivity(), AppointmentDeliveryActivity.class);
            intent.putExtra("orderId", bean.getOrder_id());
            startActivity(intent);
        } else if (bean.getCode_count() > 1) {
            // With more than one code the user picks one in a dialog.
            showCodeDialog(bean);
        } else if (bean.getCode().get(0).getStatus() == 1) {
            // Reached with a single code: relies on getCode() having an entry at index 0, and only
            // status 1 gets here; other statuses do nothing.
            toStoreInfo(bean.getOrder_id(), bean.getCode().get(0).getConsume_code());
        }
    }

    private void showCodeDialog(NoAppointmentData.DataBean bean) {
        // The dialog is created before the listener is set, so the listener can dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        RecyclerView rv = new RecyclerView(getActivity());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        MoreExpendCodeAdapter codeAdapter = new MoreExpendCodeAdapter(R.layout.item_more_expend_code, bean.getCode());
        codeAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (!ClickFilter.filter()) return;
            NoAppointmentData.DataBean.CodeBean code = codeAdapter.getItem(position);
            // A code with any other status leaves the dialog open and does nothing.
            if (code.getStatus() == 1) {
                dialog.dismiss();
                toStoreInfo(bean.getOrder_id(), code.getConsume_code());
            }
        });
        rv.setAdapter(codeAdapter);
        dialog.setView(rv);
        dialog.show();
    }

    private void toStoreInfo(int orderId, String code) {
        Intent intent = new Intent(getActivity(), StoreInfoActivity.class);
        // StoreInfoActivity reads "orderid" with getStringExtra, so the int is turned into a
        // string here; an int extra would read back as null there.
        intent.putExtra("orderid", "" + orderId);
        intent.putExtra("code", code);
        startActivity(intent);
    }

    @OnClick({R.id.myyuyue, R.id.mydingdan, R.id.mywenti})
    public void onViewClicked(View view) {
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.myyuyue:
                toggleAppointed();
                break;
            case R.id.mydingdan:
                startActivity(new Intent(getActivity(), DingDanActivity.class));
                break;
            case R.id.mywenti:
                Intent intent = new Intent(getActivity(), ExplainActivity.class);
                intent.putExtra("explainType", 8);
                startActivity(intent);
                break;
        }
    }

    /**
     * 在待预约和已预约两个列表间切换，已预约列表是子 Fragment
     */
    private void toggleAppointed() {
        // Looked up from the fragment's view on every toggle.
        View container = getView().findViewById(R.id.fl_center_appointed);
        // The button's selected state is the only record of which list is shown: not selected
        // means the pending list is visible.
        boolean showAppointed = !myyuyue.isSelected();
        myyuyue.setSelected(showAppointed);
        if (showAppointed) {
            // Created and added once; later toggles only change visibility, so the child keeps its
            // state.
            if (isAppointment == null) {
                isAppointment = new IsAppointment();
                getChildFragmentManager().beginTransaction().add(R.id.fl_center_appointed, isAppointment).commit();
            }
            container.setVisibility(View.VISIBLE);
            swipe.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.GONE);
            swipe.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 确认收货（20190124）或支付成功（1）后刷新待预约列表
     */
    @Override
    public void onEventRefresh(Message message) {
        super.onEventRefresh(message);
        switch (message.what) {
            case 1:
            case 20190124:
                // Setting page back to 1 makes the reply replace the list, and any load-more reply
                // still in flight is then dropped by the page check.
                page = 1;
                getData();
                break;
        }
    }
}
