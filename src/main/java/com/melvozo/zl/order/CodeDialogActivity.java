/*
 * Shows the order's codes from the "codeData" extra in a list titled with their count, and handles
 * every tap on a row's child views in one listener. A QR icon tap builds a merchant verification
 * URL for that code and shows it as a QR bitmap in a centered dialog of fixed size. A tag tap acts
 * only when the "reservation" extra is 1, choosing StoreInfoActivity or AppointmentSuccessActivity
 * from the code's consume status and type. Nothing is fetched; all data comes from the launching
 * intent.
 */
package com.melvozo.zl.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.OrderDetalsData;
import com.melvozo.zl.home.center.AppointmentSuccessActivity;
import com.melvozo.zl.home.center.StoreInfoActivity;
import com.melvozo.zl.order.details.AdapterCode;
import com.melvozo.zl.utils.QRCodeUtil;
import com.melvozo.zl.utils.net.NetInterface;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的全部消费码（支付结果页“查看剩余消费码”）。点二维码看大图；预约商品点标签去预约或查看预约。
 */
public class CodeDialogActivity extends BaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Never null after getIntentData. An absent extra becomes an empty list, so the title shows a
     * count of 0 and the list has no rows.
     */
    private List<OrderDetalsData.DataBean.CodeBean> mCodeList;
    /**
     * -1 when the extra is absent, and -1 never equals 1, so tag taps then do nothing. The same
     * value is also handed to AdapterCode.
     */
    private int reservation;
    /**
     * Passed on as text by concatenating with an empty string; for example, 57 is sent as "57".
     */
    private int orderId;
    private AdapterCode adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_code_dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void getIntentData() {
        // The cast does not check element types, so the sender must put a list of CodeBean under
        // "codeData".
        mCodeList = (List<OrderDetalsData.DataBean.CodeBean>) getIntent().getSerializableExtra("codeData");
        if (mCodeList == null) {
            mCodeList = new ArrayList<>();
        }
        reservation = getIntent().getIntExtra("reservation", -1);
        orderId = getIntent().getIntExtra("orderid", -1);
    }

    @Override
    protected void setView() {
        // The count is taken from the list at launch; for example, three codes give 消费码（3）.
        tvTitle.setText("消费码（" + mCodeList.size() + "）");
        ivCancel.setOnClickListener(v -> finish());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterCode(R.layout.ordercodeitem, mCodeList, reservation);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // A tap is dropped whenever ClickFilter.filter returns false, before any lookup or
            // navigation.
            if (!ClickFilter.filter()) return;
            // The row is read through the adapter field, which is assigned before the listener is
            // registered.
            OrderDetalsData.DataBean.CodeBean codeBean = adapter.getItem(position);
            if (view.getId() == R.id.item_codetag && reservation == 1) {
                // 未预约的到店码去预约，已预约的查看预约信息
                if (codeBean.getConsume_status() == 1 && codeBean.getConsume_type() == 1) {
                    Intent intent = new Intent(CodeDialogActivity.this, StoreInfoActivity.class);
                    intent.putExtra("orderid", "" + orderId);
                    intent.putExtra("code", codeBean.getConsume_code());
                    startActivity(intent);
                }
                // This is a separate check, not an else branch. A code of type 2 opens only the
                // appointment page, and a code of type 1 opens the store page only when its status
                // is also 1.
                if (codeBean.getConsume_type() == 2) {
                    Intent intent = new Intent(CodeDialogActivity.this, AppointmentSuccessActivity.class);
                    intent.putExtra("code", codeBean.getConsume_code());
                    startActivity(intent);
                }
            }
            // The QR check does not depend on reservation, so any order's code can show its QR.
            if (view.getId() == R.id.iv_qrcode) {
                showQrCode(codeBean.getConsume_code());
            }
        });
        recycler.setAdapter(adapter);
    }

    /**
     * 商家扫码核销页的二维码
     */
    private void showQrCode(String code) {
        // The code goes in as the consumerCode query parameter of a page under the base URL held
        // by NetInterface. The path is appended directly after mainurl.
        String url = NetInterface.getInstance().mainurl + "wechat_html/page/merchant/merchantVerification.html?consumerCode=" + code;
        // Both sides of the QR bitmap use UIhelper.dp2px(100). The dialog window is sized
        // separately below.
        Bitmap qrcode = QRCodeUtil.createQRCodeBitmap(url, UIhelper.dp2px(100), UIhelper.dp2px(100));
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View contentView = getLayoutInflater().inflate(R.layout.layout_qrcode, null);
        ImageView ivQrCode = contentView.findViewById(R.id.iv);
        ivQrCode.setImageBitmap(qrcode);
        alertDialog.setView(contentView);
        // The dialog is shown before its window attributes are changed, because showing it applies
        // the dialog's own default size and would replace earlier settings.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // getWindow can return null; the dialog then keeps its default size and position.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) UIhelper.dip2px(250);
            params.height = (int) UIhelper.dip2px(260);
            window.setAttributes(params);
        }
    }

    @Override
    protected void setData() {

    }
}
