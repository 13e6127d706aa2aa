/*
 * Renders three row kinds from one list of CommonCashBean: helper records with avatar and amount,
 * a coupon row, and wallet entries. Each bean's getItemType value picks the layout registered in
 * the constructor and the branch of convert that fills it. Only the coupon row exposes a child
 * click, on its detail button.
 */
package com.melvozo.zl.sendmoney;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.CommonCashBean;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CashRecordAdapter extends BaseMultiItemQuickAdapter<CommonCashBean, BaseViewHolder> {

    /**
     * Type codes must match the values CommonCashBean.getItemType returns, or the row gets no
     * registered layout.
     */
    public static final int CASH_RECORD = 1;
    public static final int CASH_COUPON = 2;
    public static final int CASH_WALLET = 3;

    public CashRecordAdapter(List<CommonCashBean> beans) {

        super(beans);
        // Each addItemType call maps one type code to the layout inflated for it.
        addItemType(CASH_RECORD, R.layout.item_list_cash_record);
        addItemType(CASH_COUPON, R.layout.item_list_cash_coupon);
        addItemType(CASH_WALLET, R.layout.item_list_cash_wallet);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommonCashBean item) {

        // A type outside the three constants matches no case, so its row is left unbound.
        switch (item.getItemType()) {

            case CASH_RECORD:
                Glide.with(mContext)
                        .load(item.getAvatar())
                        .bitmapTransform(new CropCircleTransformation(mContext), new CenterCrop(mContext))
                        .placeholder(R.mipmap.img_head_placeholder)
                        .error(R.mipmap.img_head_placeholder)
                        .into((ImageView) helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_name, item.getNickname())
                        .setText(R.id.tv_ad, item.getAd())
                        .setText(R.id.tv_money, "帮你获得" + item.getAmount() + "元");
                break;
            case CASH_COUPON:
                helper.setText(R.id.tv_amount, "¥" + item.getEnablebanknote());
                // tv_detail taps go to the host's child-click listener.
                helper.addOnClickListener(R.id.tv_detail);
                break;
            case CASH_WALLET:
                // The "" + prefix turns a null remark or time into the text "null" instead of
                // passing null to setText.
                helper.setText(R.id.tv_title, "" + item.getRemark())
                        .setText(R.id.tv_time, "" + item.getTime())
                        .setText(R.id.tv_price, item.getFlat() + item.getAmount());
                break;
        }

    }
}
