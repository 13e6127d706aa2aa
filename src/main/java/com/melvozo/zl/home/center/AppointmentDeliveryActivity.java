/*
 * Lets the user book delivery for one order. It loads the order's shops from the server, then
 * collects a shop from a dialog, an address from AddressIndexActivity and a time from a date-time
 * picker, and posts them with an optional remark. The three choices live in mCurrShop,
 * mCurrAddress and mCurrTime, and submit refuses to send until all of them are set. The shop
 * picker is reachable only after the shop-list request answers with code 200. A successful
 * submission ends in a dialog whose button returns to MainActivity.
 */
package com.melvozo.zl.home.center;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.address.AddressIndexActivity;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.AddressData;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.data.ShopListBean;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class AppointmentDeliveryActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Order that the shop list and the reservation belong to; it is -1 when the launching intent
     * has no "orderId" extra.
     */
    private int orderId;
    /**
     * Reassigned from the last successful shop response each time the shop icon is tapped, then
     * handed to ShopAdapter in showShopDialog.
     */
    private List<ShopListBean.DataBean> mShopList;
    private ShopListBean.DataBean mCurrShop;
    private AddressData.DataBean mCurrAddress;
    /**
     * Value from DateUtils.dateToTimeStamp for the picked time; it stays 0 until a time is picked,
     * and submit treats 0 as no time chosen.
     */
    private int mCurrTime;
    @Override
    protected void getIntentData() {
        orderId = getIntent().getIntExtra("orderId",-1);
    }

    @Override
    protected void setView() {
        title.setText("预约发货");
    }

    @Override
    protected void setData() {
        // The shop icon gets its click listener only inside this callback, so it does nothing
        // before the response arrives. If the code is not 200 it never gets one, and the server's
        // message is toasted instead.
        Connector.getAllShopByOrderId(this, token, orderId, s -> {
            LogUtil.d("全部商家：" + s);
            ShopListBean shopListBean = new Gson().fromJson(s, ShopListBean.class);
            if (shopListBean.getCode() == 200) {
                ivShop.setOnClickListener(v -> {
                    mShopList = shopListBean.getData();
                    showShopDialog(v);
                });
            } else {
                ToastUtil.showShortToast(shopListBean.getMessage());
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_appointment_delivery;
    }
    /**
     * Tags the address-picker launch so that onActivityResult can recognise its answer.
     */
    private final int REQUEST_CODE_ADDRESS = 10003;
    @OnClick({R.id.back,R.id.iv_address,R.id.iv_time,R.id.submit})
    public void onViewClick(View view){
        // Every click first goes through ClickFilter.filter(), and the click is dropped when that
        // returns false.
        if(!ClickFilter.filter())return;
        switch (view.getId()){
            case R.id.back:finish();
                break;
            case R.id.iv_address:
                hideSoftInput();
                Intent addressInt = new Intent(this, AddressIndexActivity.class);
                // The isChoose flag is passed to AddressIndexActivity, and the chosen address is
                // read back in onActivityResult from the "addressBean" extra.
                addressInt.putExtra("isChoose",true);
                startActivityForResult(addressInt, REQUEST_CODE_ADDRESS);
                break;
            case R.id.iv_time:
                hideSoftInput();
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, (date, v) -> {
                    // The picked date is formatted to text and that same text is parsed back by
                    // DateUtils, so tvTime shows exactly the minute-precision value stored in
                    // mCurrTime.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
                    String format = simpleDateFormat.format(date);
                    mCurrTime = DateUtils.dateToTimeStamp("yyyy年MM月dd日 HH时mm分", format);
                    tvTime.setText(format);
                });
                // Shows year, month, day, hour and minute columns and hides seconds.
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                // 可选范围：从现在起一年内，默认为现在
                Calendar instance1 = Calendar.getInstance();
                int year = instance1.get(Calendar.YEAR);
                int month = instance1.get(Calendar.MONTH);
                int day = instance1.get(Calendar.DATE);
                int hourOfDay = instance1.get(Calendar.HOUR_OF_DAY);
                int minute = instance1.get(Calendar.MINUTE);

                Calendar startDate = Calendar.getInstance();
                startDate.set(year,
                        month,
                        day,
                        hourOfDay,
                        minute);
                Calendar endDate = Calendar.getInstance();
                endDate.set(year + 1,
                        month,
                        day,
                        hourOfDay,
                        minute);
                // Example: opened at 14:30, the picker allows 14:30 today up to 14:30 on the same
                // month and day one year later, and it starts on the earliest allowed moment.
                timePickerBuilder.setRangDate(startDate, endDate);
                timePickerBuilder.setDate(startDate);
                timePickerBuilder.build().show();
                break;
            case R.id.submit:
                hideSoftInput();
                // The remark is trimmed, and an empty result is replaced by a fixed placeholder
                // text when sent.
                String remark = etRemark.getText().toString().trim();
                // Checks run in the order shop, address, time; the first missing choice shows its
                // prompt and stops the submission.
                if (mCurrShop == null) {
                    ToastUtil.showShortToast("请选择店铺");
                    return ;
                }
                if (mCurrAddress == null) {
                    ToastUtil.showShortToast("请选择收货地址");
                    return ;
                }
                if(mCurrTime==0){
                    ToastUtil.showShortToast("请选择发货时间");
                    return ;
                }
                // Sends the order id, the shop's merchant id, the address id, the picked time and
                // the remark. Only code 200 opens the success dialog; any other code toasts the
                // server's message.
                Connector.submitExpressReservation(this, token,
                        orderId,
                        mCurrShop.getMerchant_id(),
                        mCurrAddress.getAddress_id(),
                        mCurrTime,
                        TextUtils.isEmpty(remark)?"暂无备注信息。":remark,s -> {
                    LogUtil.d("快递预约申请："+s);
                            Basebean basebean = new Gson().fromJson(s, Basebean.class);
                            if (basebean.getCode()==200) {
                                showSuccessDialog(view);
                            }else{
                                ToastUtil.showShortToast(basebean.getMessage());
                            }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the address request is used, so backing out leaves the
        // previous address in place.
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK) {
            mCurrAddress = (AddressData.DataBean) data.getSerializableExtra("addressBean");
            // The label is getSsq() and getAddress() joined with no separator.
            tvAddress.setText(mCurrAddress.getSsq() + mCurrAddress.getAddress());
        }
    }

    /**
     * Lists mShopList in a dialog. Tapping a row only moves the highlight, and the shop is
     * committed to mCurrShop when confirm is pressed. Because the adapter starts at row 0,
     * confirming without tapping picks the first shop.
     */
    private void showShopDialog(View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(v.getContext()).create();
        View view = getLayoutInflater().inflate(R.layout.delivery_shop, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        ShopAdapter shopAdapter = new ShopAdapter(mShopList);
        shopAdapter.setOnItemClickListener((adapter, view1, position) -> {
            shopAdapter.setSelectItem(position);
        });
        rv.setAdapter(shopAdapter);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        confirm.setOnClickListener(v1 -> {
            alertDialog.dismiss();
            mCurrShop = shopAdapter.getItem(shopAdapter.getSelectItem());
            // When getItem yields no shop, mCurrShop becomes null and the label keeps its old
            // text, so submit will still ask for a shop.
            if (mCurrShop!=null) {
                tvShop.setText(mCurrShop.getMerchant_name());
            }
        });
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        alertDialog.show();
        // Centres the window and sets its width from UIhelper.dip2px(300).
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = UIhelper.dip2px(300);
            window.setAttributes(params);
        }
    }

    /**
     * Shows the reservation-success dialog. Touching outside does not dismiss it, and its button
     * opens MainActivity and finishes this screen.
     */
    private void showSuccessDialog(View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(v.getContext()).create();
        View view = getLayoutInflater().inflate(R.layout.express_success, null);
        TextView tvBackHome = (TextView) view.findViewById(R.id.tv_back_home);
        tvBackHome.setOnClickListener(v1 -> {
            if(!ClickFilter.filter())return;
            startActivity(new Intent(this,MainActivity.class));
            finish();
        });
        alertDialog.setView(view);
        Window window = alertDialog.getWindow();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = UIhelper.dip2px(262);
            window.setAttributes(params);
        }
    }

    /**
     * Row adapter for the shop dialog that tracks one selected position; selectItem starts at 0,
     * so the first row is highlighted before any tap.
     */
    public class ShopAdapter extends BaseQuickAdapter<ShopListBean.DataBean, BaseViewHolder> {
        private int selectItem = 0;

        public ShopAdapter(List<ShopListBean.DataBean> data) {
            super(R.layout.item_shop_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopListBean.DataBean item) {
            TextView tv = helper.getView(R.id.item_name);
            tv.setText(item.getMerchant_name());
            // The row's layout position is compared with selectItem to choose either the white
            // text on line20 style or the grey text on line19 style.
            if (helper.getLayoutPosition() == selectItem) {
                tv.setBackgroundResource(R.drawable.line20);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                tv.setBackgroundResource(R.drawable.line19);
                tv.setTextColor(Color.parseColor("#999999"));
            }
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
            // Rebinds every row so that the previously highlighted one is redrawn in the plain
            // style.
            notifyDataSetChanged();
        }

        public int getSelectItem() {
            return selectItem;
        }
    }
}
