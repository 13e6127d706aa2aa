/*
 * Shows the details of one paid order. The order id comes from the launching Intent, and
 * Connector.OrderDetails fetches the order as JSON, which Gson parses into OrderDetalsData. Only a
 * response with code 200 fills the screen: header fields, a status block, and three lists for
 * consume codes, store phone numbers and stores. The order status picks the banner texts and what
 * the bottom button does. The parsed order, the shop list and the computed panel height are kept
 * in fields so that later clicks (refund, navigation, calls, expanding the panel) can use them.
 */
package com.melvozo.zl.order.details;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.data.OrderDetalsData;
import com.melvozo.zl.home.center.AppointmentDeliveryActivity;
import com.melvozo.zl.home.center.AppointmentSuccessActivity;
import com.melvozo.zl.home.center.StoreInfoActivity;
import com.melvozo.zl.order.RefundActivity;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.HiddenAnimUtils;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.QRCodeUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.net.NetInterface;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.NavigateUtil;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.utils.widget.CustomDialog;
import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class YiFuKuanDetailsActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.dingdan_name)
    TextView dingdanName;
    @BindView(R.id.dingdan_price)
    TextView dingdanPrice;
    @BindView(R.id.dingdan_guige)
    TextView dingdanGuige;
    @BindView(R.id.dingdan_id)
    TextView dingdanId;
    @BindView(R.id.dingdan_submittime)
    TextView dingdanSubmittime;
    @BindView(R.id.dingdan_people)
    TextView dingdanPeople;
    @BindView(R.id.dingdan_tel)
    TextView dingdanTel;
    @BindView(R.id.dingdan_dianpu)
    TextView dingdanDianpu;
    @BindView(R.id.dingdan_address)
    TextView dingdanAddress;
    @BindView(R.id.dingdan_tag)
    TextView dingdanTag;
    @BindView(R.id.dingdan_time)
    TextView dingdanTime;
    @BindView(R.id.dingdan_day)
    TextView dingdanDay;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.recycler_code)
    RecyclerView recyclerCode;
    @BindView(R.id.dingdan_daohang)
    TextView dingdanDaohang;
    @BindView(R.id.recyclerTel)
    RecyclerView recyclerTel;
    @BindView(R.id.zhankai)
    ImageView zhankai;
    @BindView(R.id.zhankaiview)
    RelativeLayout zhankaiView;
    @BindView(R.id.dingdan_more)
    LinearLayout dingdanMore;
    @BindView(R.id.ll_go_index)
    LinearLayout llGoIndex;
    @BindView(R.id.tv_go_index)
    TextView tvGoIndex;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.order_idcard)
    TextView orderIdcard;
    @BindView(R.id.order_plainday)
    TextView orderPlainday;
    @BindView(R.id.require_daystr)
    TextView requireDaystr;
    @BindView(R.id.rl_order_idcard)
    RelativeLayout rlOrderIdcard;
    @BindView(R.id.rl_play_day)
    RelativeLayout rlPlayDay;
    @BindView(R.id.tv_kaquan_account)
    TextView tvKaquanAccount;
    @BindView(R.id.ll_kaquan)
    LinearLayout llKaquan;
    @BindView(R.id.ll_repeat)
    LinearLayout llRepeat;
    @BindView(R.id.express_name)
    TextView expressName;
    @BindView(R.id.express_num)
    TextView expressNum;
    @BindView(R.id.ll_express)
    LinearLayout llExpress;
    @BindView(R.id.rl_delivery_address)
    RelativeLayout rlDelivery;
    @BindView(R.id.express_address)
    TextView deliveryAddress;
    @BindView(R.id.express_people)
    TextView deliveryPeople;
    @BindView(R.id.express_phone)
    TextView deliveryPhone;
    /**
     * Both the store adapter and the phone adapter are built from shopList, which initTelView
     * fills.
     */
    private AdapterMoreStore shopAdapter;
    private AdapterCode adapter;
    private AdapterMoreTel adapterMoreTel;
    private List<OrderDetalsData.DataBean.ShopBean> shopList;
    String orderID;
    /**
     * Kept after loading so the refund click can read the product's refund status; it stays null
     * until the first response arrives.
     */
    private OrderDetalsData orderBean;
    /**
     * Set in initShopView from the shop count and passed to HiddenAnimUtils when the more-stores
     * panel is toggled; it is 0 until data has loaded.
     */
    private int height = 0;
    /**
     * Holds the number picked at click time, so the later confirm dialog and the call intent both
     * use the same value.
     */
    String telnumber;

    @Override
    protected void setView() {
        title.setText("订单详情");
        // Each list gets its layout manager here, before getData attaches any adapter; a
        // RecyclerView without a layout manager lays out no items.
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setNestedScrollingEnabled(false);
        recyclerCode.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerCode.setNestedScrollingEnabled(false);
        recyclerTel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerTel.setNestedScrollingEnabled(false);
    }

    @Override
    protected void setData() {
        // The id is kept as a String and reused later for confirming receipt, for refunds, and for
        // reloading this screen.
        orderID = getIntent().getStringExtra("orderid");
        getData();
    }

    private void getData() {
        // The callback gets the raw JSON string. Any code other than 200 leaves the views as they
        // are, with nothing shown to the user.
        Connector.OrderDetails(this, token, orderID, orderData -> {
            LogUtil.d("已付款订单详情", orderData);
            orderBean = new Gson().fromJson(orderData, OrderDetalsData.class);
            if (orderBean.getCode() == 200) {
                initOrderContent(orderBean);
                // The adapter receives the code list together with the order-level reservation
                // flag, which it uses when binding each code row.
                adapter = new AdapterCode(R.layout.ordercodeitem, orderBean.getData().getCode(), orderBean.getData().getReservation());
                adapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // When ClickFilter.filter() returns false, the click is dropped before any
                    // work is done.
                    if (!ClickFilter.filter()) return;
                    OrderDetalsData.DataBean.CodeBean codeBean = YiFuKuanDetailsActivity.this.adapter.getItem(position);
                    if (view.getId() == R.id.item_codetag) {
                        // The code tag only acts on reservation orders. Consume type 1 opens the
                        // store info page, and only when consume status is also 1. Consume type 2
                        // opens the appointment result page. For example, type 1 with status 0
                        // does nothing.
                        if (orderBean.getData().getReservation() == 1) {
                            if(codeBean.getConsume_status() == 1 && codeBean.getConsume_type() == 1){
                                Intent intent = new Intent(YiFuKuanDetailsActivity.this, StoreInfoActivity.class);
                                // The empty-string prefix turns the numeric order id into the
                                // String extra that StoreInfoActivity reads.
                                intent.putExtra("orderid", "" + orderBean.getData().getOrder_id());
                                intent.putExtra("code", codeBean.getConsume_code());
                                startActivity(intent);
                            }
                            if(codeBean.getConsume_type() == 2) {
                                Intent intent = new Intent(YiFuKuanDetailsActivity.this, AppointmentSuccessActivity.class);
                                intent.putExtra("code", codeBean.getConsume_code());
                                startActivity(intent);
                            }
                        }
                    }

                    if(view.getId() == R.id.iv_qrcode){
                        // The QR payload is the service base URL plus the merchant verification
                        // page, with this row's consume code as a query parameter. The bitmap is
                        // rendered at 100dp square.
                        String url = NetInterface.getInstance().mainurl + "wechat_html/page/merchant/merchantVerification.html?consumerCode="+ codeBean.getConsume_code();
                        Bitmap qrcode = QRCodeUtil.createQRCodeBitmap(url, UIhelper.dp2px(100), UIhelper.dp2px(100));
                        AlertDialog alertDialog = new AlertDialog.Builder(YiFuKuanDetailsActivity.this).create();
                        View contentView = getLayoutInflater().inflate(R.layout.layout_qrcode, null);
                        ImageView ivQrCode = contentView.findViewById(R.id.iv);
                        ivQrCode.setImageBitmap(qrcode);
                        alertDialog.setView(contentView);
                        alertDialog.show();
                        // The size and gravity are set after show(), so they apply to the window
                        // that is actually displayed. The dialog is 250dp by 260dp, which leaves
                        // room around the 100dp code.
                        Window window = alertDialog.getWindow();
                        if(window != null){
                            window.setGravity(Gravity.CENTER);
                            WindowManager.LayoutParams params = window.getAttributes();
                            params.width = (int) UIhelper.dip2px(250);
                            params.height = (int) UIhelper.dip2px(260);
                            window.setAttributes(params);
                        }
                    }
                });
                recyclerCode.setAdapter(adapter);
                adapter.openLoadAnimation();
                // initTelView must run before initShopView, because it assigns shopList and
                // initShopView builds the store adapter from that list.
                initTelView(orderBean);
                initShopView(orderBean);
                // A plain day of 0 means none, so the row is hidden. Otherwise the value is read
                // as seconds and multiplied by 1000L in long arithmetic. For example,
                // 1,700,000,000 × 1000 is far above int's maximum of 2,147,483,647.
                if (orderBean.getData().getOrder_plainday() == 0) {
                    rlPlayDay.setVisibility(View.GONE);
                } else {
                    rlPlayDay.setVisibility(View.VISIBLE);
                    // The row label comes from the server's require_daystr, followed by a
                    // full-width colon.
                    requireDaystr.setText(orderBean.getData().getRequire_daystr() + "：");
                    orderPlainday.setText(DateUtils.stampToDate3(orderBean.getData().getOrder_plainday() * 1000L));
                }
                // The ID-card row is shown only when the order carries an ID number; null and ""
                // both hide it.
                if (TextUtils.isEmpty(orderBean.getData().getOrder_idcard())) {
                    rlOrderIdcard.setVisibility(View.GONE);
                } else {
                    rlOrderIdcard.setVisibility(View.VISIBLE);
                    orderIdcard.setText(orderBean.getData().getOrder_idcard());
                }
                // The card-account block is made visible only when an account value is present.
                if (!TextUtils.isEmpty(orderBean.getData().getOrder_ac())) {
                    llKaquan.setVisibility(View.VISIBLE);
                    tvKaquanAccount.setText(orderBean.getData().getOrder_ac());
                }

                List<OrderDetalsData.DataBean.OrderPlayerdataBean> repeatFieldList = orderBean.getData().getOrder_playerdata();
                // One inflated row is added to llRepeat per player entry. A null or empty list
                // leaves the block hidden.
                if (repeatFieldList != null && repeatFieldList.size() != 0) {
                    llRepeat.setVisibility(View.VISIBLE);
                    for (int i = 0; i < orderBean.getData().getOrder_playerdata().size(); i++) {
                        OrderDetalsData.DataBean.OrderPlayerdataBean orderPlayerDataBean = orderBean.getData().getOrder_playerdata().get(i);
                        View view = LayoutInflater.from(this).inflate(R.layout.layout_repeat_field_order_detail, null);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        TextView tvMobile = view.findViewById(R.id.tv_mobile);
                        TextView tvCard = view.findViewById(R.id.tv_card);
                        // Labels are numbered from i + 1, so the first player shows index 1.
                        tvName.setText("姓名" + (i + 1) + "：" + orderPlayerDataBean.getName());
                        tvMobile.setText("联系方式" + (i + 1) + "：" + orderPlayerDataBean.getMobile());
                        tvCard.setText("身份证号码" + (i + 1) + "：" + orderPlayerDataBean.getIdcard());

                        // Each line is built first and then hidden if its own field is empty. A
                        // player with only a name therefore shows just the name line.
                        tvName.setVisibility(TextUtils.isEmpty(orderPlayerDataBean.getName()) ? View.GONE : View.VISIBLE);
                        tvMobile.setVisibility(TextUtils.isEmpty(orderPlayerDataBean.getMobile()) ? View.GONE : View.VISIBLE);
                        tvCard.setVisibility(TextUtils.isEmpty(orderPlayerDataBean.getIdcard()) ? View.GONE : View.VISIBLE);

                        llRepeat.addView(view);
                    }
                }
            }
        });
    }

    /**
     * Fills the fixed header fields, then lets the order status choose the banner texts and the
     * bottom button's text and action.
     */
    private void initOrderContent(OrderDetalsData orderBean) {
        OrderDetalsData.DataBean orderData = orderBean.getData();
        dingdanName.setText(orderData.getProduct_name());
        dingdanPrice.setText("已支付：¥" + orderData.getPayamount());
        // The spec line joins property, unit price and quantity. For example, property "Red",
        // price 9.9 and num 2 give "Red   ¥9.9*2份".
        dingdanGuige.setText(orderData.getProduct_property() + "   ¥" + orderData.getPrice() + "*" + orderData.getNum() + "份");
        dingdanId.setText("订单编号：" + orderData.getOrder_no());
        // addtime is turned into a String with an empty-string prefix because DateUtils.timedate
        // takes a String.
        dingdanSubmittime.setText("下单时间：" + DateUtils.timedate("" + orderData.getAddtime()));
        dingdanPeople.setText("联系人：" + orderData.getFullname());
        dingdanTel.setText("联系电话：" + orderData.getMobile());
        // The delivery block appears only for orders with a shipping address, and shows the
        // consignee and their phone alongside it.
        if (!TextUtils.isEmpty(orderBean.getData().getAddress())) {
            rlDelivery.setVisibility(View.VISIBLE);
            deliveryAddress.setText("收货地址：" + orderBean.getData().getAddress());
            deliveryPeople.setText("收货人：" + orderBean.getData().getAddcontact());
            deliveryPhone.setText("联系电话：" + orderBean.getData().getAddmobile());
        } else {
            rlDelivery.setVisibility(View.GONE);
        }
        // Only status codes 2, 3, 4, 5, 6, 7 and 9 are handled. Any other status keeps the
        // layout's default texts and button.
        switch (orderData.getStatus()) {
            case 2://待发货
                dingdanTag.setText("待商家发货");
                dingdanTime.setText("等待商家发货");
                dingdanDay.setText("收到商品后，请到订单详情点击确认收货");
                tvRefund.setVisibility(View.GONE);
                tvGoIndex.setVisibility(View.VISIBLE);
                tvGoIndex.setText("商城首页");
                // Here and in the other "home" branches, the button opens MainActivity with
                // intentPos 0 in the bundle.
                tvGoIndex.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intentPos", 0);
                    toClass(YiFuKuanDetailsActivity.this, MainActivity.class, bundle);
                });
                tvRefund.setVisibility(View.GONE);
                break;
            case 6://待预约
                dingdanTag.setText("待预约");
                // isexpress 1 or 4 shows the usage period, built from start and end use times.
                // Other values show the delivery prompt instead.
                if (orderData.getIsexpress() == 1 || orderData.getIsexpress() == 4) {
                    dingdanTime.setText("预约商品可点击消费码进行查看");
                    dingdanDay.setText(DateUtils.timeslashData("" + orderData.getStartusetime()) + "至" + DateUtils.timeslashData("" + orderData.getEndusetime()));
                } else {
                    dingdanTime.setText("请前往预约发货");
                    dingdanDay.setText("收到商品后，请到订单详情点击确认收货");
                }
                tvGoIndex.setText("商城首页");
                tvGoIndex.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intentPos", 0);
                    toClass(YiFuKuanDetailsActivity.this, MainActivity.class, bundle);
                });
                // The refund entry is visible only when coupontype is 1. Whether a refund is
                // actually allowed is checked again on click.
                tvRefund.setVisibility(orderData.getCoupontype() == 1 ? View.VISIBLE : View.GONE);
                break;
            case 3://待预约发货
                dingdanTag.setText("待预约发货");
                dingdanTime.setText("请前往预约发货");
                dingdanDay.setText("收到商品后，请到订单详情点击确认收货");
                tvGoIndex.setVisibility(View.VISIBLE);
                tvGoIndex.setText("预约发货");
                tvGoIndex.setOnClickListener(v -> {
                    Intent intent = new Intent(YiFuKuanDetailsActivity.this, AppointmentDeliveryActivity.class);
                    // AppointmentDeliveryActivity receives the id as an Integer, parsed from the
                    // String orderID. This screen then finishes, so it is not left behind the
                    // delivery flow.
                    intent.putExtra("orderId", Integer.valueOf(orderID));
                    startActivity(intent);
                    finish();
                });
                break;
            case 7://已完成
                dingdanTag.setText("已完成");
                dingdanTime.setText("已完成");
                // Courier name and tracking number are filled only when the server sent them. The
                // express block becomes visible only when a courier name exists.
                if (!TextUtils.isEmpty(orderBean.getData().getExpress_firm())) {
                    llExpress.setVisibility(View.VISIBLE);
                    expressName.setText(orderBean.getData().getExpress_firm());
                }
                if (!TextUtils.isEmpty(orderBean.getData().getExpress_no())) {
                    expressNum.setText(orderBean.getData().getExpress_no());
                }
                if (orderData.getIsexpress() == 1 || orderData.getIsexpress() == 4) {
                    dingdanDay.setText(DateUtils.timeslashData("" + orderData.getStartusetime()) + "至" + DateUtils.timeslashData("" + orderData.getEndusetime()));
                } else {
                    dingdanDay.setText("收到商品后，请到订单详情点击确认收货");
                }
                tvGoIndex.setText("商城首页");
                tvRefund.setVisibility(View.GONE);
                tvGoIndex.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intentPos", 0);
                    toClass(YiFuKuanDetailsActivity.this, MainActivity.class, bundle);
                });
                break;
            case 9://已取消
                dingdanTag.setText("已取消");
                dingdanTime.setText("已取消");
                // The refund status overrides the cancelled labels: 1 and 2 each get their own
                // label, and any other value, including 0, gets the third label.
                if(orderBean.getData().getOrder_refundstatus() == 1){
                    dingdanTag.setText("退款申请中");
                    dingdanTime.setText("退款申请中");
                } else if(orderData.getOrder_refundstatus() == 2){
                    dingdanTag.setText("退款驳回");
                    dingdanTime.setText("退款驳回");
                } else {
                    dingdanTag.setText("已退款");
                    dingdanTime.setText("已退款");
                }
                if(!TextUtils.isEmpty(orderBean.getData().getExpress_firm())){
                    llExpress.setVisibility(View.VISIBLE);
                    expressName.setText(orderBean.getData().getExpress_firm());
                }
                if(!TextUtils.isEmpty(orderBean.getData().getExpress_no())){
                    expressNum.setText(orderBean.getData().getExpress_no());
                }
                if (orderData.getIsexpress() == 1 || orderData.getIsexpress() == 4) {
                    dingdanDay.setText(DateUtils.timeslashData("" + orderData.getStartusetime()) + "至" + DateUtils.timeslashData("" + orderData.getEndusetime()));
                } else {
                    dingdanDay.setText("收到商品后，请到订单详情点击确认收货");
                }
                tvRefund.setVisibility(View.GONE);
                tvGoIndex.setText("商城首页");
                tvGoIndex.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intentPos", 0);
                    toClass(YiFuKuanDetailsActivity.this, MainActivity.class, bundle);
                });
                break;
            case 4://已发货
                dingdanTag.setText("商家已发货");
                dingdanTime.setText("商品正在运输请耐心等待");
                dingdanDay.setText("收到商品后，请到订单详情点击确认收货");
                // For shipped orders the express block is always shown, even when courier fields
                // are empty.
                llExpress.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(orderBean.getData().getExpress_firm())){
                    expressName.setText(orderBean.getData().getExpress_firm());
                }
                if(!TextUtils.isEmpty(orderBean.getData().getExpress_no())){
                    expressNum.setText(orderBean.getData().getExpress_no());
                }
                tvRefund.setVisibility(View.GONE);
                tvGoIndex.setVisibility(View.VISIBLE);
                tvGoIndex.setText("确认收货");
                // The confirm-receipt button first asks for confirmation; cancelling only
                // dismisses the dialog.
                tvGoIndex.setOnClickListener(v -> CustomDialog.showDialog(YiFuKuanDetailsActivity.this, "确认收货吗？", true, new CustomDialog.IDialogListener() {
                    @Override
                    public void dialogCancelListener(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void dialogOKListener(Dialog dialog, View view) {
                        // On a 200 response, an EventBus Message with what set to 20190124 is
                        // posted for other subscribers. This screen is then reopened with the same
                        // order id so the new status is reloaded, and the current instance is
                        // finished. Other codes only toast the server's message.
                        Connector.confirmDelivery(YiFuKuanDetailsActivity.this, token, orderID, s -> {
                            LogUtil.d("确认收货信息：" + s);
                            Basebean basebean = new Gson().fromJson(s, Basebean.class);
                            if (basebean.getCode() == 200) {
                                Message message = Message.obtain();
                                message.what = 20190124;
                                EventBus.getDefault().post(message);
                                Intent intent = new Intent(YiFuKuanDetailsActivity.this, YiFuKuanDetailsActivity.class);
                                intent.putExtra("orderid", orderID);
                                YiFuKuanDetailsActivity.this.startActivity(intent);
                                dialog.dismiss();
                                YiFuKuanDetailsActivity.this.finish();
                            } else {
                                ToastUtil.showShortToast(basebean.getMessage());
                            }
                        });
                    }
                }));
                break;
            case 5://待使用
                dingdanTag.setText("待使用");
                // For codes to be used, the hint depends on the reservation flag; the usage period
                // is always shown.
                if(orderBean.getData().getReservation() == 1){
                    dingdanTime.setText("预约商品可点击消费码进行查看");
                } else {
                    dingdanTime.setText("免预约商品请直接到店出示消费码");
                }
                dingdanDay.setText(DateUtils.timeslashData("" + orderData.getStartusetime()) + "至" + DateUtils.timeslashData("" + orderData.getEndusetime()));
                tvGoIndex.setText("商城首页");
                tvGoIndex.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intentPos", 0);
                    toClass(YiFuKuanDetailsActivity.this, MainActivity.class, bundle);
                });
                tvRefund.setVisibility(orderData.getCoupontype() == 1 ? View.VISIBLE : View.GONE);
                break;
        }

    }


    /**
     * The panel height grows 44 per store plus 50. For example, 3 stores give 3 × 44 + 50 = 182.
     * The first store is shown in the header until another is picked.
     */
    private void initShopView(OrderDetalsData orderBean) {
        height = orderBean.getData().getShop().size() * 44 + 50;
        MoreStore(0, orderBean.getData());
        shopAdapter = new AdapterMoreStore(R.layout.ordermorestoreitem, shopList);
        recycler.setAdapter(shopAdapter);
        shopAdapter.openLoadAnimation();
        // Tapping a store updates the header text and the adapter's selection. That selection is
        // what the navigation click reads.
        shopAdapter.setOnItemClickListener((adapter, view, position) -> {
            MoreStore(position, orderBean.getData());
            shopAdapter.setSelectItem(position);
        });
    }

    /**
     * Copies store posi's name, phone and address into the header. The name and phone are joined
     * with no separator.
     */
    private void MoreStore(int posi, OrderDetalsData.DataBean orderData) {
        String address = orderData.getShop().get(posi).getMerchant_address();
        dingdanDianpu.setText(orderData.getShop().get(posi).getMerchant_name() + orderData.getShop().get(posi).getMerchant_400tel());
        dingdanAddress.setText(address);
    }

    private void initTelView(OrderDetalsData orderBean) {
        shopList = orderBean.getData().getShop();
        adapterMoreTel = new AdapterMoreTel(R.layout.storetelitem, shopList);
        recyclerTel.setAdapter(adapterMoreTel);
        adapterMoreTel.openLoadAnimation();
        // A call needs the CALL_PHONE runtime permission, requested through AndPermission. Only
        // after it is granted does the confirm dialog appear. If it is denied, a toast is shown
        // and no call is made.
        adapterMoreTel.setOnItemChildClickListener((adapter, view, position) -> {
            if (!ClickFilter.filter()) return;
            telnumber = "" + orderBean.getData().getShop().get(position).getMerchant_400tel();
            AndPermission.with(mContext).runtime().permission("android.permission.CALL_PHONE").onGranted(data -> {
                CustomDialog.showDialog(YiFuKuanDetailsActivity.this, "拨打电话：" + telnumber, true, new CustomDialog.IDialogListener() {
                    @Override
                    public void dialogCancelListener(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void dialogOKListener(Dialog dialog, View view) {
                        dialog.dismiss();
                        // ACTION_CALL with a tel: URI dials directly rather than opening the
                        // dialer, which is why the permission is requested first.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + telnumber));
                        startActivity(intent);
                    }
                });
            }).onDenied(data -> {
                showToast("权限申请失败");
            }).start();
        });
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_yi_fu_kuan_details;
    }

    @OnClick({R.id.dingdan_daohang, R.id.tv_refund, R.id.zhankaiview, R.id.back})
    public void onViewClicked(View view) {
        // One ClickFilter check guards all four click targets.
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.dingdan_daohang:
                // Navigation uses the store currently selected in the store list. Until the
                // adapter exists or an item is selected, the click does nothing.
                OrderDetalsData.DataBean.ShopBean shopBean = shopAdapter == null ? null : shopAdapter.getSelectItem();
                if(shopBean == null) return;
                NavigateUtil navigateUtil = new NavigateUtil();
                navigateUtil.navigate(this, shopBean.getMerchant_lat(), shopBean.getMerchant_lng(), shopBean.getMerchant_address());
                break;
            case R.id.tv_refund:
                // Opens the refund page only when product_refund_status is 1; otherwise a toast is
                // shown. This branch reads orderBean, which is set only after a response has been
                // parsed.
                if(orderBean.getData().getProduct_refund_status() == 1){
                    Intent intent = new Intent(this, RefundActivity.class);
                    intent.putExtra("orderId", orderID);
                    startActivity(intent);
                } else {
                    showToast("该商品不支持退款！");
                }
                break;
            case R.id.zhankaiview:
                // Expands or collapses the more-stores panel using the height computed from the
                // shop count. The zhankai image is passed along with the panel.
                HiddenAnimUtils.newInstance(this, dingdanMore, zhankai, height).toggle();
                break;
        }
    }
}
