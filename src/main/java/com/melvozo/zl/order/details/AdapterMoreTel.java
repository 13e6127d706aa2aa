/*
 * Shows each shop of an order as one row with the merchant name and its 400tel number, separated
 * by three spaces. Taps on the row's call view go to the adapter's child click listener.
 */
package com.melvozo.zl.order.details;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.OrderDetalsData;

import java.util.List;

public class AdapterMoreTel extends BaseQuickAdapter<OrderDetalsData.DataBean.ShopBean, BaseViewHolder> {


    public AdapterMoreTel(@LayoutRes int layoutResId, @Nullable List<OrderDetalsData.DataBean.ShopBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderDetalsData.DataBean.ShopBean item) {
        // The click listener is registered on every bind, so the call view of each row, recycled
        // or new, reaches the child click listener.
        helper.setText(R.id.item_store_tel, item.getMerchant_name() + "   " + item.getMerchant_400tel()).addOnClickListener(R.id.call);
    }

}
