/*
 * Binds one not-yet-booked order into the noappointment_item row, always showing the product name
 * and order number. Express 2 rows show a booking prompt and a delivery note and hide the overdue
 * icon. Other rows show the first electronic code, a validity range, the overdue icon when endtime
 * is 2, and a tag for that code's status or a view label for orders with several codes.
 */
package com.melvozo.zl.home.center.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.NoAppointmentData;
import com.melvozo.zl.utils.DateUtils;

import java.util.List;

public class NoAdapter extends BaseQuickAdapter<NoAppointmentData.DataBean, BaseViewHolder> {

    public NoAdapter(@Nullable List<NoAppointmentData.DataBean> data) {
        super(R.layout.noappointment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoAppointmentData.DataBean item) {
        TextView goodsName = helper.getView(R.id.goodsname);
        TextView orderCode = helper.getView(R.id.ordercode);
        TextView expendCode = helper.getView(R.id.expendcode);
        TextView validDate = helper.getView(R.id.validdate);
        TextView orderTag = helper.getView(R.id.ordertag);
        ImageView iv_overTime = helper.getView(R.id.iv_overtime);

        // Tag taps go to the owning fragment's child-click listener.
        helper.addOnClickListener(R.id.ordertag);

        goodsName.setText(item.getProduct_name());
        orderCode.setText(item.getOrdernumber());
        if (item.getExpress() == 2) {
            // 发货
            iv_overTime.setVisibility(View.GONE);
            helper.setText(R.id.tv_1, "预约发货：");
            expendCode.setText("去预约");
            validDate.setText("收到商品后，请到订单详情确认收货");
            orderTag.setText("去预约");
        } else {
            // 电子码
            helper.setText(R.id.tv_1, "消费电子码：");
            helper.setText(R.id.validdate, "商品有效期限：" + DateUtils.stampToDate1(item.getStartusetime() * 1000L) + " 至 " + DateUtils.stampToDate1(item.getEndusetime() * 1000L));
            if (item.getEndtime() == 2) {
                iv_overTime.setVisibility(View.VISIBLE);
            } else {
                iv_overTime.setVisibility(View.GONE);
            }
            // Reads the first entry of the code list, so an electronic-code item needs a non-empty
            // code list or get(0) fails.
            expendCode.setText(item.getCode().get(0).getConsume_code());
            // A code_count above 1 makes the tag lead to the full list instead of showing one
            // status. For example, a count of 3 shows the view label, while a count of 1 shows the
            // first code's status label.
            if (item.getCode_count() > 1) {
                orderTag.setText("去查看");
            } else {
                switch (item.getCode().get(0).getStatus()) {
                    case 1:
                        orderTag.setText("去预约");
                        break;
                    case 2:
                        orderTag.setText("已使用");
                        break;
                    case 3:
                        orderTag.setText("已过期");
                        break;
                    case 4:
                        orderTag.setText("冻结");
                        break;
                    default:
                        break;
                }
            }
        }

        // setText returns the holder, so these two calls chain.
        helper.setText(R.id.goodsname, item.getProduct_name()).setText(R.id.ordercode, item.getOrdernumber());
    }
}
