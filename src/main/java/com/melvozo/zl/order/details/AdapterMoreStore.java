/*
 * Lists an order's shops by merchant name with one row highlighted. selectItem holds the
 * highlighted position, convert compares each row's adapter position with it, and setSelectItem
 * moves the highlight and redraws every row.
 */
package com.melvozo.zl.order.details;

import android.graphics.Color;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.OrderDetalsData;

import java.util.List;

public class AdapterMoreStore extends BaseQuickAdapter<OrderDetalsData.DataBean.ShopBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first shop is highlighted before any selection is made.
     */
    private int selectItem =0;

    public AdapterMoreStore(@LayoutRes int layoutResId, @Nullable List<OrderDetalsData.DataBean.ShopBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderDetalsData.DataBean.ShopBean item) {
        helper.setText(R.id.item_store, item.getMerchant_name());
        if(helper.getAdapterPosition() == selectItem) {
            helper.setBackgroundRes(R.id.item_store_view, R.drawable.line24);
            helper.setTextColor(R.id.item_store, Color.parseColor("#FFFFFF"));
        }else {
            helper.setBackgroundRes(R.id.item_store_view, R.drawable.line25);
            helper.setTextColor(R.id.item_store, Color.parseColor("#333333"));
        }
    }


    public void setSelectItem(int i) {
        this.selectItem = i;
        // Rebinds all rows so that the old highlight is cleared as well as the new one drawn.
        notifyDataSetChanged();
    }

    public OrderDetalsData.DataBean.ShopBean getSelectItem() {
        // Indexes the current data list directly; with an empty list this throws
        // IndexOutOfBoundsException. After setSelectItem(2), for example, it returns the third
        // shop.
        return getData().get(selectItem);
    }
}
