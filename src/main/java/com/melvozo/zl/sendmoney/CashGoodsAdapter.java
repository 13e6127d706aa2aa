/*
 * Binds product list entries to rows of a quick-adapter list, all rows using one layout. Each row
 * loads the product picture with rounded corners, shows the name, a struck-through sale price and
 * a bought-count hint, and sets a progress bar to the share of stock already bought. Taps on the
 * buy button are registered as child clicks, so the host list's child-click listener receives
 * them.
 */
package com.melvozo.zl.sendmoney;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.CashHomeBean;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CashGoodsAdapter extends BaseQuickAdapter<CashHomeBean.DataBean.ProductlistBean, BaseViewHolder> {

    public CashGoodsAdapter(@Nullable List<CashHomeBean.DataBean.ProductlistBean> data) {
        // Every row inflates the same item layout; the list itself may be passed as null.
        super(R.layout.item_list_cash_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashHomeBean.DataBean.ProductlistBean item) {
        Glide.with(mContext)
                .load(item.getProduct_pic())
                .bitmapTransform(new RoundedCornersTransformation(mContext, UIhelper.dp2px(10), 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.mipmap.default_banner)
                .error(R.mipmap.default_banner)
                .into((ImageView) helper.getView(R.id.iv_goods));

        // Registers tv_buy with the adapter's child-click mechanism instead of handling the tap
        // here.
        helper.addOnClickListener(R.id.tv_buy);
        helper.setText(R.id.tv_goods_name, "" + item.getProduct_name())
                .setText(R.id.tv_market_price, "¥" + item.getPrice_sale())
                .setText(R.id.tv_pb_hint, "已抢" + item.getProduct_buynum() + "份");
        TextView tvMarketPrice = helper.getView(R.id.tv_market_price);
        // ORs the strike-through flag into the existing paint flags so other paint settings are
        // kept.
        tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        ProgressBar pb = helper.getView(R.id.pb);

        // Integer percentage computed by multiplying before dividing: 3 bought of 8 gives 300 / 8
        // = 37, whereas dividing first would give 0. A total of zero is checked first to avoid
        // division by zero.
        pb.setProgress(item.getProduct_totalnum() == 0 ? 0 : item.getProduct_buynum() * 100 / item.getProduct_totalnum());
    }
}
