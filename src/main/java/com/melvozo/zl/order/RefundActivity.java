/*
 * Lets the user file a refund for one order. The order id comes from the launching intent. setData
 * fetches the order's product, price, quantity and contact details and shows them. setView fills a
 * spinner with a fixed list of refund reasons and wires the submit button. The spinner listener
 * keeps the chosen reason in a field, and the submit handler sends the order id, that reason and
 * the inherited token through Connector, returning to MainActivity when the server answers with
 * code 200.
 */
package com.melvozo.zl.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.data.RefundDetailBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.angmarch.views.NiceSpinner;

public class RefundActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.spinner)
    NiceSpinner spinner;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_mobile)
    TextView tvContactMobile;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Read from the "orderId" intent extra; it is null if the extra is absent and is passed as is
     * to both server calls.
     */
    private String mOrderId;
    /**
     * Holds the text of the selected spinner entry, not its index, and stays null until the
     * spinner reports a selection.
     */
    private String reason;

    @Override
    protected void getIntentData() {
        mOrderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void setView() {
        title.setText("申请退款");
        List<String> dataset = new ArrayList<>();
        dataset.add("买多了/买错了");
        dataset.add("计划有变，无时间消费");
        dataset.add("预约不上");
        dataset.add("选择了其他店家优惠");
        dataset.add("联系不上商家");
        dataset.add("商家营业但不接待");
        dataset.add("商家停业/转让/装修");
        dataset.add("网上评价不好");
        dataset.add("其他理由");
        spinner.attachDataSource(dataset);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The list index maps straight to the reason text; picking position 2 sends the
                // third string in dataset.
                reason = dataset.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                reason = dataset.get(0);
            }
        });
        // Starts the spinner on the first reason so the form has a default.
        spinner.setSelectedIndex(0);
        btnSubmit.setOnClickListener(v -> {
            // When ClickFilter.filter() returns false, the tap is dropped and nothing is sent.
            if (!ClickFilter.filter()) {
                return;
            }
            // Covers the case where no selection callback has set reason yet.
            if (TextUtils.isEmpty(reason)) {
                ToastUtil.showShortToast("请选择退款原因");
                return;
            }
            Connector.refundOrder(this,token,mOrderId,reason,s -> {
                Basebean basebean = new Gson().fromJson(s,Basebean.class);
                // The server message is shown whatever the code; only code 200 leaves this screen.
                ToastUtil.showShortToast(basebean.getMessage());
                if(basebean.getCode() == 200) {
                    // Opens MainActivity and then closes this screen, so going back does not
                    // return to the submitted refund form.
                    toClass(this, MainActivity.class);
                    finish();
                }
            });
        });
    }

    @Override
    protected void setData() {
        Connector.refundDetail(this, token, mOrderId, s -> {
            LogUtil.e("退单详情：" + s);
            RefundDetailBean bean = new Gson().fromJson(s, RefundDetailBean.class);
            // On any code other than 200, the product views keep their layout defaults and only
            // the server message is shown.
            if (bean.getCode() == 200) {
                tvName.setText(bean.getData().getProduct_name() + "");
                tvPrice.setText("单价：¥" + bean.getData().getTotalmoney());
                tvCount.setText("购买数量：" + bean.getData().getNum());
                tvContactName.setText("联系人：        "+bean.getData().getOrder_fullname());
                tvContactMobile.setText("联系电话：        "+bean.getData().getOrder_mobile());
                // The corner radius is 6 dp converted to pixels, applied to all four corners of
                // the product picture.
                Glide.with(this)
                        .load(bean.getData().getProduct_pic())
                        .bitmapTransform(new RoundedCornersTransformation(this, UIhelper.dp2px(6), 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(ivHead);
            } else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_refund;
    }
}
