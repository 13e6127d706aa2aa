/*
 * Checkout screen for a bargain group-buy order. It reads product, price and group ids from the
 * launching intent and then asks the server for order details and the user's address list. The
 * details response fills the product summary and reveals only the input sections the product
 * requires, including one row of name, phone and ID inputs per participant. The appointment, shop
 * and address dialogs write their choices into shared fields that the pay button checks before it
 * shows a payment popup. Picking a channel runs submitOrder, then getPaySign, then a WeChat
 * PayReq, and onEventRefresh later opens the pay result screen with the saved order number and id.
 */
package com.melvozo.zl.home.bargain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.address.UpdateAddressActivity;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.AddOrderBean;
import com.melvozo.zl.data.AddressData;
import com.melvozo.zl.data.ConfirmOrderBean;
import com.melvozo.zl.data.PaySignBean;
import com.melvozo.zl.order.PayResultActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.ValidatorUtils;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.pop.PayPop;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.utils.widget.SlantedTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class BargainPayActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.cardtag)
    TextView cardtag;
    @BindView(R.id.lianxiren)
    EditText lianxiren;
    @BindView(R.id.teltag)
    TextView teltag;
    @BindView(R.id.telnumber)
    EditText telnumber;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.nametag)
    TextView nametag;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id.rl_appoint)
    RelativeLayout rlAppoint;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.beizhu)
    EditText beizhu;
    @BindView(R.id.et_idcard)
    EditText etCard;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.appoint_time)
    TextView hintAppointTime;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.accounttype_tag)
    TextView accounttypeTag;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.tv_my_bargain)
    TextView tvMyBargain;
    @BindView(R.id.ll_field)
    LinearLayout llField;
    /**
     * Product, price, group-product and group ids from the intent; each is -1 when its extra is
     * missing, and all four go unchanged to both bargainConfirm and bargainSubmit.
     */
    private int productId;
    private int priceId;
    private int pgId;
    private int groupId;
    @BindView(R.id.iv_goods_head)
    ImageView ivGoodsHead;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.tv_goods_name)
    TextView tvName;
    @BindView(R.id.tv_sku_name)
    TextView tvSkuName;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_count)
    SlantedTextView tvCount;
    @BindView(R.id.tv_remain_count)
    TextView tvRemainCount;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    // data
    private int mCurrNum = 1;
    /**
     * Fulfilment mode: 2 means delivery to an address and 1 means self pickup. It is set only when
     * the address dialog is confirmed, and an address is required at pay time only while it is 2.
     */
    private int mMention = 2;
    /**
     * -1 means no delivery address is chosen; the address dialog sets it, and choosing self pickup
     * resets it to -1.
     */
    private int mAddressId = -1;
    /**
     * Filled asynchronously by getAddress and null until the first successful response; the
     * address dialog adapter is built on this list.
     */
    private List<AddressData.DataBean> mAddressData;
    /**
     * The selection positions below outlive each dialog and are passed back to the adapters, so
     * reopening a dialog highlights the last tapped row.
     */
    private int selectAddressPos = 0;
    /**
     * -1 until a shop is confirmed in the shop dialog; when the product requires a shop, pay
     * refuses to go on while it is -1.
     */
    private int mMerchantId = -1;
    private int selectShopPos = 0;
    /**
     * Appointment day value taken from CalencarBean.getDaytime(); -1 means none is chosen, which
     * blocks pay when require_day is 1.
     */
    private int mAppointTime = -1;
    private int selectCalenderPos = 0;
    /**
     * Null until bargainConfirm returns code 200. initUI and all three dialogs read it without a
     * null check, and only the pay branch guards it.
     */
    private ConfirmOrderBean.DataBean mConfirmBean;
    /**
     * Holds 4 for the WeChat button and 2 for the other button; it is set just before submitOrder
     * and read later by getPaySign to choose the sign type and the branch.
     */
    private int payType = 1; //支付渠道
    /**
     * orderNo and orderId come from a successful submit response and are reused by getPaySign and
     * by the result screen intent.
     */
    private String orderNo;
    private int orderId;
    private String mCouponAccount;//虚拟商品充值账号
    /**
     * Assigned only when a calendar day that has special data is confirmed.
     */
    private double singlePrice;

    /**
     * The three flags below are set by setRepeatField from repeat_fields, and getRepeatData reads
     * them to decide which columns it collects.
     */
    private boolean needName;//是否需要姓名
    private boolean needMobile;//是否需要手机号
    private boolean needIdCard;//是否需要身份证

    /**
     * JSON string arrays built by getRepeatData and sent with the order; each is "[]" when no
     * participant rows exist.
     */
    private String mRepeadName;
    private String mRepeadMobile;
    private String mRepeadIdCard;

    @Override
    protected int setLayout() {
        return R.layout.activity_bargain_pay;
    }

    @Override
    protected void getIntentData() {
        // getIntExtra falls back to -1, so a caller that omits an id still reaches the server with
        // -1 rather than failing here.
        productId = getIntent().getIntExtra("productId", -1);
        priceId = getIntent().getIntExtra("priceId", -1);
        pgId = getIntent().getIntExtra("pgId", -1);
        groupId = getIntent().getIntExtra("groupId", -1);
        LogUtil.e("商品id:" + productId + "规格id：" + priceId + "拼团商品id：" + pgId + "团id：" + groupId);
    }

    @Override
    protected void setView() {
        title.setText("下单购买");
    }

    /**
     * Both requests start at once and finish in either order. The optional sections stay hidden
     * until the confirm response reaches initUI.
     */
    @Override
    protected void setData() {
        getConfirmOrderInfo();
        getAddress();
    }

    /**
     * Runs once per successful confirm response and copies the order details into the views. Each
     * require_* flag equal to 1 makes its section visible. Sections are only ever shown here,
     * never hidden again.
     */
    @SuppressLint("SetTextI18n")
    private void initUI() {
        lianxiren.setText(mConfirmBean.getConcat());
        telnumber.setText(mConfirmBean.getMobile());
        setRepeatField();
        Glide.with(this).load(mConfirmBean.getProduct_pic()).placeholder(R.mipmap.img_placeholder_banner_home).error(R.mipmap.img_placeholder_banner_home).into(ivGoodsHead);
        tvSku.setText(mConfirmBean.getProduct_property());
        tvName.setText(mConfirmBean.getProduct_name());
        tvCount.setText(mConfirmBean.getUsernumber() + "人团");
        tvTotalCount.setText("总库存：" + mConfirmBean.getProduct_totalnum());
        tvRemainCount.setText("剩余库存：" + mConfirmBean.getProduct_sku());
        // getBargain() is parsed with Double.valueOf before formatting, so a non-numeric value
        // from the server throws at this point.
        tvMyBargain.setText("恭喜你参团成功并助力砍掉 ¥" + UIhelper.formatDouble(Double.valueOf(mConfirmBean.getBargain())) + "元");
        price.setText("¥" + mConfirmBean.getBargain_price());
        zongjia.setText("¥" + mConfirmBean.getBargain_price());
        zongyuanjia.setText("¥" + mConfirmBean.getPrice_sale());
        // ORs the strike-through bit into the existing paint flags, which keeps the other flags
        // such as anti-aliasing that a plain setFlags would clear.
        zongyuanjia.getPaint().setFlags(zongyuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        tvSkuName.setText(mConfirmBean.getProduct_property() + "  X1份");
        if (mConfirmBean.getRequire_day() == 1) {
            rlAppoint.setVisibility(View.VISIBLE);
            hintAppointTime.setText(mConfirmBean.getRequire_daystr());
        }
        if (mConfirmBean.getRequire_idcard() == 1) {
            rlCard.setVisibility(View.VISIBLE);
        }
        if (mConfirmBean.getRequire_store() == 1) {
            rlShop.setVisibility(View.VISIBLE);
        }
        if (mConfirmBean.getRequire_address() == 1) {
            rlAddress.setVisibility(View.VISIBLE);
        }
        // A non-empty require_recharge reveals the account input. "Phone" and "QQ" get their own
        // labels, and any other value falls through to the third label.
        if (!TextUtils.isEmpty(mConfirmBean.getRequire_recharge())) {
            llAccount.setVisibility(View.VISIBLE);
            String accountTypeStr;
            if (mConfirmBean.getRequire_recharge().equals("Phone")) {
                accountTypeStr = "手机号";
            } else if (mConfirmBean.getRequire_recharge().equals("QQ")) {
                accountTypeStr = "腾讯QQ";
            } else {
                accountTypeStr = "微信号";
            }
            accounttypeTag.setText("充值类型：" + accountTypeStr);
        }
    }

    /**
     * Total price and struck-through original price views, bound like the other views above.
     */
    @BindView(R.id.zongjia)
    TextView zongjia;
    @BindView(R.id.zongyuanjia)
    TextView zongyuanjia;

    /**
     * Rebuilds the participant rows from scratch; removeAllViews first keeps repeated calls from
     * stacking duplicates. The row count is mCurrNum × repeat_peoplenum, so with mCurrNum 1 and
     * repeat_peoplenum 3 there are three rows numbered 1 to 3. Each row shows only the columns
     * named in repeat_fields.
     */
    private void setRepeatField() {
        llField.removeAllViews();
        List<String> repeat_fields = mConfirmBean.getRepeat_fields();
        needName = repeat_fields.contains("name");
        needMobile = repeat_fields.contains("mobile");
        needIdCard = repeat_fields.contains("idcard");
        for (int i = 0; i < mCurrNum * mConfirmBean.getRepeat_peoplenum(); i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.layout_repeat_field, null);
            LinearLayout llName = inflate.findViewById(R.id.ll_name);
            LinearLayout llMobile = inflate.findViewById(R.id.ll_mobile);
            LinearLayout llIdCard = inflate.findViewById(R.id.ll_id_card);
            TextView tvName = inflate.findViewById(R.id.tv_name);
            TextView tvMobile = inflate.findViewById(R.id.tv_mobile);
            TextView tvIdCard = inflate.findViewById(R.id.tv_card);
            tvName.setText("姓名" + (i + 1));
            tvMobile.setText("联系方式" + (i + 1));
            tvIdCard.setText("身份证号码" + (i + 1));
            llName.setVisibility(needName ? View.VISIBLE : View.GONE);
            llMobile.setVisibility(needMobile ? View.VISIBLE : View.GONE);
            llIdCard.setVisibility(needIdCard ? View.VISIBLE : View.GONE);
            llField.addView(inflate);
        }
    }

    /**
     * Reads the participant rows by child position rather than by id. In each row, child 0, 1 and
     * 2 are the name, phone and ID groups, and child 1 of each group is the EditText. Reordering
     * layout_repeat_field breaks these casts. Blank inputs are kept as empty strings, so each list
     * has one entry per row. Example: with two rows and only "name" required, the result is name
     * ["a","b"], mobile [] and idcard [].
     */
    private void getRepeatData() {
        int childCount = llField.getChildCount();
        // With no rows, all three values become the JSON text of an empty list, so the request
        // still carries a valid array.
        if (childCount == 0) {
            String empty = new Gson().toJson(new ArrayList<>());
            mRepeadName = empty;
            mRepeadMobile = empty;
            mRepeadIdCard = empty;
        } else {
            List<String> nameList = new ArrayList<>();
            List<String> phoneList = new ArrayList<>();
            List<String> idCardList = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                LinearLayout childAt = (LinearLayout) llField.getChildAt(i);
                if (needName) {
                    nameList.add(((EditText) ((LinearLayout) childAt.getChildAt(0)).getChildAt(1)).getText().toString().trim());
                }
                if (needMobile) {
                    phoneList.add(((EditText) ((LinearLayout) childAt.getChildAt(1)).getChildAt(1)).getText().toString().trim());
                }
                if (needIdCard) {
                    idCardList.add(((EditText) ((LinearLayout) childAt.getChildAt(2)).getChildAt(1)).getText().toString().trim());
                }
            }
            mRepeadName = new Gson().toJson(nameList);
            mRepeadMobile = new Gson().toJson(phoneList);
            mRepeadIdCard = new Gson().toJson(idCardList);
        }
    }

    @OnClick({R.id.back, R.id.pay, R.id.rl_shop, R.id.rl_appoint
            , R.id.rl_address})
    public void onClick(View view) {
        // The tap is dropped whenever ClickFilter.filter() returns false; every button handled
        // here goes through this gate.
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay:
                // Inputs are read, and getRepeatData runs, before any validation, so the later
                // checks and the submit lambdas all use this one snapshot.
                String name = lianxiren.getText().toString().trim();
                String mobile = telnumber.getText().toString().trim();
                String remake = beizhu.getText().toString().trim();
                String idCard = etCard.getText().toString().trim();
                mCouponAccount = etAccount.getText().toString().trim();
                getRepeatData();
                // Checks run in a fixed order, and the first failure shows a toast and stops.
                // Contact and phone are checked even before the order details are known.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast("请输入联系人！");
                    return;
                }
                if (!ValidatorUtils.isMobile(mobile)) {
                    ToastUtil.showShortToast("请输入正确的手机号码！");
                    return;
                }
                // Before the confirm response arrives, pay returns silently after the contact and
                // phone checks.
                if (mConfirmBean == null) {
                    return;
                }
                if (mConfirmBean.getRequire_day() == 1 && mAppointTime == -1) {
                    ToastUtil.showShortToast("请选择预约时间");
                    return;
                }
                if (mConfirmBean.getRequire_idcard() == 1) {
                    if (TextUtils.isEmpty(idCard)) {
                        ToastUtil.showShortToast("请填写身份证号码");
                        return;
                    }
                }
                if (mConfirmBean.getRequire_store() == 1) {
                    if (mMerchantId == -1) {
                        ToastUtil.showShortToast("请选择店铺");
                        return;
                    }
                }
                // The address check applies only to delivery mode, so self pickup (mMention 1)
                // passes with mAddressId still -1.
                if (mConfirmBean.getRequire_address() == 1) {//需要收货地址
                    if (mMention == 2) {//且不是自提
                        if (mAddressId == -1) {
                            ToastUtil.showShortToast("请选择收货地址");
                            return;
                        }
                    }
                }
                // A product_isexpress value of 3 requires a recharge account, whether or not the
                // account section was made visible.
                if (mConfirmBean.getProduct_isexpress() == 3) {//虚拟商品

                    if (TextUtils.isEmpty(mCouponAccount)) {
                        ToastUtil.showShortToast("请填写充值账号");
                        return;
                    }
                }
                //支付
                hideSoftInput();
                // Both channel buttons submit the same arguments and differ only in the payType
                // set first. Unset ids go to the server as the string "-1", and mCurrNum always
                // goes as "1".
                PayPop payPop = new PayPop(this);
                payPop.showPopupWindow();
                payPop.findViewById(R.id.pay_wechat).setOnClickListener(v -> {
                    payPop.dismiss();
                    payType = 4;
                    submitOrder(productId, priceId, pgId, groupId
                            , mAddressId + ""
                            , mMention + ""
                            , mCurrNum + ""
                            , mCouponAccount
                            , name
                            , mobile
                            , idCard
                            , mAppointTime + ""
                            , mMerchantId + ""
                            , mRepeadName
                            , mRepeadMobile
                            , mRepeadIdCard
                            , remake
                    );
                });
                payPop.findViewById(R.id.pay_ali).setOnClickListener(v -> {
                    payPop.dismiss();
                    payType = 2;
                    submitOrder(productId, priceId, pgId, groupId
                            , mAddressId + ""
                            , mMention + ""
                            , mCurrNum + ""
                            , mCouponAccount
                            , name
                            , mobile
                            , idCard
                            , mAppointTime + ""
                            , mMerchantId + ""
                            , mRepeadName
                            , mRepeadMobile
                            , mRepeadIdCard
                            , remake
                    );
                });
                break;
            case R.id.rl_appoint:
                showCalenderDialog();
                break;
            case R.id.rl_shop:
                showShopDialog();
                break;
            case R.id.rl_address:
                // The reload is asynchronous, so this dialog is still built from whatever
                // mAddressData holds now, which may be null.
                if (mAddressData == null) getAddress();
                showAddressDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a bottom dialog, full width and 300dp tall, that lists the calendar days. Tapping a
     * row only moves the highlight. The confirm button copies that row's day value and label into
     * the page and closes the dialog. The dialog can't be dismissed by back or an outside touch,
     * only by confirm.
     */
    private void showCalenderDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View inflate = getLayoutInflater().inflate(R.layout.layout_calender, null);
        RecyclerView rvCalender = inflate.findViewById(R.id.rv_calender);
        rvCalender.setLayoutManager(new LinearLayoutManager(this));
        CalenderAdapter calenderAdapter = new CalenderAdapter(mConfirmBean.getCalencar(), selectCalenderPos);
        calenderAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectCalenderPos = position;
            calenderAdapter.setChecked(position);
        });
        rvCalender.setAdapter(calenderAdapter);
        TextView tvSure = inflate.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(v -> {
            if (!ClickFilter.filter()) return;
            // When no row was tapped, selectCalenderPos is still 0, so confirming picks the first
            // day in the list.
            ConfirmOrderBean.DataBean.CalencarBean listBean = calenderAdapter.getItem(selectCalenderPos);
            mAppointTime = listBean.getDaytime();
            tvAppointTime.setText(listBean.getDay());
            alertDialog.dismiss();
            // Only a day that carries special data replaces the shown prices, using the bargain
            // price and the market price; other days leave the page prices as they were.
            if (listBean.getSpecial_data() != null) {
                singlePrice = mConfirmBean.getBargain_price();
                price.setText(UIhelper.formatDouble((Double) singlePrice));
                zongjia.setText(UIhelper.formatDouble((Double) singlePrice));
                zongyuanjia.setText(mConfirmBean.getPrice_market());
            }
        });
        alertDialog.setView(inflate);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        // Window attributes are applied after show(): the background drawable is removed, the
        // dialog sits at the bottom, and its height is converted from dp to pixels by dp2px.
        WindowManager.LayoutParams dialogWindowAttr = alertDialog.getWindow().getAttributes();
        alertDialog.getWindow().setBackgroundDrawable(null);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        dialogWindowAttr.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindowAttr.height = UIhelper.dp2px(300);
        alertDialog.getWindow().setAttributes(dialogWindowAttr);
    }

    /**
     * Same layout and dialog setup as the calendar dialog, 250dp tall and listing merchants.
     * Confirm stores the merchant id and name. Unlike the other dialogs, its confirm button is not
     * gated by ClickFilter.
     */
    private void showShopDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View inflate = getLayoutInflater().inflate(R.layout.layout_calender, null);
        RecyclerView rvCalender = inflate.findViewById(R.id.rv_calender);
        rvCalender.setLayoutManager(new LinearLayoutManager(this));
        shopAdapter shopAdapter = new shopAdapter(mConfirmBean.getMerchant_list(), selectShopPos);
        shopAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectShopPos = position;
            shopAdapter.setChecked(position);
        });
        rvCalender.setAdapter(shopAdapter);
        TextView tvSure = inflate.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(v -> {
            ConfirmOrderBean.DataBean.MerchantListBean listBean = shopAdapter.getItem(selectShopPos);
            tvShop.setText(listBean.getMerchant_name());
            mMerchantId = listBean.getMerchant_id();
            alertDialog.dismiss();
        });
        alertDialog.setView(inflate);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        WindowManager.LayoutParams dialogWindowAttr = alertDialog.getWindow().getAttributes();
        alertDialog.getWindow().setBackgroundDrawable(null);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        dialogWindowAttr.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindowAttr.height = UIhelper.dp2px(250);
        alertDialog.getWindow().setAttributes(dialogWindowAttr);
    }

    /**
     * Address picker with two tabs. The address tab is selected every time the dialog opens, and
     * the pickup tab is shown only when require_mention is 1. Switching to pickup swaps the list
     * for an empty one, and switching back restores mAddressData. On confirm, mMention follows the
     * tab that is selected.
     */
    private void showAddressDialog() {
        AlertDialog alertDialog1 = new AlertDialog.Builder(this).create();
        View inflate = getLayoutInflater().inflate(R.layout.layout_address, null);
        LinearLayout llMention = inflate.findViewById(R.id.ll_mention);
        TextView tvMention = inflate.findViewById(R.id.tv_mention);
        TextView tvAddress = inflate.findViewById(R.id.tv_address);
        tvAddress.setSelected(true);
        tvMention.setSelected(false);
        if (mConfirmBean.getRequire_mention() == 1) {
            llMention.setVisibility(View.VISIBLE);
        } else {
            llMention.setVisibility(View.GONE);
        }
        RecyclerView rvAddress = inflate.findViewById(R.id.rv_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        AddressAdapter addressAdapter = new AddressAdapter(mAddressData, selectAddressPos);
        addressAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectAddressPos = position;
            addressAdapter.setChecked(position);
        });
        rvAddress.setAdapter(addressAdapter);
        tvMention.setOnClickListener(v -> {
            tvMention.setSelected(true);
            tvAddress.setSelected(false);
            addressAdapter.setNewData(new ArrayList<>());
        });
        tvAddress.setOnClickListener(v -> {
            tvMention.setSelected(false);
            tvAddress.setSelected(true);
            addressAdapter.setNewData(mAddressData);
        });
        TextView add = inflate.findViewById(R.id.add_address);
        // Closes the dialog and opens the address editor with request code 1001; onActivityResult
        // reloads the list, and the user reopens this dialog to see it.
        add.setOnClickListener(v -> {
            if (!ClickFilter.filter()) return;
            Intent i = new Intent(BargainPayActivity.this, UpdateAddressActivity.class);
            startActivityForResult(i, 1001);
            alertDialog1.dismiss();
        });
        TextView tvSure = inflate.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(v -> {
            if (!ClickFilter.filter()) return;
            // Choosing an address also overwrites the contact name and phone fields with that
            // address's contact, replacing anything typed earlier.
            if (mAddressData != null && mAddressData.size() != 0) {
                // BaseQuickAdapter.getItem returns null for a position outside the list, so a
                // selection index left over from a longer list keeps the previous address.
                if (tvAddress.isSelected() && addressAdapter.getItem(selectAddressPos) != null) {
                    AddressData.DataBean listBean = addressAdapter.getItem(selectAddressPos);
                    mAddressId = listBean.getAddress_id();
                    address.setText(listBean.getSsq() + listBean.getAddress());
                    lianxiren.setText(listBean.getContact());
                    telnumber.setText(listBean.getMobile());
                }
            }
            // Because the address tab is preselected on open, confirming without touching the
            // pickup tab switches a previous pickup choice back to delivery (mMention 2).
            if (tvMention.isSelected()) {//用户自提
                mMention = 1;
                mAddressId = -1;
                address.setText("用户自提商品");
            } else {
                mMention = 2;
            }
            alertDialog1.dismiss();
        });
        alertDialog1.setView(inflate);
        alertDialog1.setCanceledOnTouchOutside(false);
        alertDialog1.setCancelable(false);
        alertDialog1.show();
        WindowManager.LayoutParams dialogWindowAttr = alertDialog1.getWindow().getAttributes();
        alertDialog1.getWindow().setBackgroundDrawable(null);
        alertDialog1.getWindow().setGravity(Gravity.BOTTOM);
        dialogWindowAttr.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindowAttr.height = UIhelper.dp2px(350);
        alertDialog1.getWindow().setAttributes(dialogWindowAttr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list refreshes only for request 1001 with RESULT_OK; a cancelled editor leaves
        // mAddressData unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            getAddress();
        }
    }

    /**
     * Forwards the snapshot to bargainSubmit in a fixed order that the Connector signature must
     * match. On code 200, the order number and id are stored before getPaySign runs, because that
     * call reads orderNo. Any other code only shows the server message.
     */
    private void submitOrder(int productId, int priceId, int pgId
            , int groupId, String address_id, String is_mention
            , String product_num, String charge_account
            , String concat, String mobile, String idcard, String require_day
            , String merchant_id, String repeatName, String repeatMobile, String repeatIdCard, String remark) {
        Connector.bargainSubmit(this, token, productId, priceId, pgId
                , groupId, address_id, is_mention, product_num, charge_account
                , concat, mobile, idcard, require_day, merchant_id, repeatName
                , repeatMobile, repeatIdCard, remark, new Connector.MyCallback() {
                    @Override
                    public void MyResult(String json) {
                        LogUtil.e("下单结果：" + json);
                        AddOrderBean bean = new Gson().fromJson(json, AddOrderBean.class);
                        if (bean.getCode() == 200) {
                            orderNo = bean.getData().getOrder_no();
                            orderId = bean.getData().getOrder_id();
                            getPaySign();
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }
                });

    }

    /**
     * On code 200, it stores the details and builds the UI. Otherwise it shows the server message
     * and closes the screen only when that message exactly equals one specific text, so other
     * errors leave an empty form open.
     */
    private void getConfirmOrderInfo() {
        Connector.bargainConfirm(this, token, productId, priceId, pgId, groupId
                , json -> {
                    LogUtil.d("预支付订单详情：" + json);
                    ConfirmOrderBean bean = new Gson().fromJson(json, ConfirmOrderBean.class);
                    if (bean.getCode() == 200) {
                        mConfirmBean = bean.getData();
                        initUI();
                    } else {
                        ToastUtil.showShortToast(bean.getMessage());
                        if (bean.getMessage().equals("该商品新人免单机会您已使用")) {
                            finish();
                        }
                    }
                });
    }

    /**
     * A success replaces the whole address list; a failure shows the message and keeps the
     * previous list.
     */
    private void getAddress() {
        Connector.AddressList(this, token, json -> {
            LogUtil.d("收货地址：" + json);
            AddressData addressData = new Gson().fromJson(json, AddressData.class);
            if (addressData.getCode() == 200) {
                mAddressData = addressData.getData();
            } else {
                ToastUtil.showShortToast(addressData.getMessage());
            }
        });
    }

    /**
     * Single-choice list: a row is checked when its layout position equals mCurrPosition.
     * setChecked rebinds every row so the old check mark clears.
     */
    private class AddressAdapter extends BaseQuickAdapter<AddressData.DataBean, BaseViewHolder> {

        private int mCurrPosition;

        public AddressAdapter(List<AddressData.DataBean> data, int currentPos) {
            super(R.layout.item_list_address, data);
            mCurrPosition = currentPos;
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressData.DataBean item) {
            helper.setText(R.id.tv_address, item.getContact() + "  " + item.getSsq() + item.getAddress() + "  " + item.getMobile());
            helper.setChecked(R.id.cb_address, mCurrPosition == helper.getLayoutPosition());
        }

        public void setChecked(int currPos) {
            mCurrPosition = currPos;
            notifyDataSetChanged();
        }
    }

    /**
     * Merchant list drawn with the calendar item layout, using the same single-choice rule as
     * AddressAdapter.
     */
    private class shopAdapter extends BaseQuickAdapter<ConfirmOrderBean.DataBean.MerchantListBean, BaseViewHolder> {
        private int mCurrPosition;

        public shopAdapter(@Nullable List<ConfirmOrderBean.DataBean.MerchantListBean> listBeans, int currPos) {
            super(R.layout.item_list_calender, listBeans);
            mCurrPosition = currPos;
        }

        @Override
        protected void convert(BaseViewHolder helper, ConfirmOrderBean.DataBean.MerchantListBean item) {
            helper.setText(R.id.tv_officer_name, item.getMerchant_name());
            helper.setChecked(R.id.cb_officer, mCurrPosition == helper.getLayoutPosition());
        }

        public void setChecked(int currPos) {
            mCurrPosition = currPos;
            notifyDataSetChanged();
        }
    }

    /**
     * Each row reads "day  week  ¥sale", with the price taken from the day's special data.
     */
    private class CalenderAdapter extends BaseQuickAdapter<ConfirmOrderBean.DataBean.CalencarBean, BaseViewHolder> {
        private int mCurrPosition;

        public CalenderAdapter(@Nullable List<ConfirmOrderBean.DataBean.CalencarBean> data, int currPos) {
            super(R.layout.item_list_calender, data);
            mCurrPosition = currPos;
        }

        @Override
        protected void convert(BaseViewHolder helper, ConfirmOrderBean.DataBean.CalencarBean item) {
            StringBuilder sb = new StringBuilder();
            sb.append(item.getDay());
            sb.append("  ");
            sb.append(item.getWeek());
            sb.append("  ");
            sb.append("¥");
            helper.setText(R.id.tv_officer_name, sb.append(item.getSpecial_data().getSale()).toString());
            helper.setChecked(R.id.cb_officer, mCurrPosition == helper.getLayoutPosition());
        }

        public void setChecked(int currPos) {
            mCurrPosition = currPos;
            notifyDataSetChanged();
        }
    }

    /**
     * Requests the payment signature for the stored orderNo and the channel chosen in the popup. A
     * code-200 response is routed by payType, and the WeChat branch passes its app-pay parameters
     * to weiChat.
     */
    private void getPaySign() {
        Connector.getPaySign(this, token, orderNo, payType, json -> {
            LogUtil.d("获取支付签名结果：", json);
            PaySignBean bean = new Gson().fromJson(json, PaySignBean.class);
            if (bean.getCode() == 200) {
                switch (payType) {
                    case 2:
                        //支付宝
                        break;
                    case 4:
                        //微信
                        weiChat(bean.getData().getJsApiParameters());
                        break;
                }
            } else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    PaySignBean.DataBean.JsApiParametersBean mSignBean;

    /**
     * Builds the WeChat SDK PayReq from the server's signed parameters and sends it to the
     * installed WeChat client. It stops with a toast when the client is missing. packageValue is
     * the fixed "Sign=WXPay" value that the SDK's app payment uses, and the timestamp is converted
     * to a string. sendReq does not wait for the payment outcome.
     */
    public void weiChat(PaySignBean.DataBean.JsApiParametersBean jsApi) {
        mSignBean = jsApi;
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        if (!msgApi.isWXAppInstalled()) {
            ToastUtil.showShortToast("您未安装微信客户端，无法完成支付！");
            return;
        }
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = jsApi.getPartnerid();
        request.prepayId = jsApi.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = jsApi.getNoncestr();
        request.timeStamp = jsApi.getTimestamp() + "";
        request.sign = jsApi.getSign();
        // checkArgs() is only logged; the request is sent even when it reports false.
        Log.e("检查微信支付参数：  ", request.checkArgs() + "");
        msgApi.sendReq(request);
    }

    /**
     * Handles the payment event. A what of 1 opens the result screen with payStatus 1, and a what
     * of 2 opens it with payStatus 5. Both pass the order id, order number and express type and
     * then close this screen. Any other what value is ignored.
     */
    @Override
    public void onEventRefresh(Message message) {
        Intent i = new Intent(BargainPayActivity.this, PayResultActivity.class);
        switch (message.what) {
            case 1:
                i.putExtra("orderId", orderId);
                i.putExtra("orderNo", orderNo);
                i.putExtra("payStatus", 1);
                i.putExtra("express", mConfirmBean.getProduct_isexpress());
                startActivity(i);
                finish();
                break;
            case 2:
                i.putExtra("orderId", orderId);
                i.putExtra("orderNo", orderNo);
                i.putExtra("payStatus", 5);
                i.putExtra("express", mConfirmBean.getProduct_isexpress());
                startActivity(i);
                finish();
                break;
        }
    }
}
