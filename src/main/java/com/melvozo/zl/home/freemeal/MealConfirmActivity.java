/*
 * Shows the confirmation form for redeeming a won free-meal prize and submits it as an order. The
 * page first loads the order details for the intent's gid. The server's require flags on that
 * response decide which sections appear: appointment day, ID card, store, address and recharge
 * account. Bottom dialogs let the user pick a day, a store, or an address or self-pickup, and
 * write the choice into fields that hold -1 until something is picked. The pay button checks those
 * fields against the same flags, turns the per-person rows into JSON arrays and submits the order.
 * mConfirmBean stays null until the details request succeeds, and until then onClick ignores every
 * button except back.
 */
package com.melvozo.zl.home.freemeal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.address.UpdateAddressActivity;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.AddOrderBean;
import com.melvozo.zl.data.AddressData;
import com.melvozo.zl.data.ConfirmOrderBean;
import com.melvozo.zl.order.details.YiFuKuanDetailsActivity;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.ValidatorUtils;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 霸王餐提交订单界面
 */
public class MealConfirmActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.lianxiren)
    EditText lianxiren;
    @BindView(R.id.telnumber)
    EditText telnumber;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_sku_name)
    TextView tvSkuName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_prize_code)
    TextView tvPrizeCode;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.beizhu)
    EditText beizhu;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.appoint_time)
    TextView hintAppointTime;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id.et_idcard)
    EditText etCard;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.rl_appoint)
    RelativeLayout rlAppoint;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.accounttype_tag)
    TextView accounttypeTag;
    @BindView(R.id.ll_field)
    LinearLayout llField;
    @BindView(R.id.tv_shop)
    TextView tvShop;

    /**
     * Multiplies repeat_peoplenum in setRepeatField; nothing in this class changes it from 1, so
     * the row count equals repeat_peoplenum.
     */
    private int mCurrNum = 1;
    /**
     * Set only by the address dialog's sure button: 1 when self-pickup is selected, otherwise 2;
     * the pay-time address check applies only while it is 2.
     */
    private int mMention = 2;   // 自提1 配送2
    /**
     * -1 means no address chosen; it is still sent as the string "-1" when no address is required
     * or self-pickup clears it.
     */
    private int mAddressId = -1;
    private List<AddressData.DataBean> mAddressData;
    /**
     * Index into the address adapter, kept between dialog openings so the last tapped row is
     * checked again.
     */
    private int selectAddressPos = 0;
    /**
     * -1 until a store is confirmed in the store dialog; pay is blocked on -1 only when
     * require_store is 1.
     */
    private int mMerchantId = -1;
    private int selectShopPos = 0;
    /**
     * Holds the daytime value of the confirmed calendar entry; -1 blocks pay only when require_day
     * is 1.
     */
    private int mAppointTime = -1;
    private String mCouponAccount;
    /**
     * Kept across openings of the calendar dialog so the previously tapped day stays checked.
     */
    private int selectCalenderPos = 0;
    /**
     * Filled from a successful submit response; only orderId is passed on to the details screen.
     */
    private int orderId;
    private ConfirmOrderBean.DataBean mConfirmBean;
    private int gid;
    private String orderNo;
    private int payType = 1;
    /**
     * The three need flags are set in setRepeatField from repeat_fields, and getRepeatData reads
     * only the row parts whose flag is true.
     */
    private boolean needName;
    private boolean needMobile;
    private boolean needIdCard;
    /**
     * JSON array strings built by getRepeatData just before submit, one element per person row.
     */
    private String mRepeadName;
    private String mRepeadMobile;
    private String mRepeadIdCard;


    @Override
    protected void getIntentData() {
        // Defaults to -1 when the extra is missing; that value is still sent to both the confirm
        // and submit requests.
        gid = getIntent().getIntExtra("gid", -1);
        LogUtil.e("霸王擦id：" + gid);
    }

    @Override
    protected void setView() {
        title.setText("兑换中奖信息");
    }

    @Override
    protected void setData() {
        // The two requests are started independently; only the confirm response leads to initUI,
        // while the address list only fills mAddressData.
        getConfirmOrderInfo();
        getAddress();
    }

    /**
     * Fills the form from mConfirmBean. It must run only after a successful confirm response,
     * because every line reads that bean.
     */
    @SuppressLint("SetTextI18n")
    private void initUI() {
        lianxiren.setText(mConfirmBean.getConcat());
        telnumber.setText(mConfirmBean.getMobile());
        setRepeatField();
        tvGoodsName.setText(mConfirmBean.getProduct_name());
        if (mConfirmBean.getProduct_endusetime() != 0){
            // Timestamps are multiplied by 1000L to turn seconds into milliseconds; the long
            // literal matters, since an int product such as 1700000000 * 1000 would exceed
            // 2147483647 and overflow.
            tvTime.setText("商品有效期："+ DateUtils.stampToDate5(mConfirmBean.getProduct_startusetime()*1000L)+ "至"+ DateUtils.stampToDate5(mConfirmBean.getProduct_endusetime()*1000L));
        }
        tvPrice.setText("¥"+mConfirmBean.getPrice_market());
        tvPrizeCode.setText("中奖码："+mConfirmBean.getPrizecode());
        tvSkuName.setText("商品规格：" + mConfirmBean.getProduct_property());
        // Each optional section is made visible only when its flag equals 1; nothing here hides a
        // section, so its default visibility comes from the layout.
        if (mConfirmBean.getRequire_day() == 1){    // 显示预约
            rlAppoint.setVisibility(View.VISIBLE);
            hintAppointTime.setText(mConfirmBean.getRequire_daystr());
        }
        if (mConfirmBean.getRequire_idcard() == 1){ // 显示身份证
            rlCard.setVisibility(View.VISIBLE);
        }
        if (mConfirmBean.getRequire_store() == 1){  // 显示门店
            rlShop.setVisibility(View.VISIBLE);
        }
        if (mConfirmBean.getRequire_address() == 1){    // 显示地址
            rlAddress.setVisibility(View.VISIBLE);
        }
        // "Phone" maps to 手机号 and "QQ" to 腾讯QQ; any other non-empty value falls back to 微信号. The
        // pay-time account check tests product_isexpress == 3, not this field.
        if (!TextUtils.isEmpty(mConfirmBean.getRequire_recharge())){    // 显示充值账号
            llAccount.setVisibility(View.VISIBLE);
            String req = "微信号";
            if (mConfirmBean.getRequire_recharge().equals("Phone")){
                req = "手机号";
            } else if (mConfirmBean.getRequire_recharge().equals("QQ")){
                req = "腾讯QQ";
            }
            accounttypeTag.setText("充值类型："+req);
        }
    }

    /**
     * Rebuilds the per-person rows: for example, repeat_peoplenum 3 gives three rows labelled 1 to
     * 3. In each row, the name, mobile and ID sub-layouts are shown or hidden by the need flags.
     * Requires getRepeat_fields to return a list.
     */
    private void setRepeatField() {
        llField.removeAllViews();
        List<String> list = mConfirmBean.getRepeat_fields();
        needName = list.contains("name");
        needMobile = list.contains("mobile");
        needIdCard = list.contains("idcard");
        int num = mCurrNum * mConfirmBean.getRepeat_peoplenum();
        for (int i = 0; i < num; i ++){
            // Inflating with a null parent means the root's layout params from XML are not applied
            // when the row is added.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_repeat_field, null);
            LinearLayout llName = view.findViewById(R.id.ll_name);
            LinearLayout llMobile = view.findViewById(R.id.ll_mobile);
            LinearLayout llIdCard = view.findViewById(R.id.ll_id_card);

            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvMobile = view.findViewById(R.id.tv_mobile);
            TextView tvCard = view.findViewById(R.id.tv_card);
            tvName.setText("姓名"+(i+1));
            tvMobile.setText("联系方式"+(i+1));
            tvCard.setText("身份证号码"+(i+1));
            llName.setVisibility(needName ? View.VISIBLE : View.GONE);
            llMobile.setVisibility(needMobile ? View.VISIBLE : View.GONE);
            llIdCard.setVisibility(needIdCard ? View.VISIBLE : View.GONE);
            llField.addView(view);
        }
    }

    /**
     * Reads the rows by child index rather than by id. Inside each row, child 0 is name, 1 is
     * mobile and 2 is ID card, and within each of those, child 1 must be the EditText. Reordering
     * layout_repeat_field breaks these casts. For example, two rows with only name required give
     * mRepeadName ["A","B"] and "[]" for the other two.
     */
    private void getRepeatData(){
        int child = llField.getChildCount();
        if (child == 0){
            // With no rows at all, all three fields become the empty JSON array "[]".
            mRepeadName = mRepeadMobile = mRepeadIdCard = new Gson().toJson(new ArrayList<>());
        } else {
            List<String> listName = new ArrayList<>();
            List<String> listMobile = new ArrayList<>();
            List<String> listIdCard = new ArrayList<>();
            for (int i = 0; i < child; i ++){

                LinearLayout itemField = (LinearLayout) llField.getChildAt(i);
                if (needName){
                    listName.add(((EditText)((LinearLayout)itemField.getChildAt(0)).getChildAt(1)).getText().toString().trim());
                }
                if (needMobile){
                    listMobile.add(((EditText)((LinearLayout)itemField.getChildAt(1)).getChildAt(1)).getText().toString().trim());
                }
                if (needIdCard){
                    listIdCard.add(((EditText)((LinearLayout)itemField.getChildAt(2)).getChildAt(1)).getText().toString().trim());
                }
            }
            mRepeadName = new Gson().toJson(listName);
            mRepeadMobile = new Gson().toJson(listMobile);
            mRepeadIdCard = new Gson().toJson(listIdCard);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_meal_pay;
    }


    @OnClick({R.id.back, R.id.pay, R.id.rl_address, R.id.rl_appoint, R.id.rl_shop})
    public void onClick(View view) {
        // ClickFilter.filter returning false drops the click, which suppresses rapid repeated
        // taps.
        if (!ClickFilter.filter()){
            return;
        }
        // Back must still work before the details load; every other branch dereferences
        // mConfirmBean.
        if (mConfirmBean == null && view.getId() != R.id.back){
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay:
                String contact = lianxiren.getText().toString().trim();
                String mobile = telnumber.getText().toString().trim();
                String remark = beizhu.getText().toString().trim();
                String idcard = etCard.getText().toString().trim();
                // mCouponAccount is refreshed from the input on each pay tap, whether or not the
                // account section is visible.
                mCouponAccount = etAccount.getText().toString().trim();
                // Runs before validation, so the repeat JSON is rebuilt on every pay tap; the
                // individual repeat entries are not validated here.
                getRepeatData();
                if (TextUtils.isEmpty(contact)){
                    ToastUtil.showShortToast("请输入联系人！");
                    return;
                }
                if (!ValidatorUtils.isMobile(mobile)){
                    ToastUtil.showShortToast("请输入正确的手机号码！");
                    return;
                }
                // The checks run in this order and stop at the first failure, so only one toast is
                // shown per tap.
                if (mConfirmBean.getRequire_day() == 1 && mAppointTime == -1){
                    ToastUtil.showShortToast("请选择预约时间");
                    return;
                }
                if (mConfirmBean.getRequire_idcard() == 1 && TextUtils.isEmpty(idcard)){
                    ToastUtil.showShortToast("请填写身份证号码");
                    return;
                }
                if (mConfirmBean.getRequire_store() == 1 && mMerchantId == -1){
                    ToastUtil.showShortToast("请选择店铺");
                    return;
                }
                // The address is demanded only for delivery; choosing self-pickup sets mMention to
                // 1 and skips this check.
                if (mConfirmBean.getRequire_address() == 1 && mMention == 2 && mAddressId == -1){
                    ToastUtil.showShortToast("请选择收货地址");
                    return;
                }
                if (mConfirmBean.getProduct_isexpress() == 3 && TextUtils.isEmpty(mCouponAccount)){
                    ToastUtil.showShortToast("请填写充值账号");
                    return;
                }
                // Numeric choices are converted with "" +, so unchosen values go out as "-1".
                submitOrder(gid, "" + mAddressId, "" + mMention, mCouponAccount, contact, mobile, idcard, "" + mAppointTime, "" + mMerchantId, mRepeadName, mRepeadMobile, mRepeadIdCard, remark);
                break;
            case R.id.rl_address://地址
                // When no list has been loaded yet, a new request is started before the dialog is
                // built from the current mAddressData.
                if (mAddressData == null){
                    getAddress();
                }
                showAddressDialog();
                break;
            case R.id.rl_appoint:// 日历
                showCalenderDialog();
                break;
            case R.id.rl_shop: // 门店
                showShopDialog();
                break;
        }
    }

    /**
     * Lists the calendar entries in a bottom dialog. Tapping a row only moves the check mark; the
     * sure button commits the choice. The dialog cannot be cancelled by back or by touching
     * outside, so sure is the only way to close it.
     */
    private void showCalenderDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.layout_calender, null);
        RecyclerView rv = view.findViewById(R.id.rv_calender);
        rv.setLayoutManager(new LinearLayoutManager(this));
        CalenderAdapter adapter = new CalenderAdapter(mConfirmBean.getCalencar(), selectCalenderPos);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            selectCalenderPos = position;
            adapter.setChecked(position);
        });
        rv.setAdapter(adapter);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(v->{
            // The remembered index defaults to 0, so pressing sure without tapping picks the first
            // day.
            int currPos = selectCalenderPos;
            ConfirmOrderBean.DataBean.CalencarBean bean = adapter.getItem(currPos);
            mAppointTime = bean.getDaytime();
            tvAppointTime.setText(bean.getDay());
            dialog.dismiss();
        });
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        // Removing the background and docking the window to the bottom at full width, 300dp tall,
        // makes the dialog look like a bottom sheet.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(null);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = UIhelper.dp2px(300);
        window.setAttributes(params);
    }

    /**
     * Reuses the calendar layout and ids to list merchants; it works like the calendar dialog,
     * with a height of 250dp.
     */
    private void showShopDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.layout_calender, null);
        RecyclerView rv = view.findViewById(R.id.rv_calender);
        rv.setLayoutManager(new LinearLayoutManager(this));
        shopAdapter adapter = new shopAdapter(mConfirmBean.getMerchant_list(), selectShopPos);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            selectShopPos = position;
            adapter.setChecked(position);
        });
        rv.setAdapter(adapter);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(v -> {
            // With no tap, index 0 applies and the first store is chosen.
            int currPos = selectShopPos;
            ConfirmOrderBean.DataBean.MerchantListBean bean = adapter.getItem(currPos);
            tvShop.setText(bean.getMerchant_name());
            mMerchantId = bean.getMerchant_id();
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
     * Single choice: convert checks only the row whose layout position equals mCurrPosition, and
     * setChecked redraws every row so the old check clears.
     */
    private class shopAdapter  extends BaseQuickAdapter<ConfirmOrderBean.DataBean.MerchantListBean, BaseViewHolder> {
        private int mCurrPosition;
        public shopAdapter(@Nullable List<ConfirmOrderBean.DataBean.MerchantListBean> data, int curr) {
            super(R.layout.item_list_calender, data);
            this.mCurrPosition = curr;
        }

        @Override
        protected void convert(BaseViewHolder helper, ConfirmOrderBean.DataBean.MerchantListBean item) {
            helper.setText(R.id.tv_officer_name, item.getMerchant_name());
            helper.setChecked(R.id.cb_officer, mCurrPosition == helper.getLayoutPosition());
        }

        public void setChecked(int position) {
            mCurrPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Opens with the address tab selected each time, whatever mMention currently holds. The
     * self-pickup tab is shown only when require_mention is 1. The local "address" view shadows
     * the activity field of the same name.
     */
    private void showAddressDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.layout_address, null);
        LinearLayout llMention = view.findViewById(R.id.ll_mention);
        TextView ziti = view.findViewById(R.id.tv_mention);
        TextView address = view.findViewById(R.id.tv_address);
        address.setSelected(true);
        ziti.setSelected(false);
        if (mConfirmBean.getRequire_mention() == 1){
            llMention.setVisibility(View.VISIBLE);
        } else {
            llMention.setVisibility(View.GONE);
        }
        RecyclerView rv = view.findViewById(R.id.rv_address);
        rv.setLayoutManager(new LinearLayoutManager(this));
        AddressAdapter adapter = new AddressAdapter(mAddressData, selectAddressPos);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            selectAddressPos = position;
            adapter.setChecked(position);
        });
        rv.setAdapter(adapter);

        ziti.setOnClickListener(v -> {
            ziti.setSelected(true);
            address.setSelected(false);
            // Choosing self-pickup empties the list; choosing the address tab puts mAddressData
            // back.
            adapter.setNewData(new ArrayList<>());
        });
        address.setOnClickListener(v -> {
            ziti.setSelected(false);
            address.setSelected(true);
            adapter.setNewData(mAddressData);
        });

        TextView add = view.findViewById(R.id.add_address);
        add.setOnClickListener(v -> {
            if (!ClickFilter.filter()){
                return;
            }
            // Request code 1001 is matched in onActivityResult to reload the list; the dialog is
            // dismissed so that reopening it shows the new data.
            startActivityForResult(new Intent(MealConfirmActivity.this, UpdateAddressActivity.class), 1001);
            dialog.dismiss();
        });
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(v->{
            // With a null or empty list, or with self-pickup selected, no address fields change.
            if (mAddressData != null && mAddressData.size() != 0){
                if (address.isSelected()){
                    int currPos = selectAddressPos;
                    AddressData.DataBean bean = adapter.getItem(currPos);
                    mAddressId = bean.getAddress_id();
                    // this.address is the activity's TextView, not the tab view. The chosen
                    // address also overwrites the contact and phone inputs.
                    this.address.setText(bean.getSsq()+bean.getAddress());
                    lianxiren.setText(bean.getContact());
                    telnumber.setText(bean.getMobile());
                }

            }
            // Self-pickup clears any chosen address id, so a pickup order always sends "-1".
            if (ziti.isSelected()){
                mMention = 1;
                mAddressId = -1;
                this.address.setText("用户自提商品");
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
        // The list is reloaded only when the add-address screen returns RESULT_OK.
        if (requestCode == 1001 && resultCode == RESULT_OK){
            getAddress();
        }
    }

    /**
     * On code 200, it stores the order number and id and opens the order details with the id as a
     * string extra "orderid". This activity is not finished, so it stays on the back stack. Any
     * other code shows the server message.
     */
    private void submitOrder(int gid, String addressId, String mention, String accountName, String contact, String moblie, String cardid, String daytime, String merchant_id, String peoplename, String peopletel, String peopleidcard, String remark){
        Connector.mealSubmit(MealConfirmActivity.this, token, gid, addressId, mention, accountName, contact, moblie, cardid, daytime, merchant_id, peoplename, peopletel, peopleidcard, remark, t -> {
            LogUtil.e("下单结果：" + t);
            AddOrderBean bean = new Gson().fromJson(t, AddOrderBean.class);
            if (bean.getCode() == 200){
                orderNo = bean.getData().getOrder_no();
                orderId = bean.getData().getOrder_id();
                Intent intent = new Intent(MealConfirmActivity.this, YiFuKuanDetailsActivity.class);
                intent.putExtra("orderid", "" + orderId);
                startActivity(intent);
            } else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    /**
     * On code 200, it stores the data and builds the UI. On any other code it shows the message,
     * and it closes the screen only when the message exactly matches the already-used new-user
     * text.
     */
    private void getConfirmOrderInfo(){
        Connector.mealConfirm(this, token, gid, t -> {
            LogUtil.d("霸王餐预支付订单详情："+t);
            ConfirmOrderBean bean = new Gson().fromJson(t, ConfirmOrderBean.class);
            if (bean.getCode() == 200){
                mConfirmBean = bean.getData();
                initUI();
            } else {
                ToastUtil.showShortToast(bean.getMessage());
                if (bean.getMessage().equals("该商品新人免单机会您已使用")){
                    finish();
                }
            }

        });
    }

    /**
     * A successful response replaces mAddressData but does not update an address dialog that is
     * already open.
     */
    private void getAddress(){
        Connector.AddressList(this, token, t -> {
            LogUtil.d("收货地址：" + t);
            AddressData data = new Gson().fromJson(t, AddressData.class);
            if (data.getCode() == 200){
                mAddressData = data.getData();
            } else {
                ToastUtil.showShortToast(data.getMessage());
            }
        });
    }

    /**
     * Each row shows the contact, region plus street, and mobile, with the same single-check
     * behaviour as shopAdapter.
     */
    private class AddressAdapter extends BaseQuickAdapter<AddressData.DataBean, BaseViewHolder> {
        private int mCurrPosition;
        public AddressAdapter(List<AddressData.DataBean> list, int curr) {
            super(R.layout.item_list_address, list);
            this.mCurrPosition = curr;
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressData.DataBean item) {
            helper.setText(R.id.tv_address, item.getContact()+"  "+item.getSsq()+item.getAddress()+"  "+item.getMobile());
            helper.setChecked(R.id.cb_address, mCurrPosition == helper.getLayoutPosition());
        }

        public void setChecked(int position) {
            mCurrPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Each row shows the day, the weekday and the sale price from special_data, which must be
     * non-null for every entry.
     */
    private class CalenderAdapter extends BaseQuickAdapter<ConfirmOrderBean.DataBean.CalencarBean, BaseViewHolder> {
        private int mCurrPosition;
        public CalenderAdapter(List<ConfirmOrderBean.DataBean.CalencarBean> list, int curr) {
            super(R.layout.item_list_calender, list);
            this.mCurrPosition = curr;
        }

        @Override
        protected void convert(BaseViewHolder helper, ConfirmOrderBean.DataBean.CalencarBean item) {
            helper.setText(R.id.tv_officer_name, item.getDay()+"  "+item.getWeek() + "  ¥"+item.getSpecial_data().getSale());
            helper.setChecked(R.id.cb_officer, mCurrPosition == helper.getLayoutPosition());
        }

        /**
         * Moves the check mark only; mAppointTime changes when the sure button is pressed, not
         * here.
         */
        public void setChecked(int position) {
            mCurrPosition = position;
            notifyDataSetChanged();
        }
    }


}
