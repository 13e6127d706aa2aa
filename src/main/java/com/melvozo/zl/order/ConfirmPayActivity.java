/*
 * Shows the order confirmation and payment screen for one product and sale item. setData requests
 * the order preview and the user's address list, and the preview callback stores mConfirmBean and
 * calls initUI, which shows or hides the optional sections and sets the quantity limits. The
 * quantity buttons, the two mutually exclusive deduction check boxes and a special-priced
 * appointment day all lead into getOrderPayMoney, which rebuilds the totals from the unit price
 * text in price and the original price text in yuanjia. Tapping pay checks the form and opens
 * PayPop; the chosen option sets payType and calls submitOrder, whose success chains into
 * getPaySign and, for payType 4, into weiChat. The payment outcome arrives through onEventRefresh,
 * and both it and the already-paid reply in getPaySign open PayResultActivity and close this
 * screen.
 */
package com.melvozo.zl.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.address.UpdateAddressActivity;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.AddOrderBean;
import com.melvozo.zl.data.AddressData;
import com.melvozo.zl.data.ConfirmOrderBean;
import com.melvozo.zl.data.ErrorBean;
import com.melvozo.zl.data.PaySignBean;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.ValidatorUtils;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.pop.PayPop;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单预确认界面
 */
public class ConfirmPayActivity extends BaseActivity {


    /**
     * ButterKnife injects each annotated field with the view whose id matches, from the layout
     * returned by setLayout.
     */
    @BindView(R.id.nametag)
    TextView nametag;
    @BindView(R.id.lianxiren)
    EditText lianxiren;
    @BindView(R.id.teltag)
    TextView teltag;
    @BindView(R.id.telnumber)
    EditText telnumber;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.yuanjia)
    TextView yuanjia;
    @BindView(R.id.express_1_num)
    TextView express1num;
    @BindView(R.id.goodsnum)
    TextView goodsnum;
    @BindView(R.id.zongjia)
    TextView zongjia;
    @BindView(R.id.zongyuanjia)
    TextView zongyuanjia;
    @BindView(R.id.beizhu)
    EditText beizhu;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.jian)
    ImageView jian;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.moneytag)
    TextView moneytag;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.page1)
    LinearLayout page1;
    @BindView(R.id.pop_date)
    TextView popDate;
    @BindView(R.id.pop_number)
    TextView popNumber;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R.id.include_view)
    RelativeLayout includeView;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.dingdan)
    LinearLayout dingdan;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.cardtag)
    TextView cardtag;
    @BindView(R.id.accounttype_tag)
    TextView accounttypeTag;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id.appoint_time)
    TextView hintAppointTime;
    @BindView(R.id.rl_appoint)
    RelativeLayout rlAppoint;
    @BindView(R.id.et_idcard)
    EditText etCard;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.ll_field)
    LinearLayout llField;
    @BindView(R.id.cb_deduction_wallet)
    CheckBox cbDeductionWallet;
    @BindView(R.id.tv_deduction_wallet)
    TextView tvDeductionWallet;
    @BindView(R.id.tv_deduction_wallet_hint)
    TextView tvDeductionWalletHint;
    @BindView(R.id.ll_deduction_wallet)
    LinearLayout llDeductionWallet;
    @BindView(R.id.cb_deduction_cash)
    CheckBox cbDeductionCash;
    @BindView(R.id.tv_deduction_cash)
    TextView tvDeductionCash;
    @BindView(R.id.tv_deduction_cash_hint)
    TextView tvDeductionCashHint;
    @BindView(R.id.ll_deduction_cash)
    LinearLayout llDeductionCash;
    @BindView(R.id.ll_deduction)
    LinearLayout llDeduction;
    @BindView(R.id.tv_deduction_rule)
    TextView tvDeductionRule;
    @BindView(R.id.ll_choose_num)
    LinearLayout llChooseNum;
    @BindView(R.id.tv_sku_name)
    TextView tvSkuName;


    /**
     * Product id and sale id read from the launching intent and sent with the preview, order and
     * payment requests.
     */
    private String goodsID;
    private String saleID;
    /**
     * Tracks whether the order detail panel (includeView) is open, so the dingdan click can toggle
     * it.
     */
    private boolean isShow;
    private String orderNo;   //订单号
    private int orderId;

    /**
     * Replaced in initUI by the stock, capped at 10, or by the member purchase limit when that is
     * on.
     */
    private int maxNum = 10;   //最大购买数量
    private int minNum = 1;    //最小购买数量
    private int mCurrNum = 1;  //当前右键上的数字
    /**
     * Last computed deduction in yuan; initUI and getOrderPayMoney both overwrite it, and only
     * getOrderPayMoney subtracts it from the total.
     */
    private double deductionMoney = 0;  //当前抵扣金额

    private int mMention = 2;  //是否自提商品  1:是 2：否 默认为2
    private List<AddressData.DataBean> mAddressData;
    /**
     * -1 means no delivery address picked; the pay check refuses this only when an address is
     * required and self-pickup is not chosen.
     */
    private int mAddressId = -1; //默认不选
    /**
     * Kept across openings of the address dialog, so reopening it marks the row picked last time.
     */
    private int selectAddressPos = 0;  //当前选中条目

    /**
     * -1 until a store is confirmed in the store dialog; the pay check refuses -1 when a store is
     * required.
     */
    private int mMerchantId = -1;  //默认
    private int selectShopPos = 0;  //当前选中条目

    /**
     * Holds the daytime value of the confirmed calendar day; -1 blocks payment when a day is
     * required.
     */
    private int mAppointTime = -1;  //预约时间
    private int selectCalenderPos = 0;  //当前选中条目

    /**
     * Order preview data; set only when the preview request returns code 200, and read by nearly
     * every handler after that.
     */
    private ConfirmOrderBean.DataBean mConfirmBean;
    private double singleOldPrice;//商品数量改变时需要知道原价的单价

    /**
     * Sent to getPaySign; set to 4 by the WeChat option and 2 by the Alipay option just before
     * submitOrder.
     */
    private int payType = 1;//支付方式
    /**
     * Payable total after any deduction, as last computed; it is the value shown in zongjia.
     */
    private double totlePrice;
    private double totleOldPrice;//商品总原价
    private double singlePrice;//        当前价格

    /**
     * Set by setRepeatField from repeat_fields and read by getRepeatData to know which inputs each
     * row holds.
     */
    private boolean needName,needMobile,needIdCard;
    /**
     * JSON arrays of the per-person names, phones and id numbers, built by getRepeatData just
     * before the pay checks.
     */
    private String mRepeadName,mRepeadMobile,mRepeadIdCard;
    private String mCouponAccount;//优惠券账号


    /**
     * Reads the "goodsid" and "saleid" extras that the preview and order requests need.
     */
    @Override
    protected void getIntentData() {
        Bundle extras = getIntent().getExtras();
        goodsID = extras.getString("goodsid");
        saleID = extras.getString("saleid");
        LogUtil.e("商品id：" + goodsID + "规格id：" + saleID);
    }

    @Override
    protected void setView() {
        title.setText("订单支付");
    }

    /**
     * Starts the preview and address requests together; each callback fills its own field, so they
     * may finish in either order.
     */
    @Override
    protected void setData() {
        getConfirmOrderInfo();
        getAddress();
    }

    /**
     * 确认订单接口获取成功后 初始化UI
     */
    @SuppressLint("SetTextI18n")
    private void initUI() {
        //当非全返 并且支持现金抵扣时
        if (mConfirmBean.getCash_pro() == 0 || mConfirmBean.getProduct_returnall() == 1) {//当抵扣比例为0 或者 是全返商品时  不支持现金抵扣
            // Changing the box here runs before its listener is attached below, so this initial
            // state does not trigger a recalculation.
            cbDeductionWallet.setChecked(false);
            llDeductionWallet.setVisibility(View.GONE);
        } else {
            llDeductionWallet.setVisibility(View.VISIBLE);
            cbDeductionWallet.setChecked(true);
        }
        // Checking the wallet box unchecks the cash box; that fires the cash listener only if the
        // cash box was checked, so the total can be recomputed twice.
        cbDeductionWallet.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbDeductionCash.setChecked(false);
                tvDeductionCashHint.setVisibility(View.GONE);
            } else {
                tvDeductionWalletHint.setVisibility(View.GONE);
            }
            getOrderPayMoney();
        });

        // A support value of 0 hides the cash-account row; any other value shows it.
        if (mConfirmBean.getRedpaperdata().getSupport() == 0) {//门槛账户是否可用
            llDeductionCash.setVisibility(View.GONE);
        } else {
            llDeductionCash.setVisibility(View.VISIBLE);
        }

        //计算本单可抵扣 门槛账户
        singlePrice = Double.parseDouble("" + mConfirmBean.getPrice_sale());
        // mCurrNum is set further down, so the initial quantity is worked out here the same way.
        totlePrice = singlePrice * (mConfirmBean.getProduct_returnall() == 1 ? 1 : mConfirmBean.getBuyminnum());
        // With the threshold account, 5 is allowed per full 50 of the total, capped at 10 and by
        // both balances. Example: total 137.5 floors to 137, 137 / 50 = 2 by integer division,
        // times 5 is 10; with canuse 20 and todaycanuse 8 the result is 8. Any total under 50
        // gives 0.
        if (mConfirmBean.getRedpaperdata().getCurtype() == 1) {//有门槛账户
            deductionMoney = Math.min(10, Math.min((int) Math.floor(totlePrice) / 50 * 5, Math.min(mConfirmBean.getRedpaperdata().getCanuse(), mConfirmBean.getRedpaperdata().getTodaycanuse())));
            tvDeductionCash.setText("门槛账户余额¥" + mConfirmBean.getRedpaperdata().getCanuse() + "，该产品今日可用额度¥" + mConfirmBean.getRedpaperdata().getTodaycanuse() + "，本单可抵扣¥" + UIhelper.effectiveDouble("" + deductionMoney));
        } else {//无门槛
            // Without the threshold, the total is rounded up to the next multiple of 5 and capped
            // by both balances. Example: total 23 gives 23 / 5 = 4.6, ceil 5, times 5 is 25; with
            // canuse 30 and todaycanuse 40 the deduction is 25, more than the total.
            deductionMoney = Math.min(((int) Math.ceil(totlePrice / 5)) * 5, Math.min(mConfirmBean.getRedpaperdata().getCanuse(), mConfirmBean.getRedpaperdata().getTodaycanuse()));
            tvDeductionCash.setText("无门槛账户余额¥" + mConfirmBean.getRedpaperdata().getCanuse() + "，该产品今日可用额度¥" + mConfirmBean.getRedpaperdata().getTodaycanuse() + "，本单可抵扣¥" + UIhelper.effectiveDouble("" + deductionMoney));
        }
        // Mirror of the wallet listener: checking this box unchecks the wallet box, and every
        // change recomputes the total.
        cbDeductionCash.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbDeductionWallet.setChecked(false);
                tvDeductionWalletHint.setVisibility(View.GONE);
            } else {
                tvDeductionCashHint.setVisibility(View.GONE);
            }
            getOrderPayMoney();
        });

        // The whole deduction section is hidden only when both rows are hidden; one visible row
        // keeps it.
        if (llDeductionWallet.getVisibility() == View.GONE && llDeductionCash.getVisibility() == View.GONE) {//当两种抵扣不显示时 抵扣栏不显示
            llDeduction.setVisibility(View.GONE);
        }

        lianxiren.setText(mConfirmBean.getConcat());
        telnumber.setText(mConfirmBean.getMobile());
        maxNum = Math.min(10, mConfirmBean.getProduct_sku());//购买数量最大为库存
        minNum = mConfirmBean.getBuyminnum();//购买数量最小
        mCurrNum = minNum;//初始化默认数量
        // Full-return products are locked to one item: the quantity picker is hidden and
        // express1num is shown instead.
        if (mConfirmBean.getProduct_returnall() == 1) {//全返产品
            minNum = 1;
            mCurrNum = 1;
            llChooseNum.setVisibility(View.GONE);
            express1num.setVisibility(View.VISIBLE);
        }
        goodsnum.setText(mCurrNum + "");
        //限购会员当可用库存大于会员限购时 最大购买 取最小值 库存最多显示10 优先第一
        if (mConfirmBean.getProduct_numlimit() == 1) {//开启限购

            // With the limit on, the maximum is the smallest of stock, 10 and the limit. Example:
            // stock 25 and limit 3 gives 3.
            maxNum = Math.min(mConfirmBean.getProduct_sku(), Math.min(10, mConfirmBean.getProduct_numlimit_num()));

        }
        // Builds the per-person input rows for the starting quantity, so it must run after
        // mCurrNum is set.
        setRepeatField();
        name.setText(mConfirmBean.getProduct_name() + mConfirmBean.getProduct_property());
        price.setText("" + mConfirmBean.getPrice_sale());
        yuanjia.setText("" + mConfirmBean.getPrice_market());
        // One item shows the server's prices as they are; more items show the prices times the count.
        zongjia.setText(mCurrNum == 1 ? "" + mConfirmBean.getPrice_sale() : UIhelper.formatDouble(singlePrice * mCurrNum));
        zongyuanjia.setText(mCurrNum == 1 ? "" + mConfirmBean.getPrice_market() : UIhelper.formatDouble(Double.parseDouble("" + mConfirmBean.getPrice_market()) * mCurrNum));
        tvSkuName.setText(mConfirmBean.getProduct_property());
        if (mConfirmBean.getCash_pro() != 0) {//当比例不为0时才能使用余额抵扣
            //初始化价格
            getOrderPayMoney();
        }
        // Product_isexpress 2 shows the confirm-receipt hint; every other value shows the usable
        // date range.
        if (mConfirmBean.getProduct_isexpress() == 2) {
            time.setText("收到商品后，请到订单详情确认收货");
        } else {
            time.setText("商品有效期限：" + DateUtils.timeslashData(mConfirmBean.getProduct_startusetime() + "") + " 至 " + DateUtils.timeslashData(mConfirmBean.getProduct_endusetime() + ""));
        }

        //隐藏选项
        if (mConfirmBean.getRequire_day() == 1) {//是否需要选日期
            rlAppoint.setVisibility(View.VISIBLE);
            hintAppointTime.setText(mConfirmBean.getRequire_daystr());
        }
        if (mConfirmBean.getRequire_idcard() == 1) {//是否需要扫身份证
            rlCard.setVisibility(View.VISIBLE);
        }
        if (mConfirmBean.getRequire_store() == 1) {//线下核销展示核销门店
            rlShop.setVisibility(View.VISIBLE);
        }
        if (mConfirmBean.getRequire_address() == 1) {//是否需要收货地址
            rlAddress.setVisibility(View.VISIBLE);
        }
        // A non-empty recharge type shows the account field; "Phone" and "QQ" get their own labels
        // and any other value gets the WeChat label.
        if (!TextUtils.isEmpty(mConfirmBean.getRequire_recharge())) {//需要充值账号
            llAccount.setVisibility(View.VISIBLE);
            String typeStr = mConfirmBean.getRequire_recharge().equals("Phone") ? "手机号" : (mConfirmBean.getRequire_recharge().equals("QQ") ? "腾讯QQ" : "微信号");
            accounttypeTag.setText("充值类型：" + typeStr);
        }
    }

    /**
     * 展示重复字段
     */
    private void setRepeatField() {
        // Rebuilds all rows from scratch, so text already typed into earlier rows is not kept when
        // the quantity changes.
        llField.removeAllViews();
        List<String> repeatFields = mConfirmBean.getRepeat_fields();//需要展示的字段
        needName = repeatFields.contains("name");
        needMobile = repeatFields.contains("mobile");
        needIdCard = repeatFields.contains("idcard");
        // One row per person per item. Example: 2 items with repeat_peoplenum 3 gives 6 rows
        // labelled 1 to 6; a repeat_peoplenum of 0 gives no rows.
        int count = mCurrNum*mConfirmBean.getRepeat_peoplenum();
        for (int i = 0; i < count; i++) {
            // Each row inflates layout_repeat_field with its name, mobile and id-card blocks in
            // that order; getRepeatData reads them by that child position.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_repeat_field, null);
            LinearLayout ll_name = view.findViewById(R.id.ll_name);
            LinearLayout ll_mobile = view.findViewById(R.id.ll_mobile);
            LinearLayout ll_id_card = view.findViewById(R.id.ll_id_card);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_mobile = view.findViewById(R.id.tv_mobile);
            TextView tv_card = view.findViewById(R.id.tv_card);
            tv_name.setText("姓名" + (i + 1));
            tv_mobile.setText("联系方式" + (i + 1));
            tv_card.setText("身份证号码" + (i + 1));
            ll_name.setVisibility(needName?View.VISIBLE:View.GONE);
            ll_mobile.setVisibility(needMobile?View.VISIBLE:View.GONE);
            ll_id_card.setVisibility(needIdCard?View.VISIBLE:View.GONE);
            // Unneeded blocks are set to GONE rather than removed, which keeps the child positions
            // that getRepeatData depends on.
            llField.addView(view);
        }
    }

    /**
     * 获取所有人的数据
     */
    private void getRepeatData(){
        // Walks the rows built by setRepeatField and collects the trimmed text of each needed
        // field into JSON arrays.
        int childCount = llField.getChildCount();
        List<String> nameList = new ArrayList<>();
        List<String> mobileList = new ArrayList<>();
        List<String> idCardList = new ArrayList<>();
        // With no rows, all three fields become the JSON of an empty list, "[]".
        if(childCount == 0){
            mRepeadName = new Gson().toJson(nameList);
            mRepeadMobile = new Gson().toJson(nameList);
            mRepeadIdCard = new Gson().toJson(nameList);
        }else {
            // Values are added in row order, so index i in each array belongs to person i + 1;
            // empty inputs are added as empty strings.
            for (int i = 0; i < childCount; i++) {
                LinearLayout childAt = (LinearLayout) llField.getChildAt(i);
                if (needName) {//需要获取姓名
                    // Child 0 is the name block and its child 1 is the EditText; the mobile and
                    // id-card reads use children 1 and 2 the same way.
                    LinearLayout ll_name = (LinearLayout) childAt.getChildAt(0);
                    EditText et_name = (EditText) ll_name.getChildAt(1);
                    nameList.add(et_name.getText().toString().trim());
                }
                if (needMobile) {//需要获取电话
                    LinearLayout ll_mobile = (LinearLayout) childAt.getChildAt(1);
                    EditText et_mobile = (EditText) ll_mobile.getChildAt(1);
                    mobileList.add(et_mobile.getText().toString().trim());
                }
                if (needIdCard) {//需要获取身份证号
                    LinearLayout ll_card = (LinearLayout) childAt.getChildAt(2);
                    EditText et_card = (EditText) ll_card.getChildAt(1);
                    idCardList.add(et_card.getText().toString().trim());
                }
            }
            mRepeadName = new Gson().toJson(nameList);
            mRepeadMobile = new Gson().toJson(mobileList);
            mRepeadIdCard = new Gson().toJson(idCardList);
        }
    }

    /**
     * 当商品数量， 余额抵扣 选择计算本单可付款金额
     */
    @SuppressLint("SetTextI18n")
    private void getOrderPayMoney() {
        //当前价格
        singlePrice = Double.parseDouble(price.getText().toString());
        // The unit price is read from the price text, so a special day price written there by the
        // calendar dialog is used here too.
        totlePrice = singlePrice * mCurrNum;
            if(cbDeductionWallet.isChecked()){
                // Wallet deduction is cash_pro percent of the total, capped by the balance.
                // Example: total 200 and cash_pro 10 gives 20; with a balance of 15 the deduction
                // is 15 and the total becomes 185.
                double walletbalance = UIhelper.getDecimalDouble(mConfirmBean.getCash_balance());//账户余额
                //当前可抵扣金额
                deductionMoney = UIhelper.getDecimalDouble(totlePrice*mConfirmBean.getCash_pro()/100);
                //当可抵扣金额< 本单 可抵扣 使用全部余额 抵扣
                if(walletbalance < deductionMoney){
                    deductionMoney = walletbalance;
                }
                tvDeductionWallet.setText("共有现金余额¥"+mConfirmBean.getCash_balance()+"，本单可抵扣¥"+UIhelper.effectiveDouble(""+deductionMoney));
                if(cbDeductionWallet.isChecked()){
                    tvDeductionWalletHint.setVisibility(View.VISIBLE);
                    tvDeductionWalletHint.setText("已使用折扣¥"+UIhelper.effectiveDouble(""+deductionMoney));
                    // The wallet branch subtracts without clamping the total at zero, unlike the
                    // cash branch below.
                    totlePrice = totlePrice - deductionMoney;//减去全部折扣
                }else {
                    tvDeductionWalletHint.setVisibility(View.GONE);
                }
                // The original total is the yuanjia unit price times the count, with no deduction
                // applied.
                singleOldPrice = Double.parseDouble(yuanjia.getText().toString());//单件原价
                totleOldPrice = singleOldPrice * mCurrNum;

                zongjia.setText(UIhelper.formatDouble(totlePrice));
                zongyuanjia.setText(UIhelper.formatDouble(totleOldPrice));
            }else if(cbDeductionCash.isChecked()){
                if(mConfirmBean.getRedpaperdata().getCurtype() == 1){//有门槛账户
                    // Same threshold formula as in initUI, now applied to the current quantity's
                    // total.
                    deductionMoney = Math.min(10, Math.min((int) Math.floor(totlePrice) / 50 * 5, Math.min(mConfirmBean.getRedpaperdata().getCanuse(), mConfirmBean.getRedpaperdata().getTodaycanuse())));
                    tvDeductionCash.setText("门槛账户余额¥" + mConfirmBean.getRedpaperdata().getCanuse() + "，该产品今日可用额度¥" + mConfirmBean.getRedpaperdata().getTodaycanuse() + "，本单可抵扣¥" + UIhelper.effectiveDouble("" + deductionMoney));
                }else {//无门槛
                    // Same no-threshold formula as in initUI; rounding up to 5 can make the
                    // deduction larger than the total.
                    deductionMoney = Math.min(((int) Math.ceil(totlePrice / 5)) * 5, Math.min(mConfirmBean.getRedpaperdata().getCanuse(), mConfirmBean.getRedpaperdata().getTodaycanuse()));
                    tvDeductionCash.setText("无门槛账户余额¥" + mConfirmBean.getRedpaperdata().getCanuse() + "，该产品今日可用额度¥" + mConfirmBean.getRedpaperdata().getTodaycanuse() + "，本单可抵扣¥" + UIhelper.effectiveDouble("" + deductionMoney));
                }
                if(cbDeductionCash.isChecked()){
                    tvDeductionCashHint.setVisibility(View.VISIBLE);
                    tvDeductionCashHint.setText("已使用折扣¥"+UIhelper.effectiveDouble(""+deductionMoney));
                    totlePrice = totlePrice - deductionMoney;//减去全部折扣
                    // Clamps the total at zero. Example from the no-threshold case: 23 - 25 = -2,
                    // shown as 0.
                    if(totlePrice < 0){
                        totlePrice = 0;
                    }
                }else {
                    tvDeductionCashHint.setVisibility(View.GONE);
                }
                singleOldPrice = Double.parseDouble(yuanjia.getText().toString());//单件原价
                totleOldPrice = singleOldPrice * mCurrNum;

                zongjia.setText(UIhelper.formatDouble(totlePrice));
                zongyuanjia.setText(UIhelper.formatDouble(totleOldPrice));
            }else {
                // With neither box checked, the total stays unit price times count. Example: 39.9
                // × 2 = 79.8.
                totleOldPrice = Double.parseDouble(yuanjia.getText().toString()) * mCurrNum;
                zongjia.setText(UIhelper.formatDouble(totlePrice));
                zongyuanjia.setText(UIhelper.formatDouble(totleOldPrice));
            }

    }

    /**
     * 抵扣规则
     */
    private void showDeductionRule(){
        // The dialog is shown before its window is sized, so the width of 280 dp and wrap-content
        // height are applied to the live window.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.layout_deduction_rule,null);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = UIhelper.dp2px(280);
        params.height= WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }

    /**
     * One handler for all clickable views; the view id picks the action.
     */
    @OnClick({R.id.back, R.id.add, R.id.jian, R.id.pay, R.id.dingdan, R.id.view_cancel, R.id.rl_appoint, R.id.rl_shop, R.id.rl_address,R.id.tv_deduction_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                // Increase by one, then clamp to maxNum. Example: maxNum 3 and count 3 gives 4,
                // set back to 3.
                mCurrNum++;
                if (mCurrNum >= maxNum) {
                    mCurrNum = maxNum;
                }
                // The orange minus icon is used whenever the count is at or above minNum.
                if (mCurrNum >= minNum) {
                    jian.setImageResource(R.mipmap.icon_jian_orange);
                } else {
                    jian.setImageResource(R.mipmap.icon_jian);
                }
                goodsnum.setText(mCurrNum + "");
                // The total is recomputed for the new count before the per-person rows are rebuilt
                // for it.
                getOrderPayMoney();
                setRepeatField();
                break;

            case R.id.jian:
                // Decrease by one, then clamp to minNum, so the count never drops below the
                // server's minimum.
                mCurrNum--;
                if (mCurrNum < minNum) {
                    mCurrNum = minNum;
                }
                // At the minimum the grey minus icon is shown.
                if (mCurrNum == minNum) {
                    jian.setImageResource(R.mipmap.icon_jian);
                } else {
                    jian.setImageResource(R.mipmap.icon_jian_orange);
                }
                goodsnum.setText(mCurrNum + "");
                getOrderPayMoney();
                setRepeatField();
                break;
            case R.id.dingdan:
                // Toggles the order detail panel; opening it copies the current date text, unit
                // price and count into the panel.
                if (isShow) {
                    includeView.setVisibility(View.GONE);
                    icon.setImageResource(R.mipmap.up);
                    isShow = false;
                } else {
                    includeView.setVisibility(View.VISIBLE);
                    isShow = true;
                    popDate.setText(time.getText().toString());
                    // Builds a line such as "¥39.9x2份" from the price text and the shown count.
                    popNumber.setText("¥" + price.getText() + "x" + goodsnum.getText() + "份");
                    icon.setImageResource(R.mipmap.down);
                }
                break;
            case R.id.view_cancel:
                includeView.setVisibility(View.GONE);
                icon.setImageResource(R.mipmap.up);
                isShow = false;
                break;
            case R.id.pay:
                includeView.setVisibility(View.GONE);
                // Reads every input first; the checks below then run in order and the first
                // failing one shows a toast and returns without opening the payment popup.
                String name = lianxiren.getText().toString().trim();//联系人姓名
                String mobile = telnumber.getText().toString().trim();
                String message = beizhu.getText().toString().trim();
                String idCard = etCard.getText().toString().trim();
                mCouponAccount = etAccount.getText().toString().trim();

                // Runs before the checks so the repeat JSON reflects the rows at the moment pay is
                // tapped; the rows' contents are not checked.
                getRepeatData();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast("请输入联系人！");
                    return;
                }
                if (!ValidatorUtils.isMobile(mobile)) {
                    ToastUtil.showShortToast("请输入正确的手机号码！");
                    return;
                }
                // A required appointment day must have been confirmed in the calendar dialog.
                if (mConfirmBean.getRequire_day() == 1 && mAppointTime == -1) {
                    ToastUtil.showShortToast("请选择预约时间");
                    return;

                }
                if (mConfirmBean.getRequire_idcard() == 1 && TextUtils.isEmpty(idCard)) {
                    ToastUtil.showShortToast("请填写身份证号码");
                    return;

                }
                if (mConfirmBean.getRequire_store() == 1 && mMerchantId == -1) {
                    ToastUtil.showShortToast("请选择店铺");
                    return;

                }
                // An address is demanded only when required and self-pickup is not chosen
                // (mMention 2).
                if (mConfirmBean.getRequire_address() == 1 && mMention == 2 && mAddressId == -1) {
                    ToastUtil.showShortToast("请选择收货地址");
                    return;

                }
                // The recharge account is demanded when product_isexpress is 3, not from
                // require_recharge, which only controls whether the field is shown.
                if (mConfirmBean.getProduct_isexpress() == 3 && TextUtils.isEmpty(mCouponAccount)) {
                    ToastUtil.showShortToast("请填写充值账号");
                    return;
                }

                hideSoftInput();
                // Each pay tap creates a new PayPop; its two options set payType and submit the
                // order.
                PayPop pop = new PayPop(this);
                pop.showPopupWindow();
                View view_wechat = pop.findViewById(R.id.pay_wechat);
                final PayPop fPop = pop;
                String f_name = name;
                String f_mobile = mobile;
                String f_idCard = idCard;
                String f_message = message;
                //微信支付
                view_wechat.setOnClickListener(view1 -> {
                    // The handler continues only when ClickFilter.filter() returns true.
                    if (!ClickFilter.filter()) return;
                    fPop.dismiss();
                    payType = 4;
                    // Address, pickup mode, count, account, day, store, repeat data and the two
                    // deduction flags (1 for checked, 0 otherwise) are read when this option is
                    // tapped, not when the popup opened.
                    submitOrder(goodsID, saleID, mAddressId + "", mMention + "", mCurrNum + "", mCouponAccount, f_name, f_mobile, f_idCard, mAppointTime + "", mMerchantId + "", mRepeadName, mRepeadMobile, mRepeadIdCard, cbDeductionWallet.isChecked() ? 1 : 0, cbDeductionCash.isChecked() ? 1 : 0, f_message);
                });
                //支付宝支付
                View view_ali = pop.findViewById(R.id.pay_ali);
                view_ali.setOnClickListener(view1 -> {
                    if (!ClickFilter.filter()) return;
                    fPop.dismiss();
                    // Same submission as the WeChat option; only payType differs.
                    payType = 2;
                    submitOrder(goodsID, saleID, mAddressId + "", mMention + "", mCurrNum + "", mCouponAccount, f_name, f_mobile, f_idCard, mAppointTime + "", mMerchantId + "", mRepeadName, mRepeadMobile, mRepeadIdCard, cbDeductionWallet.isChecked() ? 1 : 0, cbDeductionCash.isChecked() ? 1 : 0, f_message);
                });
                break;
            case R.id.rl_appoint://预约时间
                showCalenderDialog();
                break;
            case R.id.rl_shop://展示门店
                showShopDialog();
                break;
            case R.id.rl_address://选择地址
                // Only requests the list when it is missing; the dialog opens right away with
                // whatever mAddressData holds now.
                if (mAddressData == null) {
                    getAddress();
                }
                showAddressDialog();
                break;

            case R.id.tv_deduction_rule://抵扣规则
                showDeductionRule();
                break;
        }
    }

    /**
     * 预约时间选择对话框
     */
    private void showCalenderDialog() {
        // The item click only moves the mark; the day is applied when the confirm button is
        // tapped.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.layout_calender, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_calender);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with the last confirmed position marked, since selectCalenderPos survives between
        // dialogs.
        CalenderAdapter adapter = new CalenderAdapter(mConfirmBean.getCalencar(), selectCalenderPos);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (!ClickFilter.filter()) return;
            selectCalenderPos = position;
            adapter.setChecked(position);
        });
        recyclerView.setAdapter(adapter);
        TextView btn_sure = view.findViewById(R.id.tv_sure);
        btn_sure.setOnClickListener(v -> {
            if (!ClickFilter.filter()) return;
            // Takes the marked day, stores its daytime as the appointment and shows its label.
            ConfirmOrderBean.DataBean.CalencarBean calencarBean = adapter.getItem(selectCalenderPos);
            mAppointTime = calencarBean.getDaytime();
            tvAppointTime.setText(calencarBean.getDay());

            dialog.dismiss();
            // Only days with special data change the price; other days leave price as it stands.
            if(calencarBean.getSpecial_data() !=null){
                singlePrice = Double.parseDouble(calencarBean.getSpecial_data().getSale());
                totlePrice = singlePrice * mCurrNum;
                totleOldPrice = singleOldPrice * mCurrNum;

                // Writing the day price into price matters because getOrderPayMoney reads the unit
                // price from that text.
                price.setText(UIhelper.formatDouble(singlePrice));

                zongjia.setText(UIhelper.formatDouble(totlePrice));
                zongyuanjia.setText(UIhelper.formatDouble(totleOldPrice));
                // Recomputes from the new price text and overwrites zongjia and zongyuanjia,
                // replacing the values just written.
                getOrderPayMoney();
            }

        });
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed by back or an outside tap; only the confirm button closes
        // it.
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(null);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = UIhelper.dp2px(300);
        window.setAttributes(params);
    }

    /**
     * 选择门店
     */
    private void showShopDialog() {
        // Reuses the calendar layout and list row for the store choice; the store is stored only
        // on confirm.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.layout_calender, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_calender);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shopAdapter adapter = new shopAdapter(mConfirmBean.getMerchant_list(), selectShopPos);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (!ClickFilter.filter()) return;
            selectShopPos = position;
            adapter.setChecked(position);
        });
        recyclerView.setAdapter(adapter);
        TextView btn_sure = view.findViewById(R.id.tv_sure);
        btn_sure.setOnClickListener(v -> {
            if (!ClickFilter.filter()) return;
            ConfirmOrderBean.DataBean.MerchantListBean shopBean = adapter.getItem(selectShopPos);
            tvShop.setText(shopBean.getMerchant_name());
            // Sets the merchant id that the pay check requires when a store is needed.
            mMerchantId = shopBean.getMerchant_id();
            dialog.dismiss();
        });
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(null);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = UIhelper.dp2px(250);
        window.setAttributes(params);
    }

    /**
     * 选择地址
     */
    private void showAddressDialog() {
        // Opens on the delivery-address tab; the self-pickup tab is shown only when
        // require_mention is 1.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.layout_address, null);
        LinearLayout ll_mention = view.findViewById(R.id.ll_mention);
        TextView tv_mention = view.findViewById(R.id.tv_mention);
        TextView tv_address = view.findViewById(R.id.tv_address);
        tv_address.setSelected(true);
        tv_mention.setSelected(false);
        if (mConfirmBean.getRequire_mention() == 1) {//是否支持自提
            ll_mention.setVisibility(View.VISIBLE);
        } else {
            ll_mention.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = view.findViewById(R.id.rv_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The marked row comes from selectAddressPos, which item clicks update.
        AddressAdapter addressAdapter = new AddressAdapter(mAddressData, selectAddressPos);
        addressAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (!ClickFilter.filter()) return;
            selectAddressPos = position;
            addressAdapter.setChecked(position);
        });
        recyclerView.setAdapter(addressAdapter);
        //自提按钮监听
        tv_mention.setOnClickListener(v -> {
            if (!ClickFilter.filter()) return;
            tv_mention.setSelected(true);
            tv_address.setSelected(false);
            // The pickup tab hides the add button and empties the list, so no address row can be
            // picked.
            view.findViewById(R.id.add_address).setVisibility(View.GONE);
            addressAdapter.setNewData(new ArrayList<>());
        });
        //发货地址按钮监听
        tv_address.setOnClickListener(v -> {
            if (!ClickFilter.filter()) return;
            tv_mention.setSelected(false);
            tv_address.setSelected(true);
            view.findViewById(R.id.add_address).setVisibility(View.VISIBLE);
            // Restores the stored address list when switching back to delivery.
            addressAdapter.setNewData(mAddressData);
        });
        //添加地址按钮
        TextView btn_add = view.findViewById(R.id.add_address);
        btn_add.setOnClickListener(v -> {
            if (!ClickFilter.filter()) return;
            // Request code 1001 is matched in onActivityResult to reload the address list once an
            // address is added.
            startActivityForResult(new Intent(this, UpdateAddressActivity.class), 1001);
            dialog.dismiss();
        });
        TextView btn_sure = view.findViewById(R.id.tv_sure);
        btn_sure.setOnClickListener(v -> {
            if (!ClickFilter.filter()) return;
            //有地址数据并且选择的是发货地址时 使用选中的地址
            if (mAddressData != null && mAddressData.size() != 0 && tv_address.isSelected()) {
                // On confirm with the delivery tab and a non-empty list, the marked address also
                // fills the contact name and phone fields.
                AddressData.DataBean addressBean = addressAdapter.getItem(selectAddressPos);
                mAddressId = addressBean.getAddress_id();
                address.setText(addressBean.getSsq() + addressBean.getAddress());
                lianxiren.setText(addressBean.getContact());
                telnumber.setText(addressBean.getMobile());
            }
            // Choosing pickup clears the address id and sets mMention to 1; otherwise mMention
            // goes back to 2.
            if (tv_mention.isSelected()) {
                mMention = 1;
                mAddressId = -1;
                address.setText("用户自提商品");
            } else {
                mMention = 2;
            }
            dialog.dismiss();
        });
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(null);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = UIhelper.dp2px(350);
        window.setAttributes(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads addresses only for a successful add from the address dialog; the dialog was
        // closed, so the user opens it again to pick the new one.
        if (requestCode == 1001 && resultCode == RESULT_OK) {//添加地址成功
            getAddress();
        }
    }

    /**
     * 提交订单参数
     *
     * @param account   充值账号
     * @param name      充值联系人
     * @param mobile    充值手机号
     * @param idcard    充值身份证
     * @param daytime   预约时间
     * @param merchant  选择的门店
     * @param remark    备注信息
     */
    private void submitOrder(String productId, String saleId, String addressId, String mention, String orderNum, String account, String name, String mobile, String idcard, String daytime, String merchant, String repName, String repMobile, String repIdCard, int cashstate, int popstate, String remark) {

        // Sends all order fields; on code 200 the order number and id are stored, and getPaySign,
        // which needs orderNo, runs next.
        Connector.submitOrder(this, token, productId, saleId, addressId, mention, orderNum,
                account, name, mobile, idcard, daytime, merchant, repName, repMobile, repIdCard,
                cashstate, popstate, remark, new Connector.MyCallback() {
                    @Override
                    public void MyResult(String json) {
                        LogUtil.e("下单结果：" + json);
                        AddOrderBean bean = new Gson().fromJson(json, AddOrderBean.class);
                        if(bean.getCode() == 200){
                            orderNo = bean.getData().getOrder_no();
                            orderId = bean.getData().getOrder_id();
                            getPaySign();
                        }else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取预支付订单详情
     */
    private void getConfirmOrderInfo() {

        // On code 200 the preview is stored and initUI builds the screen from it.
        Connector.confirmOrder(this, token, goodsID, saleID, new Connector.MyCallback() {
            @Override
            public void MyResult(String json) {
                LogUtil.d("预支付订单详情：" + json);
                ConfirmOrderBean bean = new Gson().fromJson(json, ConfirmOrderBean.class);
                if (bean.getCode() == 200) {
                    mConfirmBean = bean.getData();
                    initUI();
                }else {
                    //当返回结果是存在相同记录时 关闭此界面
                    if(bean.getMessage().equals("该商品新人免单机会您已使用")){
                        // For this one message the screen closes, and the message is still shown
                        // as a toast.
                        finish();
                    }
                    ToastUtil.showShortToast(bean.getMessage());
                }
            }
        });
    }

    /**
     * 获取用户收货地址
     */
    private void getAddress() {

        // Replaces mAddressData on code 200; otherwise the previous list stays and the message is
        // shown.
        Connector.AddressList(this, token, new Connector.MyCallback() {
            @Override
            public void MyResult(String json) {
                LogUtil.d("收货地址：" + json);
                AddressData addressData = new Gson().fromJson(json, AddressData.class);
                if (addressData.getCode() == 200) {
                    mAddressData = addressData.getData();
                } else {
                    ToastUtil.showShortToast(addressData.getMessage());
                }
            }
        });
    }

    /**
     * 调用到这里 说明订单以及创建成功
     * 获取支付签名信息
     */
    private void getPaySign() {

        // Uses orderNo from submitOrder and the payType set by the chosen option.
        Connector.getPaySign(this, token, orderNo, payType, new Connector.MyCallback() {
            @Override
            public void MyResult(String json) {
                LogUtil.d("获取支付签名结果：", json);
                // A reply starting with code 200 is parsed as PaySignBean; anything else is parsed
                // as ErrorBean.
                if (json.startsWith("{\"code\":200")) {
                    PaySignBean bean = new Gson().fromJson(json, PaySignBean.class);
                    if (bean.getCode() == 200) {
                        // Only payType 4 starts a payment here; for payType 2 a successful sign
                        // reply leads to no further step.
                        if (payType == 4) {
                            weiChat(bean.getData().getJsApiParameters());
                        }
                    }
                } else {
                    ErrorBean errorBean = new Gson().fromJson(json,ErrorBean.class);
                    // Code 300 opens the result screen with payStatus 1 and the product's express
                    // type, then closes this screen.
                    if(errorBean.getCode() == 300){//已支付
                        Intent intent = new Intent(ConfirmPayActivity.this, PayResultActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("payStatus", 1);
                        intent.putExtra("express", mConfirmBean.getProduct_isexpress());
                        startActivity(intent);
                        finish();
                    }else {
                        ToastUtil.showShortToast(errorBean.getMessage());
                    }

                }
            }
        });
    }

    /**
     * Keeps the last sign parameters passed to weiChat.
     */
    PaySignBean.DataBean.JsApiParametersBean mSignBean;

    /**
     * 微信支付方式
     *
     * @param signBean signbean
     */
    public void weiChat(PaySignBean.DataBean.JsApiParametersBean signBean) {
        // Registers the app with WeChat, stops with a toast when the client is missing, then sends
        // a pay request built from the server's sign fields.
        mSignBean = signBean;
        IWXAPI wxapi;
        wxapi = WXAPIFactory.createWXAPI(ConfirmPayActivity.this, "YOUR_WECHAT_APP_ID", false);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

        if (!wxapi.isWXAppInstalled()) {
            ToastUtil.showShortToast("您未安装微信客户端，无法完成支付！");
            return;
        }

        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = signBean.getPartnerid();
        request.prepayId = signBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = signBean.getNoncestr();
        request.timeStamp = signBean.getTimestamp() + "";
        request.sign = signBean.getSign();
        // The result of checkArgs is only logged; the request is sent either way.
        boolean ok = request.checkArgs();
        Log.e("检查微信支付参数：  ", ok ? "true" : "false");
        wxapi.sendReq(request);
    }

    /**
     * Both handled values open PayResultActivity with the order id, number and express type, then
     * close this screen; other values do nothing.
     */
    @Override
    public void onEventRefresh(Message msg) {
        Intent intent = new Intent(this, PayResultActivity.class);
        switch (msg.what) {
            // A value of 1 sends payStatus 1, the same status used for the already-paid reply.
            case 1:
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("payStatus", 1);
                intent.putExtra("express", mConfirmBean.getProduct_isexpress());
                startActivity(intent);
                finish();
                break;
            // A value of 2 sends payStatus 5.
            case 2:
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("payStatus", 5);
                intent.putExtra("express", mConfirmBean.getProduct_isexpress());
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Layout inflated for this activity; the bound view ids above come from it.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_confirm_pay;
    }

    /**
     * 收货地址选择 列表
     */
    private class AddressAdapter extends BaseQuickAdapter<AddressData.DataBean, BaseViewHolder> {
        /**
         * Layout position of the marked row; convert checks the box of that row only.
         */
        private int mCurrPosition;

        public AddressAdapter(List<AddressData.DataBean> list, int currpos) {
            super(R.layout.item_list_address, list);
            mCurrPosition = currpos;
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressData.DataBean item) {
            helper.setText(R.id.tv_address, item.getContact() + "  " + item.getSsq() + item.getAddress() + "  " + item.getMobile());
            helper.setChecked(R.id.cb_address, mCurrPosition == helper.getLayoutPosition());
        }

        /**
         * Moves the mark and redraws every row so the old box is unchecked.
         */
        public void setChecked(int postion) {
            mCurrPosition = postion;
            notifyDataSetChanged();
        }

    }

    /**
     * 门店选择列表
     */
    private class shopAdapter extends BaseQuickAdapter<ConfirmOrderBean.DataBean.MerchantListBean, BaseViewHolder> {

        /**
         * Marked row position; stays in sync with selectShopPos through the item click handler.
         */
        private int mCurrPosition;

        public shopAdapter(@Nullable List<ConfirmOrderBean.DataBean.MerchantListBean> data, int currpos) {
            // Uses the calendar row layout, writing the merchant name into its text view.
            super(R.layout.item_list_calender, data);
            mCurrPosition = currpos;
        }

        @Override
        protected void convert(BaseViewHolder helper, ConfirmOrderBean.DataBean.MerchantListBean item) {
            helper.setText(R.id.tv_officer_name, item.getMerchant_name());
            helper.setChecked(R.id.cb_officer, mCurrPosition == helper.getLayoutPosition());
        }


        public void setChecked(int postion) {
            mCurrPosition = postion;
            notifyDataSetChanged();
        }
    }

    /**
     * 预约时间列表
     */
    private class CalenderAdapter extends BaseQuickAdapter<ConfirmOrderBean.DataBean.CalencarBean, BaseViewHolder> {

        /**
         * Marked row position, matched against each row's layout position in convert.
         */
        private int mCurrPosition;

        public CalenderAdapter(List<ConfirmOrderBean.DataBean.CalencarBean> data, int currpos) {
            super(R.layout.item_list_calender, data);
            mCurrPosition = currpos;
        }

        @Override
        protected void convert(BaseViewHolder helper, ConfirmOrderBean.DataBean.CalencarBean item) {
            //没有特殊价格的日期不显示价格
            String sale = item.getSpecial_data() != null ? "  ¥" + item.getSpecial_data().getSale() : "";
            // Shows the day and weekday, with the special price appended only when the day has
            // special data.
            helper.setText(R.id.tv_officer_name, item.getDay() + "  " + item.getWeek() + sale);
            helper.setChecked(R.id.cb_officer, mCurrPosition == helper.getLayoutPosition());
        }


        /**
         * Redraws the whole list so only the new position shows as checked.
         */
        public void setChecked(int postion) {
            mCurrPosition = postion;
            notifyDataSetChanged();
        }
    }

}
