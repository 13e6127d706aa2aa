/*
 * Shows the product name, validity period and stores of one order, loaded through
 * Connector.OrderDetails with the "orderid" extra, while the consume code from the intent is shown
 * as soon as the view is set up. initUI builds the store list after the load. A row tap starts
 * navigation to that store, and a child tap asks for the call permission, then confirms and places
 * the call. The appoint button passes the same order id and code on to AppointmentDetalsActivity.
 */
package com.melvozo.zl.home.center;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.OrderDetalsData;
import com.melvozo.zl.order.details.AdapterMoreTel;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.NavigateUtil;
import com.melvozo.zl.utils.widget.CustomDialog;
import com.yanzhenjie.permission.AndPermission;

/**
 * 门店信息：一个待预约消费码（"code"）所属订单（"orderid"）的商品和可用门店，点门店导航、点电话拨打，
 * 底部“立即预约”进入预约页。
 */
public class StoreInfoActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_store_goods)
    TextView tvStoreGoods;
    @BindView(R.id.tv_store_code)
    TextView tvStoreCode;
    @BindView(R.id.tv_store_time)
    TextView tvStoreTime;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_store_appoint)
    TextView tvStoreAppoint;

    /**
     * Kept as the string extra, sent as is to OrderDetails and forwarded unchanged.
     */
    private String orderId;
    private String code;
    private OrderDetalsData.DataBean orderData;
    /**
     * 最后点击的门店电话
     */
    String telnumber;

    @Override
    protected int setLayout() {
        return R.layout.activity_store_info;
    }

    @Override
    protected void getIntentData() {
        orderId = getIntent().getStringExtra("orderid");
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void setView() {
        title.setText("门店信息");
        // Shown from the intent at once, without waiting for the order load.
        tvStoreCode.setText("消费码：" + code);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected void setData() {
        Connector.OrderDetails(this, token, orderId, s -> {
            LogUtil.d("门店信息：" + s);
            OrderDetalsData bean = new Gson().fromJson(s, OrderDetalsData.class);
            if (bean.getCode() == 200) {
                orderData = bean.getData();
                initUI();
            } else {
                // On failure a fixed message is shown and no stores are listed.
                ToastUtil.showShortToast("获取订单信息失败！");
            }
        });
    }

    private void initUI() {
        tvStoreGoods.setText(orderData.getProduct_name());
        // Start and end times are turned into strings and formatted by DateUtils.timeslashData.
        tvStoreTime.setText("有效期：" + DateUtils.timeslashData("" + orderData.getStartusetime()) + " 至 " + DateUtils.timeslashData("" + orderData.getEndusetime()));
        AdapterMoreTel adapter = new AdapterMoreTel(R.layout.storetelitem, orderData.getShop());
        // 点门店导航，点电话图标拨打
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (!ClickFilter.filter()) return;
            // Looks the shop up by position in the same list the adapter was built from.
            OrderDetalsData.DataBean.ShopBean shop = orderData.getShop().get(position);
            new NavigateUtil().navigate(this, shop.getMerchant_lat(), shop.getMerchant_lng(), shop.getMerchant_address());
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (!ClickFilter.filter()) return;
            // Stored in the field before the permission request, because the grant callback and
            // the dialog's OK button read it later.
            telnumber = "" + orderData.getShop().get(position).getMerchant_400tel();
            // ACTION_CALL needs the CALL_PHONE runtime permission, so it is requested first; the
            // confirmation dialog appears only after it is granted.
            AndPermission.with(mContext).runtime().permission("android.permission.CALL_PHONE").onGranted(data ->
                    CustomDialog.showDialog(StoreInfoActivity.this, "拨打电话：" + telnumber, true, new CustomDialog.IDialogListener() {
                        @Override
                        public void dialogCancelListener(Dialog dialog, View v) {
                            dialog.dismiss();
                        }

                        @Override
                        public void dialogOKListener(Dialog dialog, View v) {
                            dialog.dismiss();
                            // ACTION_CALL places the call without another screen, so the dialog
                            // above is the last step before dialing.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + telnumber));
                            startActivity(intent);
                        }
                    })).onDenied(data -> showToast("权限申请失败")).start();
        });
        recycler.setAdapter(adapter);
    }

    @OnClick({R.id.back, R.id.tv_store_appoint})
    public void onViewClicked(View view) {
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_store_appoint:
                Intent intent = new Intent(this, AppointmentDetalsActivity.class);
                // AppointmentDetalsActivity reads only "code"; "orderid" travels along with it.
                intent.putExtra("orderid", orderId);
                intent.putExtra("code", code);
                startActivity(intent);
                break;
        }
    }
}
