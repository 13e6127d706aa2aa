/*
 * Renders group rows from GroupListBean.DataBean items into item_list_bargain_group, in one of
 * three modes fixed at construction. convert() loads the product banner and a circular avatar,
 * then fills price, join count and address text. The item's ugstatus decides the count label and
 * its selected state. The adapter's mode picks which of the two inner layouts is visible and, in
 * the first and third modes, the join button's label.
 */
package com.melvozo.zl.home.bargain;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.GroupListBean;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BargainGroupAdapter extends BaseQuickAdapter<GroupListBean.DataBean, BaseViewHolder> {

    /**
     * Mode from the constructor: 1 shows rl_root1 with "参与拼砍", 2 shows rl_root2 with its own price
     * fields, and 3 shows rl_root1 with "查看商品". Any other value leaves both layouts and tv_join as
     * they were.
     */
    private int mType;
    public BargainGroupAdapter(List<GroupListBean.DataBean> data, int type) {
        super(R.layout.item_list_bargain_group, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupListBean.DataBean item) {
        Glide.with(mContext)
                .load(item.getProduct_compic())
                .bitmapTransform(new RoundedCornersTransformation(mContext, UIhelper.dp2px(8), 0, RoundedCornersTransformation.CornerType.TOP))
                .placeholder(R.mipmap.default_banner)
                .error(R.mipmap.default_banner)
                .into((ImageView) helper.getView(R.id.iv_banner));
        Glide.with(mContext)
                .load(item.getAvatar())
                .placeholder(R.mipmap.img_head_placeholder)
                .error(R.mipmap.img_head_placeholder)
                .bitmapTransform(new CenterCrop(mContext), new CropCircleTransformation(mContext))
                .into((ImageView) helper.getView(R.id.iv_head_img));
        helper.setText(R.id.tv_sku, item.getProduct_property())
                .setText(R.id.tv_address, item.getRegion() + " " + (item.getDistance() == 0 ? "" : (item.getDistance() + "KM")))
                .setText(R.id.tv_head_name, "" + item.getNickname())
                .setText(R.id.tv_join_count, "已有"+item.getJoinnum()+"人参与拼砍")
                .setText(R.id.tv_price,"\u00a5" + item.getMin_price()+"/")
                .setTypeface(R.id.tv_price, UIhelper.getFont(mContext))
                .setTypeface(R.id.tv_market_price, UIhelper.getFont(mContext))
                .setText(R.id.tv_market_price, "\u00a5" + item.getPrice_sale())
                ;
        // Unlike the goods adapter, this hides the address text view itself rather than a
        // surrounding location block.
        if (TextUtils.isEmpty(item.getRegion()) && item.getDistance() == 0){
            helper.setVisible(R.id.tv_address, false);
        }else {
            helper.setVisible(R.id.tv_address, true);
        }
        TextView marketPrice = helper.getView(R.id.tv_market_price);
        marketPrice.setPaintFlags(marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // For each ugstatus, the count text and selected state are set together, so any drawable
        // tied to the selected state matches the label.
        TextView tvCount = helper.getView(R.id.tv_count);
        switch (item.getUgstatus()) {
            case 1:
                // For example, usernumber 5 gives "5人团"; only this open status clears the selected
                // state.
                helper.setText(R.id.tv_count, item.getUsernumber()+"人团");
                tvCount.setSelected(false);
                break;
            case 2:
                helper.setText(R.id.tv_count, "团人数已满");
                tvCount.setSelected(true);
                break;
            case 3:
                // A ugstatus outside 1–3 leaves the count text and selected state from whatever
                // item last used this recycled row.
                helper.setText(R.id.tv_count, item.getUsernumber() + "团已结束");
                tvCount.setSelected(true);
                break;
        }
        RelativeLayout rlRoot1 = helper.getView(R.id.rl_root1);
        RelativeLayout rlRoot2 = helper.getView(R.id.rl_root2);
        switch (mType){
            case 1:
                rlRoot1.setVisibility(View.VISIBLE);
                rlRoot2.setVisibility(View.GONE);
                helper.setText(R.id.tv_join, "参与拼砍");
                break;
            case 2:
                rlRoot1.setVisibility(View.GONE);
                rlRoot2.setVisibility(View.VISIBLE);
                // Mode 2 fills a second set of price views inside rl_root2, because the price
                // views set above sit in the layout this mode hides.
                helper
                        .setTypeface(R.id.tv_price2, UIhelper.getFont(mContext))
                        .setText(R.id.tv_price2,"\u00a5" + item.getMin_price()+"/")
                        .setTypeface(R.id.tv_market_price2, UIhelper.getFont(mContext))
                        .setText(R.id.tv_market_price2, "\u00a5" + item.getPrice_sale())
                        .setText(R.id.tv_join_count2, "已有"+item.getJoinnum()+"人参与拼砍")
                        ;
                TextView marketPrice2 = helper.getView(R.id.tv_market_price2);
                // The second market price needs its own strike-through since it is a separate
                // TextView.
                marketPrice2.setPaintFlags(marketPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case 3:
                rlRoot1.setVisibility(View.VISIBLE);
                rlRoot2.setVisibility(View.GONE);
                helper.setText(R.id.tv_join, "查看商品");
                break;
        }

    }
}
