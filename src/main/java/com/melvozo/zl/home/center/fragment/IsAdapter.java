/*
 * Binds one booked item into the item_is_appoinment row: product name, a code line, a note line, a
 * status tag and an overdue icon. Items with express 2 show their order number and a delivery
 * note. All other items show their electronic code, a validity date range and a label for status 1
 * to 4.
 */
package com.melvozo.zl.home.center.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.NoAppointmentData;
import com.melvozo.zl.utils.DateUtils;

import java.util.List;

public class IsAdapter extends BaseQuickAdapter<NoAppointmentData.DataBean, BaseViewHolder> {

    public IsAdapter(@Nullable List<NoAppointmentData.DataBean> data) {
        super(R.layout.item_is_appoinment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoAppointmentData.DataBean item) {
        ImageView iv_overTime = helper.getView(R.id.iv_overtime);

        helper.setText(R.id.tv_name, item.getProduct_name());
        // Registers ordertag as a child-click target, so taps on it reach the owning fragment's
        // OnItemChildClickListener instead of the row click.
        helper.addOnClickListener(R.id.ordertag);

        if (item.getExpress() == 2) {
            helper.setText(R.id.tv_1, "订单号：");
            helper.setText(R.id.tv_code, item.getOrdernumber());
            helper.setText(R.id.validdate, "收到商品后，请到订单详情确认收货");
            helper.setText(R.id.ordertag, "已使用");
            iv_overTime.setVisibility(View.GONE);
        } else {
            if (item.getEndtime() == 2) {
                iv_overTime.setVisibility(View.VISIBLE);
            } else {
                iv_overTime.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_1, "电子码：");
            helper.setText(R.id.tv_code, item.getConsume_code());
            // Start and end times are treated as seconds. Multiplying by 1000L turns them into
            // milliseconds in long arithmetic, so 1700000000 becomes 1700000000000 without int
            // overflow.
            helper.setText(R.id.validdate, "商品有效期限：" + DateUtils.stampToDate1(item.getStartusetime() * 1000L) + " 至 " + DateUtils.stampToDate1(item.getEndusetime() * 1000L));
            switch (item.getStatus()) {
                case 1:
                    helper.setText(R.id.ordertag, "待使用");
                    break;
                case 2:
                    helper.setText(R.id.ordertag, "已使用");
                    break;
                case 3:
                    helper.setText(R.id.ordertag, "已过期");
                    break;
                case 4:
                    helper.setText(R.id.ordertag, "冻结");
                    break;
                default:
                    break;
            }
        }
    }
}
