/*
 * Builds one tag per price option for a TagFlowLayout, showing each option's product_property text
 * with exactly one position highlighted. The highlight starts at position 0. setSelectItem moves
 * it and has the layout rebuild every tag, so both the old and the new position are redrawn.
 */
package com.melvozo.zl.details;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvozo.zl.R;
import com.melvozo.zl.data.GoodsDetailsData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class GoodsSkuAdapter extends TagAdapter<GoodsDetailsData.DataBean.PriceBean> {
    /**
     * Index of the highlighted tag; a value outside the list range highlights nothing.
     */
    private int selectItem = 0;
    private Activity context;

    public GoodsSkuAdapter(Activity context, @Nullable List<GoodsDetailsData.DataBean.PriceBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, GoodsDetailsData.DataBean.PriceBean priceBean) {
        // Inflated against parent for its layout params but not attached, because the returned
        // view is added by the layout.
        TextView tv = (TextView) context.getLayoutInflater().inflate(R.layout.guige_item,
                parent, false);
        tv.setText(priceBean.getProduct_property());
        // The selected tag gets the line20 background with white text; every other tag gets line19
        // with #333333 text.
        if (position == selectItem) {
            tv.setBackgroundResource(R.drawable.line20);
            tv.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tv.setBackgroundResource(R.drawable.line19);
            tv.setTextColor(Color.parseColor("#333333"));
        }

        return tv;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataChanged();
    }
}
