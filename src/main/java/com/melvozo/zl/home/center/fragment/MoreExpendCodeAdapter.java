/*
 * Binds one consume code per row, with a tag label chosen from that code's status.
 */
package com.melvozo.zl.home.center.fragment;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.NoAppointmentData;

import java.util.List;

public class MoreExpendCodeAdapter extends BaseQuickAdapter<NoAppointmentData.DataBean.CodeBean, BaseViewHolder> {

    /**
     * Unlike the other adapters here, the row layout id is passed in by the caller rather than
     * fixed.
     */
    public MoreExpendCodeAdapter(@LayoutRes int layoutResId, @Nullable List<NoAppointmentData.DataBean.CodeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoAppointmentData.DataBean.CodeBean item) {
        helper.setText(R.id.item_code, item.getConsume_code());
        // Status values 1 to 4 each map to one fixed tag label; other values set no tag text.
        switch (item.getStatus()) {
            case 1:
                helper.setText(R.id.item_tag, "去预约");
                break;
            case 2:
                helper.setText(R.id.item_tag, "已使用");
                break;
            case 3:
                helper.setText(R.id.item_tag, "已过期");
                break;
            case 4:
                helper.setText(R.id.item_tag, "冻结");
                break;
            default:
                break;
        }
    }
}
