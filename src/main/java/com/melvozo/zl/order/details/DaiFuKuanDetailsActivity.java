/*
 * Loads one order by the "orderid" extra and fills the screen from the response. getData parses
 * the response with Gson and, on code 200, stores orderData and runs four init steps: the summary,
 * store phones, store list and optional fields. orderData stays null until a load succeeds, so the
 * pay and event paths check it, and navigation checks shopAdapter. Paying opens a chooser that
 * records payType and requests a signature. An already-paid reply (code 300) or a payment event
 * sends the user to PayResultActivity, which replaces this page.
 */
package com.melvozo.zl.order.details;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.ErrorBean;
import com.melvozo.zl.data.OrderDetalsData;
import com.melvozo.zl.data.PaySignBean;
import com.melvozo.zl.order.PayResultActivity;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.HiddenAnimUtils;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.pop.PayPop;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.NavigateUtil;
import com.melvozo.zl.utils.widget.CustomDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 待付款订单详情：展示订单、联系人、门店，倒计时到支付截止时间，可继续支付。
 */
public class DaiFuKuanDetailsActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.noticeviewshow)
    LinearLayout noticeviewshow;
    @BindView(R.id.dingdan_time)
    CountdownView dingdanTime;
    @BindView(R.id.dingdan_pay)
    TextView dingdanPay;
    @BindView(R.id.dingdan_price)
    TextView dingdanPrice;
    @BindView(R.id.dingdan_name)
    TextView dingdanName;
    @BindView(R.id.dingdan_day)
    TextView dingdanDay;
    @BindView(R.id.dingdan_guige)
    TextView dingdanGuige;
    @BindView(R.id.rl_play_day)
    RelativeLayout rlPlayDay;
    @BindView(R.id.require_daystr)
    TextView requireDaystr;
    @BindView(R.id.order_plainday)
    TextView orderPlainday;
    @BindView(R.id.rl_order_idcard)
    RelativeLayout rlOrderIdcard;
    @BindView(R.id.order_idcard)
    TextView orderIdcard;
    @BindView(R.id.ll_kaquan)
    LinearLayout llKaquan;
    @BindView(R.id.tv_kaquan_account)
    TextView tvKaquanAccount;
    @BindView(R.id.ll_repeat)
    LinearLayout llRepeat;
    @BindView(R.id.recyclerTel)
    RecyclerView recyclerTel;
    @BindView(R.id.dingdan_id)
    TextView dingdanId;
    @BindView(R.id.dingdan_submittime)
    TextView dingdanSubmittime;
    @BindView(R.id.dingdan_people)
    TextView dingdanPeople;
    @BindView(R.id.dingdan_tel)
    TextView dingdanTel;
    @BindView(R.id.zhankai)
    ImageView zhankai;
    @BindView(R.id.zhankaiview)
    RelativeLayout zhankaiView;
    @BindView(R.id.dingdan_dianpu)
    TextView dingdanDianpu;
    @BindView(R.id.dingdan_more)
    LinearLayout dingdanMore;
    @BindView(R.id.dingdan_address)
    TextView dingdanAddress;
    @BindView(R.id.dingdan_daohang)
    TextView dingdanDaohang;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rl_delivery_address)
    RelativeLayout rlDelivery;
    @BindView(R.id.express_people)
    TextView deliveryPeople;
    @BindView(R.id.express_phone)
    TextView deliveryPhone;
    @BindView(R.id.express_address)
    TextView deliveryAddress;

    /**
     * Null until a load returns at least one store, which is why the navigate button checks it
     * first.
     */
    private AdapterMoreStore shopAdapter;
    private AdapterMoreTel adapterMoreTel;
    /**
     * The raw string extra, sent unchanged to Connector.OrderDetails; null if the extra is absent.
     */
    String orderID;
    /**
     * Replaced on each successful load. Every init method reads it and assumes it is non-null.
     */
    private OrderDetalsData.DataBean orderData;
    /**
     * 门店列表展开高度，订单加载后计算
     */
    private int height = 0;
    /**
     * 最后点击的门店电话
     */
    String telnumber;
    /**
     * 4 微信，2 支付宝；0 表示本页还没有发起支付
     */
    private int payType = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_dai_fu_kuan_details;
    }

    @Override
    protected void getIntentData() {
        orderID = getIntent().getStringExtra("orderid");
    }

    @Override
    protected void setView() {
        title.setText("订单详情");
        // Nested scrolling is off on both lists, so they move with the outer page instead of
        // scrolling on their own.
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setNestedScrollingEnabled(false);
        recyclerTel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerTel.setNestedScrollingEnabled(false);
    }

    @Override
    protected void setData() {
        getData();
    }

    private void getData() {
        // The callback receives the response body as a string, which is logged and then parsed.
        Connector.OrderDetails(this, token, orderID, s -> {
            LogUtil.d("待付款订单详情", s);
            OrderDetalsData orderBean = new Gson().fromJson(s, OrderDetalsData.class);
            // On any code other than 200, a previously loaded orderData is kept and only a toast
            // appears.
            if (orderBean.getCode() == 200) {
                orderData = orderBean.getData();
                // All four steps need orderData set first. initShopView also sets height and
                // shopAdapter, which the expand toggle and the navigate button use later.
                initOrderContent();
                initTelView();
                initShopView();
                initOtherView();
            } else {
                ToastUtil.showShortToast("获取订单信息失败！");
            }
        });
    }

    private void initOrderContent() {
        dingdanName.setText(orderData.getProduct_name());
        dingdanPrice.setText("需付款：¥" + orderData.getPayamount());
        // Builds the spec line; for example, property Large, price 30 and quantity 2 give "Large
        // ¥30*2份".
        dingdanGuige.setText(orderData.getProduct_property() + "   ¥" + orderData.getPrice() + "*" + orderData.getNum() + "份");
        dingdanId.setText("订单编号：" + orderData.getOrder_no());
        dingdanSubmittime.setText("下单时间：" + DateUtils.timedate("" + orderData.getAddtime()));
        dingdanPeople.setText("联系人：" + orderData.getFullname());
        dingdanTel.setText("联系电话：" + orderData.getMobile());
        // 电子码商品显示有效期，物流商品显示收货提示
        if (orderData.getIsexpress() == 1 || orderData.getIsexpress() == 4) {
            // isexpress values 1 and 4 show the start and end of the use period joined by 至. Every
            // other value, including 0, shows the receipt hint.
            dingdanDay.setText(DateUtils.timeslashData("" + orderData.getStartusetime()) + "至" + DateUtils.timeslashData("" + orderData.getEndusetime()));
        } else {
            dingdanDay.setText("收到商品后，请到订单详情点击确认收货");
        }
        // A non-empty address alone decides the delivery block. A null or empty address hides the
        // block even if the contact fields are filled.
        if (!TextUtils.isEmpty(orderData.getAddress())) {
            rlDelivery.setVisibility(View.VISIBLE);
            deliveryAddress.setText("收货地址：" + orderData.getAddress());
            deliveryPeople.setText("收货人：" + orderData.getAddcontact());
            deliveryPhone.setText("联系电话：" + orderData.getAddmobile());
        } else {
            rlDelivery.setVisibility(View.GONE);
        }
        // 支付截止时间（秒）到了以后不再显示倒计时
        long leftTime = orderData.getPayendtime() * 1000L - System.currentTimeMillis();
        // Multiplying by 1000L keeps the product a long, because epoch seconds times 1000 exceed
        // the int range. For example, a deadline 1000 seconds ahead gives leftTime near 1,000,000
        // ms and starts the countdown. A past deadline or 0 gives a value at or below zero and
        // hides the notice.
        if (leftTime > 0) {
            noticeviewshow.setVisibility(View.VISIBLE);
            dingdanTime.start(leftTime);
        } else {
            noticeviewshow.setVisibility(View.GONE);
        }
    }

    private void initOtherView() {
        // 0 hides the row. Otherwise the value is taken as seconds and converted to milliseconds
        // for stampToDate3, and the label is require_daystr followed by a colon.
        if (orderData.getOrder_plainday() == 0) {
            rlPlayDay.setVisibility(View.GONE);
        } else {
            rlPlayDay.setVisibility(View.VISIBLE);
            requireDaystr.setText(orderData.getRequire_daystr() + "：");
            orderPlainday.setText(DateUtils.stampToDate3(orderData.getOrder_plainday() * 1000L));
        }
        if (TextUtils.isEmpty(orderData.getOrder_idcard())) {
            rlOrderIdcard.setVisibility(View.GONE);
        } else {
            rlOrderIdcard.setVisibility(View.VISIBLE);
            orderIdcard.setText(orderData.getOrder_idcard());
        }
        // This row is only ever set visible here and never hidden, so with an empty order_ac it
        // keeps its layout default.
        if (!TextUtils.isEmpty(orderData.getOrder_ac())) {
            llKaquan.setVisibility(View.VISIBLE);
            tvKaquanAccount.setText(orderData.getOrder_ac());
        }
        List<OrderDetalsData.DataBean.OrderPlayerdataBean> repeatFieldList = orderData.getOrder_playerdata();
        // Null and empty lists both skip the block. Each player adds one row numbered from 1, and
        // each line in the row is hidden when its own value is empty.
        if (repeatFieldList != null && repeatFieldList.size() != 0) {
            llRepeat.setVisibility(View.VISIBLE);
            for (int i = 0; i < repeatFieldList.size(); i++) {
                OrderDetalsData.DataBean.OrderPlayerdataBean player = repeatFieldList.get(i);
                // Inflating with a null parent drops the row root's XML layout params, so llRepeat
                // applies its defaults when the row is added.
                View view = LayoutInflater.from(this).inflate(R.layout.layout_repeat_field_order_detail, null);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvMobile = view.findViewById(R.id.tv_mobile);
                TextView tvCard = view.findViewById(R.id.tv_card);
                tvName.setText("姓名" + (i + 1) + "：" + player.getName());
                tvMobile.setText("联系方式" + (i + 1) + "：" + player.getMobile());
                tvCard.setText("身份证号码" + (i + 1) + "：" + player.getIdcard());
                tvName.setVisibility(TextUtils.isEmpty(player.getName()) ? View.GONE : View.VISIBLE);
                tvMobile.setVisibility(TextUtils.isEmpty(player.getMobile()) ? View.GONE : View.VISIBLE);
                tvCard.setVisibility(TextUtils.isEmpty(player.getIdcard()) ? View.GONE : View.VISIBLE);
                llRepeat.addView(view);
            }
        }
    }

    private void initShopView() {
        List<OrderDetalsData.DataBean.ShopBean> shopList = orderData.getShop();
        // With no stores the method returns early. shopAdapter stays null and height stays 0, so
        // navigation does nothing and the expand toggle uses 0.
        if (shopList == null || shopList.size() == 0) {
            return;
        }
        // For example, 3 stores give 3 * 44 + 50 = 182, which the expand toggle passes to
        // HiddenAnimUtils.
        height = shopList.size() * 44 + 50;
        // The header starts on store 0. A tap then updates both the header and the adapter's
        // selected row.
        MoreStore(0);
        shopAdapter = new AdapterMoreStore(R.layout.ordermorestoreitem, shopList);
        recycler.setAdapter(shopAdapter);
        shopAdapter.setOnItemClickListener((adapter, view, position) -> {
            MoreStore(position);
            shopAdapter.setSelectItem(position);
        });
    }

    private void MoreStore(int posi) {
        // posi must be a valid index into the shop list. initShopView calls this only after
        // confirming the list is non-empty.
        OrderDetalsData.DataBean.ShopBean shop = orderData.getShop().get(posi);
        // The name and phone are joined with no separator between them.
        dingdanDianpu.setText(shop.getMerchant_name() + shop.getMerchant_400tel());
        dingdanAddress.setText(shop.getMerchant_address());
    }

    private void initTelView() {
        // Unlike initShopView, this passes whatever getShop returns, with no check for null or
        // empty.
        adapterMoreTel = new AdapterMoreTel(R.layout.storetelitem, orderData.getShop());
        recyclerTel.setAdapter(adapterMoreTel);
        adapterMoreTel.setOnItemChildClickListener((adapter, view, position) -> {
            if (!ClickFilter.filter()) return;
            // Stored in a field because the permission and dialog callbacks run later and read it
            // from there; a newer tap overwrites it.
            telnumber = "" + orderData.getShop().get(position).getMerchant_400tel();
            // CALL_PHONE is requested at runtime, and the confirm dialog appears only if it is
            // granted. ACTION_CALL then dials directly rather than opening the dialer.
            AndPermission.with(mContext).runtime().permission("android.permission.CALL_PHONE").onGranted(data ->
                    CustomDialog.showDialog(DaiFuKuanDetailsActivity.this, "拨打电话：" + telnumber, true, new CustomDialog.IDialogListener() {
                        @Override
                        public void dialogCancelListener(Dialog dialog, View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void dialogOKListener(Dialog dialog, View view) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + telnumber));
                            startActivity(intent);
                        }
                    })).onDenied(data -> showToast("权限申请失败")).start();
        });
    }

    @OnClick({R.id.back, R.id.dingdan_pay, R.id.zhankaiview, R.id.dingdan_daohang})
    public void onViewClicked(View view) {
        // One ClickFilter gate covers all four buttons; when it returns false the tap is ignored.
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.dingdan_pay:
                // 订单未加载时不能支付
                if (orderData == null) return;
                // Each payment button re-checks the filter, dismisses the pop-up, records payType
                // and then requests a signature. payType is set first because getPaySign sends it
                // and later events depend on it.
                PayPop pop = new PayPop(this);
                pop.showPopupWindow();
                pop.findViewById(R.id.pay_wechat).setOnClickListener(v -> {
                    if (!ClickFilter.filter()) return;
                    pop.dismiss();
                    payType = 4;
                    getPaySign();
                });
                pop.findViewById(R.id.pay_ali).setOnClickListener(v -> {
                    if (!ClickFilter.filter()) return;
                    pop.dismiss();
                    payType = 2;
                    getPaySign();
                });
                break;
            case R.id.zhankaiview:
                // A new helper is created on every tap with the height computed at load time, so
                // the height is 0 until a store list has loaded.
                HiddenAnimUtils.newInstance(this, dingdanMore, zhankai, height).toggle();
                break;
            case R.id.dingdan_daohang:
                if (shopAdapter == null) return;
                // Navigates to the store the adapter reports as selected, using that store's
                // latitude, longitude and address.
                OrderDetalsData.DataBean.ShopBean shopBean = shopAdapter.getSelectItem();
                new NavigateUtil().navigate(this, shopBean.getMerchant_lat(), shopBean.getMerchant_lng(), shopBean.getMerchant_address());
                break;
        }
    }

    /**
     * 获取支付签名；服务器返回 300 表示订单已支付，直接进入支付结果页
     */
    private void getPaySign() {
        // The request identifies the order by its order number, not by the orderID extra.
        Connector.getPaySign(this, token, orderData.getOrder_no(), payType, json -> {
            LogUtil.d("获取支付签名结果：", json);
            // Success is detected by a raw text prefix, so the body must begin exactly with
            // {"code":200. Any other body is parsed as an ErrorBean.
            if (json.startsWith("{\"code\":200")) {
                PaySignBean bean = new Gson().fromJson(json, PaySignBean.class);
                if (payType == 4) {
                    weiChat(bean.getData().getJsApiParameters());
                }
            } else {
                ErrorBean errorBean = new Gson().fromJson(json, ErrorBean.class);
                // Code 300 is treated as a paid order and opens the result page with status 1
                // instead of showing the message.
                if (errorBean.getCode() == 300) {//已支付
                    toPayResult(1);
                } else {
                    ToastUtil.showShortToast(errorBean.getMessage());
                }
            }
        });
    }

    /**
     * 微信支付，结果由 WXPayEntryActivity 以 EventBus 消息送回
     */
    public void weiChat(PaySignBean.DataBean.JsApiParametersBean signBean) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        // Without the client installed, the method returns before building the request, and
        // payType stays as set.
        if (!wxapi.isWXAppInstalled()) {
            ToastUtil.showShortToast("您未安装微信客户端，无法完成支付！");
            return;
        }
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = signBean.getPartnerid();
        request.prepayId = signBean.getPrepayid();
        // A fixed package value; every other payment field is copied from the server's signature.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = signBean.getNoncestr();
        // timeStamp is a String in PayReq, so the number is concatenated into text.
        request.timeStamp = signBean.getTimestamp() + "";
        request.sign = signBean.getSign();
        // checkArgs only validates the request locally; its result is logged and sendReq runs
        // either way.
        Log.e("检查微信支付参数：  ", request.checkArgs() ? "true" : "false");
        wxapi.sendReq(request);
    }

    /**
     * payStatus 1 支付成功，5 支付失败
     */
    private void toPayResult(int payStatus) {
        // The result page receives the order id, order number, status and express value. finish
        // removes this page, so going back from the result does not return to the unpaid detail.
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("orderId", orderData.getOrder_id());
        intent.putExtra("orderNo", orderData.getOrder_no());
        intent.putExtra("payStatus", payStatus);
        intent.putExtra("express", orderData.getExpress());
        startActivity(intent);
        finish();
    }

    /**
     * 只处理本页发起的支付：what 1 成功，what 2 失败
     */
    @Override
    public void onEventRefresh(Message msg) {
        super.onEventRefresh(msg);
        // Events that arrive before the order loads or before a pay button was pressed are
        // ignored. Any what value other than 1 or 2 also does nothing.
        if (orderData == null || payType == 0) return;
        switch (msg.what) {
            case 1:
                toPayResult(1);
                break;
            case 2:
                toPayResult(5);
                break;
        }
    }
}
