/*
 * Supplies TagFlowLayout tags for a goods item's shops, one text tag per ShopBean. The tag at
 * selectItem is drawn highlighted and the rest greyed. setSelectItem moves the highlight and asks
 * the layout to redraw.
 */
package com.melvozo.zl.details;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melvozo.zl.R;
import com.melvozo.zl.data.GoodsDetailsData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class multiShopAdapter extends TagAdapter<GoodsDetailsData.DataBean.DetailsBean.ShopBean> {

    /**
     * Starts at 0, so the first shop is highlighted before any selection; a value outside the list
     * highlights none.
     */
    private int selectItem = 0;
    private Activity context;
    /**
     * Applies to every tag alike: with shopcount 3 each name gets the suffix, with 1 or 0 none
     * does.
     */
    private int shopcount;

    public multiShopAdapter(Activity context, List<GoodsDetailsData.DataBean.DetailsBean.ShopBean> shop, int shopcount) {
        super(shop);
        this.context = context;
        this.shopcount = shopcount;
    }

    @Override
    public View getView(FlowLayout parent, int position, GoodsDetailsData.DataBean.DetailsBean.ShopBean shopBean) {
        // The cast requires the root of guige_item to be a TextView.
        TextView viewById = (TextView) context.getLayoutInflater().inflate(R.layout.guige_item, parent, false);
        // Mark merchants that serve several shops with a "multi-store" suffix
        viewById.setText(new StringBuilder().append(shopBean.getMerchant_name())
                .append(shopcount > 1 ? "+\u591a\u5e97\u901a\u7528" : "").toString());

        if (position == selectItem) {
            viewById.setBackgroundResource(R.drawable.line20);
            viewById.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            viewById.setBackgroundResource(R.drawable.line19);
            viewById.setTextColor(Color.parseColor("#999999"));
        }
        return viewById;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        // Without this call the old highlight stays until the layout rebuilds its tags.
        notifyDataChanged();
    }
}
