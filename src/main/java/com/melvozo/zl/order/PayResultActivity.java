/*
 * Shows the outcome of paying for one order and, after a failed payment, lets the user pay again.
 * getIntentData reads the order id, order number, pay status and delivery type from the intent,
 * wires the repay method rows, then fetches the order details; only a response with code 200
 * stores orderDetail and runs initUI, which calls initOrderView in the success cases. The click
 * handlers set in setView and initOrderView read payType, repayType and orderDetail. On failure
 * the bottom row requests a payment signature and hands WeChat parameters to the WeChat SDK. The
 * result comes back through onEventRefresh, which reopens this screen with the new status.
 */
package com.melvozo.zl.order;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.OrderDetalsData;
import com.melvozo.zl.data.PaySignBean;
import com.melvozo.zl.home.center.AppointmentDeliveryActivity;
import com.melvozo.zl.home.center.StoreInfoActivity;
import com.melvozo.zl.order.details.YiFuKuanDetailsActivity;
import com.melvozo.zl.tixian.ExplainActivity;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_status_hint)
    TextView tvStatusHint;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.hint1)
    TextView hint1;
    @BindView(R.id.hint2)
    TextView hint2;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_consume_code)
    TextView tvConsumeCode;
    @BindView(R.id.tv_go_yuyue)
    TextView tvGoYuyue;
    @BindView(R.id.hint3)
    LinearLayout hint3;
    @BindView(R.id.iv_pay_icon)
    ImageView ivPayIcon;
    @BindView(R.id.tv_pay_text)
    TextView ivPayText;
    @BindView(R.id.tv_order_person)
    TextView tvOrderPerson;
    @BindView(R.id.tv_order_tel)
    TextView tvOrderTel;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.ll_pay_type_show)
    LinearLayout llPayTypeShow;
    @BindView(R.id.ll_pay_weixin)
    LinearLayout llPayWeixin;
    @BindView(R.id.ll_pay_zhifubao)
    LinearLayout llPayZhifubao;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.ll_repay)
    LinearLayout llRepay;
    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.count_time)
    CountdownView countdownView;
    private int orderId;
    private String orderNo;
    private int payType;        //1 微信支付成功 3 支付宝支付成功 5 支付失败
    private int express;       //1 电子码   2 物流

    /**
     * Stays null until the order request returns code 200, so the bottom row's handler checks for
     * null before reading it in the success cases.
     */
    private OrderDetalsData.DataBean orderDetail;
    /**
     * Set only by the two rows wired in initRepayView: 4 for the WeChat row and 2 for the other
     * row. The default of 4 means the WeChat path runs if the user never taps a row.
     */
    private int repayType = 4;
    /**
     * Holds the last parameters given to weiChat; the PayReq fields are read from it.
     */
    private PaySignBean.DataBean.JsApiParametersBean mSignBean;

    @Override
    protected int setLayout() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void getIntentData() {
        // Missing extras fall back to defaults: orderId -1, payStatus -1 and express 1. A
        // payStatus of -1 matches no case in initUI, so the layout stays as inflated. An express
        // of 1 shows the consumption-code explanation.
        orderId = getIntent().getIntExtra("orderId", -1);
        orderNo = getIntent().getStringExtra("orderNo");
        payType = getIntent().getIntExtra("payStatus", -1);
        express = getIntent().getIntExtra("express", 1);
        // The repay rows are wired before the network call, so picking a method works before the
        // order details arrive.
        initRepayView();

        // The reply is parsed with Gson. Any code other than 200 only shows a toast, which leaves
        // orderDetail null and every order text unfilled.
        Connector.OrderDetailsByOrderNum(this, token, orderNo + "", s -> {
            LogUtil.d("订单信息：", s);
            OrderDetalsData orderDetalsData = new Gson().fromJson(s, OrderDetalsData.class);

            if (orderDetalsData.getCode() == 200) {
                orderDetail = orderDetalsData.getData();
                initUI();
            } else {
                ToastUtil.showShortToast("获取订单信息失败！");
            }
        });
    }

    @Override
    protected void setView() {

        // express 2 shows the logistics explanation link, 3 hides it, and any other value shows
        // the consumption-code link.
        if (express == 2) {
            tvExplain.setText("物流说明？");
            tvExplain.setVisibility(View.VISIBLE);
        } else if (express == 3) {
            tvExplain.setVisibility(View.GONE);

        } else {
            tvExplain.setText("消费码说明？");
            tvExplain.setVisibility(View.VISIBLE);

        }

        back.setOnClickListener(v -> finish());

        tvExplain.setOnClickListener(v -> {
            // The handler goes on only when ClickFilter.filter() returns true. The same guard
            // protects the bottom row below.
            if (!ClickFilter.filter())
                return;
            // The explainType passed is 4 when express is 2 and 8 for every other express value.
            if (express == 2) {
                Intent intent1 = new Intent(PayResultActivity.this, ExplainActivity.class);
                intent1.putExtra("explainType", 4);
                startActivity(intent1);
            } else {
                Intent intent = new Intent(PayResultActivity.this, ExplainActivity.class);
                intent.putExtra("explainType", 8);
                startActivity(intent);
            }
        });

        llOrderDetail.setOnClickListener(v -> {
            if (!ClickFilter.filter()) {
                return;
            }

            // After a failed payment, both repay choices request a signature using the current
            // repayType. In a success state the row opens DingDanActivity when settype is 1, and
            // otherwise the paid order's details with orderId sent as a string.
            if (payType == 5) {
                if (repayType == 4) {
                    //微信原生支付
                    getPaySign();
                } else if (repayType == 2) {
                    getPaySign();
                }
            } else {
                if (orderDetail == null) {
                    return;
                }
                if (orderDetail.getSettype() == 1) {
                    toClass(PayResultActivity.this, DingDanActivity.class);
                } else {
                    Intent intent = new Intent(PayResultActivity.this, YiFuKuanDetailsActivity.class);
                    intent.putExtra("orderid", orderId + "");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 电子券商品显示消费码，物流商品显示订单号，并根据预约类型进行处理
     */
    private void initOrderView() {

        tvConsume.setText("消费码：");

        // express 1 or 4 shows consumption codes. An empty code list leaves the code text and
        // button untouched. One code shows that code, and the button reserves when reservation is
        // 1 and opens the order otherwise. Several codes show the first one followed by the count,
        // for example " x3" for three codes, and the button lists them all.
        if (orderDetail.getExpress() == 1 || orderDetail.getExpress() == 4) {

            if (orderDetail.getCode().size() != 0) {
                if (orderDetail.getCode().size() == 1) {
                    tvConsumeCode.setText(orderDetail.getCode().get(0).getConsume_code());
                    tvGoYuyue.setText(orderDetail.getReservation() == 1 ? "去预约" : "去查看");
                    tvGoYuyue.setOnClickListener(v -> {
                        if (orderDetail.getReservation() == 1) {
                            Intent intent = new Intent(PayResultActivity.this, StoreInfoActivity.class);
                            intent.putExtra("orderid", orderDetail.getOrder_id() + "");
                            intent.putExtra("code", orderDetail.getCode().get(0).getConsume_code());
                            startActivity(intent);
                        } else {
                            if (orderDetail.getSettype() == 1) {
                                toClass(PayResultActivity.this, DingDanActivity.class);
                            } else {
                                Intent intent = new Intent(PayResultActivity.this, YiFuKuanDetailsActivity.class);
                                intent.putExtra("orderid", orderId + "");
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    tvConsumeCode.setText(orderDetail.getCode().get(0).getConsume_code() + " x" + orderDetail.getCode().size());
                    tvGoYuyue.setText("查看剩余消费码");
                    tvGoYuyue.setOnClickListener(v -> {
                        Intent intent = new Intent(PayResultActivity.this, CodeDialogActivity.class);
                        // putExtra needs a Serializable, so the code list is cast. The cast throws
                        // at runtime if the list object does not implement Serializable.
                        intent.putExtra("codeData", (Serializable) orderDetail.getCode());
                        intent.putExtra("reservation", orderDetail.getReservation());
                        intent.putExtra("orderid", orderDetail.getOrder_id());
                        startActivity(intent);
                    });
                }
            }
        }

        // For logistics orders the order number replaces the consumption code. The button opens
        // delivery booking unless reservation is 2, which hides it.
        if (orderDetail.getExpress() == 2) {
            tvConsume.setText("订单号：");
            tvConsumeCode.setText(orderDetail.getOrder_no());

            if (orderDetail.getReservation() == 2) {
                tvGoYuyue.setVisibility(View.GONE);
            } else {
                tvGoYuyue.setVisibility(View.VISIBLE);
                tvGoYuyue.setOnClickListener(v -> {
                    Intent intent = new Intent(PayResultActivity.this, AppointmentDeliveryActivity.class);
                    intent.putExtra("orderId", orderDetail.getOrder_id());
                    startActivity(intent);
                });
            }
        }

    }

    private void initUI() {

        tvGoodsTitle.setText(orderDetail.getProduct_name());
        tvGoodsCount.setText("购买数量： x" + orderDetail.getNum());

        tvOrderPerson.setText("联系人名：" + orderDetail.getFullname());
        tvOrderTel.setText("联系电话：" + orderDetail.getMobile());
        // Logistics orders get a fixed validity sentence. Other orders show the start and end use
        // times, each turned into a string and formatted by DateUtils.timeslashData.
        if (orderDetail.getExpress() == 2) {
            tvOrderTime.setText("有效期：收到商品后，请到订单详情点击确认收货");
        } else {
            tvOrderTime.setText("有效期：" + DateUtils.timeslashData(orderDetail.getStartusetime() + "") + " 至 " + DateUtils.timeslashData(orderDetail.getEndusetime() + ""));
        }
        if (orderDetail.getReservation() == 3) {
            hint3.setVisibility(View.GONE);
        }
        tvOrderNum.setText("订单号：" + orderDetail.getOrder_no());
        tvOrderRemark.setText("备注：" + orderDetail.getRemarks());


        // Cases 1 and 3 build the same success layout and differ only in the pay icon and label.
        // Case 5 builds the failure layout, and any other value changes nothing.
        switch (payType) {
            case 1: //成功
                llPayTypeShow.setVisibility(View.VISIBLE);
                llRepay.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
                tvStatusHint.setText("恭喜您，支付成功！");
                iv.setImageResource(R.mipmap.img_pay_success);
                ivPayIcon.setImageResource(R.mipmap.icon_weixin);
                ivPayText.setText("微信支付");
                tvTitle.setText("支付成功");

                initOrderView();

                break;
            case 3: //成功
                llPayTypeShow.setVisibility(View.VISIBLE);
                llRepay.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
                tvStatusHint.setText("恭喜您，支付成功！");
                iv.setImageResource(R.mipmap.img_pay_success);
                ivPayIcon.setImageResource(R.mipmap.icon_zhifubao);
                ivPayText.setText("支付宝支付");
                tvTitle.setText("支付成功");

                initOrderView();

                break;
            case 5: //失败
                llPayTypeShow.setVisibility(View.GONE);
                llRepay.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.VISIBLE);
                tvStatusHint.setText("支付失败，请重新支付！");
                iv.setImageResource(R.mipmap.img_pay_fail);
                tvOrderDetail.setText("继续支付：");
                tvTitle.setText("支付失败");
                hint2.setVisibility(View.VISIBLE);
                hint1.setVisibility(View.GONE);
                hint3.setVisibility(View.GONE);

                //            计时器
                LogUtil.d("当前时间戳：" + System.currentTimeMillis() / 1000);
                // payendtime is taken as seconds and turned into milliseconds before subtracting
                // the current time. For example, a deadline 900 s from now gives 900000 ms to
                // count down. The 1000L factor makes the product a long, so large second values
                // cannot overflow an int.
                countdownView.start(orderDetail.getPayendtime() * 1000L - System.currentTimeMillis());

                break;
            default:
                break;
        }
    }

    private void initRepayView() {
        // The two rows act as a radio pair: each tap swaps the select and unselect icons and
        // records the method code that getPaySign sends.
        llPayWeixin.setOnClickListener(v -> {
            ivWeixin.setImageResource(R.mipmap.icon_pay_select);
            ivZhifubao.setImageResource(R.mipmap.icon_pay_unselect);
            repayType = 4;
        });
        llPayZhifubao.setOnClickListener(v -> {
            ivWeixin.setImageResource(R.mipmap.icon_pay_unselect);
            ivZhifubao.setImageResource(R.mipmap.icon_pay_select);
            repayType = 2;
        });
    }

    private void getPaySign() {
        // repayType goes to the server with the order number. Only a 200 reply with repayType 4
        // starts a payment; any other code shows the server's message.
        Connector.getPaySign(this, token, orderNo, repayType, s -> {
            LogUtil.d("获取支付签名结果：", s);
            PaySignBean paySignBean = new Gson().fromJson(s, PaySignBean.class);
            if (paySignBean.getCode() == 200) {
                if (repayType == 4) {
                    //微信原生支付
                    weiChat(paySignBean.getData().getJsApiParameters());
                }
            } else {
                ToastUtil.showShortToast(paySignBean.getMessage());
            }
        });
    }

    /**
     * 微信支付
     */
    public void weiChat(PaySignBean.DataBean.JsApiParametersBean s) {

        mSignBean = s;
        // The app must be registered with the SDK before sendReq. When the WeChat client is not
        // installed, a toast is shown and no request is built.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        if (!api.isWXAppInstalled()) {
            ToastUtil.showShortToast("您未安装微信客户端，无法完成支付！");
        } else {
            PayReq request = new PayReq();
            request.appId = "WX_APP_ID_PLACEHOLDER";
            request.partnerId = mSignBean.getPartnerid();
            request.prepayId = mSignBean.getPrepayid();
            // The WeChat app-pay request expects this fixed package value. The timestamp is sent
            // as a string.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = mSignBean.getNoncestr();
            request.timeStamp = mSignBean.getTimestamp() + "";
            request.sign = mSignBean.getSign();
            // checkArgs is only logged; the request is sent whether it passes or not.
            Log.e("检查微信支付参数：  ", request.checkArgs() ? "true" : "false");
            api.sendReq(request);
        }

    }


    @Override
    public void onEventRefresh(Message message) {
        // what 1 reopens this screen with payStatus 1 and what 2 with payStatus 5. The current
        // screen then finishes, so the new one fetches the order again. Other what values are
        // ignored.
        Intent intent = new Intent(PayResultActivity.this, PayResultActivity.class);
        switch (message.what) {
            case 1:   //支付成功
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("payStatus", 1);
                startActivity(intent);
                finish();
                break;
            case 2:   //支付失败
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("payStatus", 5);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void setData() {

    }
}
