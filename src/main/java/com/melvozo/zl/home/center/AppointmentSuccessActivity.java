/*
 * Shows the details of one appointment, looked up by the "code" intent extra, and lets the user go
 * back, ask to cancel or navigate to the merchant. setData reads the extras and calls getData,
 * which stores the response data in mBean and calls initUI to fill the views only when the
 * response code is 200. The cancel flow opens a dialog; confirming it sends the cancel request,
 * then asks for CALL_PHONE permission, and only once that is granted shows a merchant contact
 * dialog whose icon starts a call. When goMain is true, both back paths start MainActivity before
 * finishing.
 */
package com.melvozo.zl.home.center;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.AppointDetailBean;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.net.NetInterface;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.NavigateUtil;
import com.yanzhenjie.permission.AndPermission;

/**
 * 预约详情
 */
public class AppointmentSuccessActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.store)
    TextView store;
    @BindView(R.id.store_store)
    TextView storeStore;
    @BindView(R.id.fl_cancel)
    FrameLayout flCancel;
    @BindView(R.id.size)
    TextView size;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.addmoney)
    TextView addmoney;
    @BindView(R.id.navigation)
    RelativeLayout navigation;
    /**
     * Appointment code from the intent; used both to fetch the details and inside the cancel link.
     */
    private String code;
    /**
     * Null until a response with code 200 arrives, so the views stay empty and navigation does
     * nothing before then.
     */
    private AppointDetailBean.DataBean mBean;
    /**
     * From the "goMain" extra, defaulting to false; decides whether leaving this screen opens
     * MainActivity first.
     */
    private boolean goMain;

    @Override
    protected int setLayout() {
        return R.layout.activity_appointment_success;
    }

    @Override
    protected void setView() {
        title.setText("预约信息");

    }

    @Override
    protected void setData() {
        // Extras must be read before getData, which sends code with the request.
        code = getIntent().getStringExtra("code");
        goMain = getIntent().getBooleanExtra("goMain", false);
        getData();
    }

    private void getData() {
        Connector.getAppontDetailByCode(this, token, code, response -> {
            LogUtil.d("到店预约详情：" + response);
            AppointDetailBean bean = new Gson().fromJson(response, AppointDetailBean.class);
            // Any other response code leaves mBean and the views as they were, with no message
            // shown.
            if (bean.getCode() == 200) {
                mBean = bean.getData();
                initUI();
            }
        });
    }

    private void initUI() {
        store.setText(mBean.getMerchant_name());
        storeStore.setText("预约店铺：" + mBean.getMerchant_name());
        size.setText("商品规格：" + (TextUtils.isEmpty(mBean.getProduct_property()) ? "无" : mBean.getProduct_property()));
        // The calendar value is multiplied by 1000L so the product is a long, e.g. 1700000000
        // becomes 1700000000000 before formatting, and the getProperty text is appended after a
        // space.
        date.setText("预约时间：" + DateUtils.stampToDate3(mBean.getCalendar() * 1000L) + " " + mBean.getProperty());
        // An empty price shows "无"; otherwise "元" is appended, so "30" displays as "预约加收：30元".
        addmoney.setText("预约加收：" + (TextUtils.isEmpty(mBean.getAddprice()) ? "无" : mBean.getAddprice() + "元"));

        // 仅状态为 2 时显示取消入口
        flCancel.setVisibility(mBean.getStatus() == 2 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.back, R.id.fl_cancel, R.id.navigation})
    public void onViewClicked(View view) {
        // Every click is dropped when ClickFilter.filter() returns false.
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.back:
                // Starts MainActivity before finishing, the same as onBackPressed.
                if (goMain) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.fl_cancel:
                final AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
                View cancelView = getLayoutInflater().inflate(R.layout.appoint_cancel, null);
                TextView tvContent = cancelView.findViewById(R.id.tv_content);
                TextView btnRight = cancelView.findViewById(R.id.btn_right);
                TextView btnLeft = cancelView.findViewById(R.id.btn_left);
                tvContent.setText("如需取消预约请致电商家进行沟通，若商家同意取消预约，您可以再次选择其他时间段进行预约消费，取消预约以商家沟通为准。");
                // The left button only closes the dialog; the right button goes on to cancel and
                // call.
                btnLeft.setOnClickListener(v -> alertDialog.dismiss());
                btnRight.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    // 取消预约
                    cancelAppoint();
                    // The contact dialog needs CALL_PHONE because its icon fires ACTION_CALL,
                    // which dials straight away instead of opening the dialer.
                    AndPermission.with(mContext)
                            .runtime()
                            .permission("android.permission.CALL_PHONE")
                            .onGranted(permissions -> {
                                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                                View shopView = getLayoutInflater().inflate(R.layout.item_shop_connect, null);
                                TextView shopName = shopView.findViewById(R.id.shop_name);
                                TextView tvPhone = shopView.findViewById(R.id.tv_phone);
                                ImageView ivCall = shopView.findViewById(R.id.iv_call);
                                shopName.setText(mBean.getMerchant_name());
                                tvPhone.setText(mBean.getMerchant_400tel());
                                ivCall.setOnClickListener(view1 -> {
                                    if (!ClickFilter.filter()) return;
                                    dialog.dismiss();
                                    Intent phoneIntent = new Intent("android.intent.action.CALL");
                                    phoneIntent.setData(Uri.parse("tel:" + mBean.getMerchant_400tel()));
                                    startActivity(phoneIntent);
                                });
                                dialog.setView(shopView);
                                dialog.show();
                            })
                            .onDenied(permissions -> showToast("权限申请失败"))
                            .start();
                });
                alertDialog.setView(cancelView);
                alertDialog.show();
                break;
            case R.id.navigation:
                // Guards against a tap before the details have loaded.
                if (mBean == null) return;
                //店铺定位
                new NavigateUtil().navigate(this, mBean.getMerchant_lat(), mBean.getMerchant_lng(), mBean.getMerchant_address());
                break;
        }
    }

    private void cancelAppoint() {
        // The link joins the base mainurl, a fixed page path and the appointment code as the
        // consumerCode query value.
        String link = NetInterface.getInstance().mainurl + "wechat_html/page/merchant/merchantVerification.html?consumerCode=" + code;
        // The reservation id is turned into a string by appending "", and the server's message is
        // shown as a toast whatever the result.
        Connector.cancelAppoint(this, token, mBean.getReservation_id() + "", link, response -> {
            LogUtil.d("取消预约：" + response);
            Basebean bean = new Gson().fromJson(response, Basebean.class);
            ToastUtil.showShortToast(bean.getMessage());
        });
    }


    @Override
    public void onBackPressed() {
        if (goMain) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
