/*
 * Binds each order entry into one list row. convert turns the numeric order status (and, for
 * status 9, the refund status) into a tag label, and decides from the statuses whether the delete
 * icon shows. It then fills the text fields, shows or hides marker views from numeric flags, and
 * picks the time line. Taps on the delete icon are passed on to whatever item-child click listener
 * the host registers.
 */
package com.melvozo.zl.order.fragment;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.OrderListData;
import com.melvozo.zl.utils.DateUtils;

import java.util.List;

public class Adapter extends BaseQuickAdapter<OrderListData.DataBean, BaseViewHolder> {
    public Adapter(@LayoutRes int layoutResId, @Nullable List<OrderListData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListData.DataBean item) {
        // Starting empty means any status outside 0–10 leaves the tag text blank rather than
        // keeping a label from a recycled row.
        String orderType = "";
        switch (item.getOrder_status()) {
            case 0:
                orderType = "订单过期";
                break;
            case 1:
                orderType = "待付款";
                break;
            case 2:
                orderType = "待发货";
                break;
            case 3:
                orderType = "待预约";
                break;
            case 4:
                orderType = "待收货";
                break;
            case 5:
                orderType = "待使用";
                break;
            case 6:
                orderType = "待预约 ";
                break;
            case 7:
                orderType = "已完成";
                break;
            case 8:
                orderType = "已取消";
                break;
            case 9:
                // Refund status 1 and 2 get their own labels. Every other refund value, including
                // 3, falls to the final branch.
                if (item.getOrder_refundstatus() == 1) {
                    orderType = "退款申请中";
                } else if (item.getOrder_refundstatus() == 2) {
                    orderType = "退款驳回";
                }else{
                    orderType = "已退款";
                }

                break;
            case 10:
                orderType = "申请换货";
                break;
        }
        // Only completed or fully refunded orders can be deleted
        if (item.getOrder_status() == 7 || (item.getOrder_status() == 9 && item.getOrder_refundstatus() == 3)) {
            // Visibility is set in both branches because rows are recycled. Without the else, a
            // row reused from a deletable order would keep showing the icon.
            helper.setVisible(R.id.iv_delete, true);
        } else {
            helper.setVisible(R.id.iv_delete, false);
        }
        // The icon is registered on every bind, even when hidden. Taps reach the host's
        // setOnItemChildClickListener, not the row click listener.
        helper.addOnClickListener(R.id.iv_delete);
        helper.setText(R.id.dingdan_item_id, item.getOrder_no())
                .setText(R.id.dingdan_item_tag, orderType)
                .setText(R.id.dingdan_item_num, "X" + item.getNum())
                .setText(R.id.dingdan_item_name, item.getProduct_name())
                .setText(R.id.dingdan_item_address, item.getRegion().trim())
                .setText(R.id.dingdan_item_price, "¥" + item.getOrder_totalfee());
        // Any grouptype of 1 or more shows the group marker, while 0 or less hides it. By
        // contrast, bwc_type below shows its view for any nonzero value, negatives included.
        if (item.getGrouptype() >= 1) {
            helper.getView(R.id.iv_group).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_group).setVisibility(View.GONE);
        }
        if (item.getSettype() == 1) {
            helper.getView(R.id.iv_benefit).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_benefit).setVisibility(View.GONE);
        }
        helper.getView(R.id.tv_meal).setVisibility(item.getBwc_type()==0?View.GONE:View.VISIBLE);
        helper.getView(R.id.tv_qractivity).setVisibility(item.getStoretype() == 1 ? View.VISIBLE : View.GONE);
        // A start time of 0 replaces the validity range with a receipt prompt. Otherwise both
        // timestamps are turned into strings by concatenation and formatted with
        // DateUtils.timeslashData.
        if (item.getStartusetime() == 0) {
            helper.setText(R.id.dingdan_item_time, "收到商品后，请到订单详情点击确认收货");
        } else {
            helper.setText(R.id.dingdan_item_time, "商品有效期：" + DateUtils.timeslashData(item.getStartusetime() + "") + "至" + DateUtils.timeslashData(item.getEndusetime() + ""));
        }
    }
}
