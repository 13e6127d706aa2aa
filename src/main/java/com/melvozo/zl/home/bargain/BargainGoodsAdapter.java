/*
 * Renders bargain goods rows from BargainGoodsBean.DataBean items into item_list_bargain_goods.
 * For each row, convert() loads the product picture, fills the text fields and shows or hides the
 * location block. It also strikes through the market price.
 */
package com.melvozo.zl.home.bargain;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.BargainGoodsBean;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BargainGoodsAdapter extends BaseQuickAdapter<BargainGoodsBean.DataBean, BaseViewHolder> {

    public BargainGoodsAdapter(@Nullable List<BargainGoodsBean.DataBean> data) {
        super(R.layout.item_list_bargain_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainGoodsBean.DataBean item) {
        // The corner radius is 8 dp converted to pixels; the placeholder image also serves as the
        // error image when the load fails.
        Glide.with(mContext)
                .load(item.getProduct_pic())
                .bitmapTransform(new RoundedCornersTransformation(mContext, UIhelper.dp2px(8), 0))
                .placeholder(R.mipmap.img_placeholder_banner_home)
                .error(R.mipmap.img_placeholder_banner_home)
                .into((ImageView) helper.getView(R.id.iv_head));
        // The address joins region and distance; with region "X" and distance 3 it reads "X 3KM",
        // and with distance 0 just "X ".
        helper.setText(R.id.tv_address, item.getRegion() + " " + (item.getDistance() == 0 ? "" : (item.getDistance() + "KM")))
                .setText(R.id.tv_sku, "" + item.getProduct_property())
                .setText(R.id.tv_name, "" + item.getProduct_name())

                .setText(R.id.tv_price, "\u00a5" + item.getMin_price()+"/")
                .setText(R.id.tv_market_price, "\u00a5" + item.getPrice_sale())
                .setTypeface(R.id.tv_price, UIhelper.getFont(mContext))
                .setTypeface(R.id.tv_market_price, UIhelper.getFont(mContext))
                .setText(R.id.tv_count, item.getUsernumber() + "人团");
        // Both branches set visibility because rows are recycled, so a row hidden earlier must be
        // shown again for an item that has location data.
        if (TextUtils.isEmpty(item.getRegion()) && item.getDistance() == 0){
            helper.setVisible(R.id.ll_location, false);
        }else {
            helper.setVisible(R.id.ll_location, true);
        }
        TextView marketPrice = helper.getView(R.id.tv_market_price);
        // OR-ing the flag keeps the view's other paint flags, and applying it again on a recycled
        // view changes nothing.
        marketPrice.setPaintFlags(marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
