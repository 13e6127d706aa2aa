/*
 * Binds each address record to one list row: it fills the name, phone and address text, then
 * registers the edit and delete buttons as child-click views. The host screen handles those clicks
 * through the adapter's child-click listener.
 */
package com.melvozo.zl.address;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.AddressData;

import java.util.List;

public class Adapter extends BaseQuickAdapter<AddressData.DataBean, BaseViewHolder> {

    public Adapter(@LayoutRes int layoutResId, @Nullable List<AddressData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressData.DataBean item) {
        // The setters chain on the same holder, so every view for one row is filled before it is
        // shown.
        helper.setText(R.id.name, item.getContact())
                .setText(R.id.tel, item.getMobile())
                .setText(R.id.adr, item.getAddress())
                .addOnClickListener(R.id.bianji)
                .addOnClickListener(R.id.delete);

    }

}
