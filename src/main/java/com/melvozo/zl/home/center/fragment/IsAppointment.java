/*
 * Shows a paged, pull-to-refresh list of booked items, with a detail dialog for each item. getData
 * fetches the page held in the page field, parses the JSON with Gson and appends the items to
 * mData. initRV wraps mData in one IsAdapter, created on the first successful load and refreshed
 * after that. A pull to refresh resets page to 1, and the adapter's load-more callback calls
 * getData again. Tapping a row's ordertag opens showDetailDialog, which fetches details and fills
 * the dialog when the response arrives.
 */
package com.melvozo.zl.home.center.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseFragment;
import com.melvozo.zl.data.AppointDetailBean;
import com.melvozo.zl.data.NoAppointmentData;
import com.melvozo.zl.home.center.AppointmentSuccessActivity;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

public class IsAppointment extends BaseFragment {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private IsAdapter adapter;
    /**
     * Next page to request. It is reset to 1 by refresh and advanced only after a full page
     * arrives.
     */
    private int page = 1;
    private List<NoAppointmentData.DataBean> mData = new ArrayList<>();

    @Override
    protected void setView() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipe.setColorSchemeColors(getResources().getColor(R.color.main_orange));
        swipe.setOnRefreshListener(() -> {
            page = 1;
            getData();
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.isappointment;
    }

    @Override
    protected void setData() {
        getData();
    }

    private void getData() {
        final int requestPage = page;
        Connector.IsAppointment(getActivity(), token, page, result -> {
            LogUtil.d("已预约列表：" + result);
            // Drops a response whose page no longer matches. For example, a page-2 load is in
            // flight, a refresh sets page to 1, and the page-2 result then arrives: 2 != 1, so it
            // is ignored and cannot append to the refreshed list.
            if (requestPage != page) return;
            NoAppointmentData data = new Gson().fromJson(result, NoAppointmentData.class);
            if (data.getCode() == 200) {
                if (page == 1) {
                    mData.clear();
                    swipe.setRefreshing(false);
                }
                mData.addAll(data.getData());
                // initRV runs before page is incremented, so it still sees page 1 for a first-page
                // result and replaces the data instead of only notifying.
                initRV();
                // The page size is taken to be 10. A full page moves page forward for the next
                // load-more. A shorter page, including an empty one, ends loading. Non-200
                // responses only stop the loading indicators.
                if (data.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                }
            } else {
                swipe.setRefreshing(false);
                // adapter is null when the very first load fails, because it is only created in
                // initRV after a success.
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void initRV() {
        // The adapter and its listeners are built once. Later calls only refresh the shown data
        // and end the current load-more state.
        if (adapter == null) {
            adapter = new IsAdapter(mData);
            adapter.setEnableLoadMore(true);
            // Load-more reuses getData, which requests the current page value, already advanced
            // past the last full page.
            adapter.setOnLoadMoreListener(() -> getData(), recycler);
            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (!ClickFilter.filter()) return;
                // The lambda's own adapter parameter shadows the field, so the field is named
                // explicitly to get a typed DataBean from getItem.
                NoAppointmentData.DataBean bean = IsAppointment.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ordertag:
                        showDetailDialog(view, bean);
                        break;
                }
            });
            adapter.setOnItemClickListener((adapter, view, position) -> {
                if (!ClickFilter.filter()) return;
                NoAppointmentData.DataBean bean = IsAppointment.this.adapter.getItem(position);
                // Only express 1 items open AppointmentSuccessActivity, passing the consume code
                // in the "code" extra. Other express values do nothing on a row tap.
                switch (bean.getExpress()) {
                    case 1:
                        Intent intent = new Intent(getActivity(), AppointmentSuccessActivity.class);
                        intent.putExtra("code", bean.getConsume_code());
                        startActivity(intent);
                        break;
                }
            });

            recycler.setAdapter(adapter);
            UIhelper.setEmptyView(getActivity(), adapter, "暂无预约商品");
            // Turns load-more off when the first page does not fill the screen, so a short list
            // does not trigger a load-more request.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            if (page == 1) {
                adapter.setNewData(mData);
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreComplete();
        }
    }

    private void showDetailDialog(View view, NoAppointmentData.DataBean bean) {
        AlertDialog detailDialog = new AlertDialog.Builder(view.getContext()).create();
        View v = getActivity().getLayoutInflater().inflate(R.layout.appointment_detail, null);
        detailDialog.setView(v);
        // The dialog is shown empty first. Its text views are filled later by the network
        // callback, and they stay unfilled if the response code is not 200.
        detailDialog.show();

        TextView tvTime = v.findViewById(R.id.tv_time);
        TextView tvSku = v.findViewById(R.id.tv_sku);
        TextView tvExtra = v.findViewById(R.id.tv_extra_money);
        TextView tvPaytime = v.findViewById(R.id.tv_pay_time);
        TextView tvRemark = v.findViewById(R.id.tv_remark);

        // Express 2 items are looked up by order id, turned into a string by concatenation; all
        // other items are looked up by consume code. Both callbacks fill the same fields in the
        // same way.
        if (bean.getExpress() == 2) {
            Connector.getAppontDetailById(getContext(), token, "" + bean.getOrder_id(), result -> {
                LogUtil.d("快递预约详情");
                AppointDetailBean appBean = new Gson().fromJson(result, AppointDetailBean.class);
                if (appBean.getCode() == 200) {
                    AppointDetailBean.DataBean data = appBean.getData();
                    tvTime.setText("预约时间：" + DateUtils.stampToDate3(data.getCalendar() * 1000L) + " " + (TextUtils.isEmpty(data.getWeek()) ? "" : data.getWeek()));
                    tvSku.setText("产品规格：" + (TextUtils.isEmpty(data.getProduct_property()) ? "无" : data.getProduct_property()));
                    tvExtra.setText("预约加收：" + (TextUtils.isEmpty(data.getAddprice()) ? "无" : data.getAddprice()));
                    // Paytime arrives as a string. A non-empty value is parsed as an int number of
                    // seconds and scaled to milliseconds; an empty value shows the same
                    // placeholder as the other missing fields.
                    tvPaytime.setText("支付时间：" + (TextUtils.isEmpty(data.getPaytime()) ? "无" : DateUtils.stampToDate4(Integer.parseInt(data.getPaytime()) * 1000L)));
                    tvRemark.setText("备注信息：" + (TextUtils.isEmpty(data.getRemark()) ? "无" : data.getRemark()));
                }
            });
        } else {
            Connector.getAppontDetailByCode(getContext(), token, bean.getConsume_code(), result -> {
                LogUtil.d("到店预约详情：" + result);
                AppointDetailBean appBean = new Gson().fromJson(result, AppointDetailBean.class);
                if (appBean.getCode() == 200) {
                    AppointDetailBean.DataBean data = appBean.getData();
                    tvTime.setText("预约时间：" + DateUtils.stampToDate3(data.getCalendar() * 1000L) + " " + (TextUtils.isEmpty(data.getWeek()) ? "" : data.getWeek()));
                    tvSku.setText("产品规格：" + (TextUtils.isEmpty(data.getProduct_property()) ? "无" : data.getProduct_property()));
                    tvExtra.setText("预约加收：" + (TextUtils.isEmpty(data.getAddprice()) ? "无" : data.getAddprice()));
                    tvPaytime.setText("支付时间：" + (TextUtils.isEmpty(data.getPaytime()) ? "无" : DateUtils.stampToDate4(Integer.parseInt(data.getPaytime()) * 1000L)));
                    tvRemark.setText("备注信息：" + (TextUtils.isEmpty(data.getRemark()) ? "无" : data.getRemark()));
                }
            });
        }
    }
}
