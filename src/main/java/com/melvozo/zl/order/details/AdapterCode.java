/*
 * Renders the consume codes of an order's details as list rows. Each row shows the code text and a
 * status label. The label's text, text colour and background come from the item's consume_status
 * and, when reservation is 1, also from consume_type. Taps on the QR code image and on the status
 * label go to the adapter's child click listener.
 */
package com.melvozo.zl.order.details;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.OrderDetalsData;

import java.util.List;

public class AdapterCode extends BaseQuickAdapter<OrderDetalsData.DataBean.CodeBean, BaseViewHolder> {

    /**
     * Set once in the constructor; only the value 1 selects the reservation styling, and any other
     * value selects the plain one.
     */
    private int reservation;

    public AdapterCode(@LayoutRes int layoutResId, @Nullable List<OrderDetalsData.DataBean.CodeBean> data,int reservation) {
        super(layoutResId, data);
        this.reservation = reservation;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderDetalsData.DataBean.CodeBean item) {
        // Registered on every bind so the adapter's child click listener gets taps on these two
        // views in each row.
        helper.addOnClickListener(R.id.iv_qrcode);
        helper.setText(R.id.item_code, item.getConsume_code());
        helper.addOnClickListener(R.id.item_codetag);
        TextView body = helper.getView(R.id.item_codetag);
        // A status outside 1 to 4 matches no branch in either mode and leaves the label as it was,
        // which for a recycled row is the previous item's state.
        if(reservation == 1) {
            // Status 1 first gets the unused label. A consume_type of 2 or 1 then replaces that
            // text with reserved or not reserved, and any other type keeps the unused label.
            if(item.getConsume_status() == 1) {//未使用
                body.setText("未使用");
                body.setTextColor(mContext.getResources().getColor(R.color.white));
                body.setBackgroundResource(R.drawable.line27);
                if(item.getConsume_type() == 2) {//已预约
                    body.setText("已预约");
                    body.setTextColor(mContext.getResources().getColor(R.color.white));
                    body.setBackgroundResource(R.drawable.line27);
                }else if(item.getConsume_type() == 1) {//未预约
                    body.setText("未预约");
                    body.setTextColor(mContext.getResources().getColor(R.color.white));
                    body.setBackgroundResource(R.drawable.line27);
                }
            }else if(item.getConsume_status() == 2) {//已使用
                body.setText("已使用");
                body.setTextColor(mContext.getResources().getColor(R.color.white));
                body.setBackgroundResource(R.drawable.line27);
            }else if(item.getConsume_status() == 3) {//已过期
                body.setText("已过期");
                body.setTextColor(mContext.getResources().getColor(R.color.white));
                body.setBackgroundResource(R.drawable.line26);
            }else if(item.getConsume_status() == 4) {//已冻结
                body.setText("已冻结");
                body.setTextColor(mContext.getResources().getColor(R.color.white));
                body.setBackgroundResource(R.drawable.line26);
            }
        }else {
            // In the plain mode, status 1 is drawn as dark text on a white colour resource instead
            // of a drawable.
            if(item.getConsume_status() == 1) {//未使用
                body.setText("未使用");
                body.setTextColor(mContext.getResources().getColor(R.color.text_33));
                body.setBackgroundResource(R.color.white);
            }else if(item.getConsume_status() == 2) {//已使用
                body.setText("已使用");
                body.setTextColor(mContext.getResources().getColor(R.color.text_33));
                body.setBackgroundResource(R.drawable.line27);
            }else if(item.getConsume_status() == 3) {//已过期
                body.setText("已过期");
                body.setTextColor(mContext.getResources().getColor(R.color.white));
                body.setBackgroundResource(R.drawable.line26);
            }else if(item.getConsume_status() == 4) {//已冻结
                body.setText("已冻结");
                body.setTextColor(mContext.getResources().getColor(R.color.white));
                body.setBackgroundResource(R.drawable.line26);
            }
        }

    }
}
