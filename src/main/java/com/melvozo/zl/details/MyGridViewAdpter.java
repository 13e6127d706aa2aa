/*
 * Fills each row of a list of HotpushBean items with merchant name, product name, price, region, a
 * rounded image and a commission line whose form depends on the user level. The level is read from
 * SPUtils once, when the adapter is created, so a later level change shows only in a new adapter.
 */
package com.melvozo.zl.details;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.data.GoodsDetailsData;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MyGridViewAdpter extends BaseQuickAdapter<GoodsDetailsData.DataBean.HotpushBean, BaseViewHolder> {
    /**
     * Defaults to 1 when no "user_level" is stored; the cast expects the stored value to be an
     * Integer.
     */
    private int level = (Integer) SPUtils.get("user_level", 1);

    public MyGridViewAdpter(List<GoodsDetailsData.DataBean.HotpushBean> datas) {
        super(R.layout.tuijian_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailsData.DataBean.HotpushBean bean) {
        // Both commission values are read for every row, even at level 1 where neither is shown.
        String zigou = bean.getTemp_commission().getZigou();
        String fenxiang = bean.getTemp_commission().getFenxiang();
        // Level 1 shows an empty commission text and hides its hint. Level 2 shows a range, so
        // zigou "3" and fenxiang "5" give "¥3～5". Any other level shows only zigou, giving "¥3".
        if (level == 1) {
            helper.setText(R.id.item_yongjin, "");
        } else if (level == 2) {
            helper.setText(R.id.item_yongjin, "¥" + zigou + "～" + fenxiang);
        } else {
            helper.setText(R.id.item_yongjin, "¥" + zigou);
        }
        helper.setVisible(R.id.tv_yongjin_hint, level != 1);
        // The price text has a space after the yen sign, unlike the commission text; both use the
        // font from UIhelper.getFont.
        helper.setText(R.id.item_name, bean.getMerchant_name())
                .setText(R.id.item_content, bean.getProduct_name())
                .setText(R.id.item_price, "¥ " + bean.getTemp_price())
                .setTypeface(R.id.item_price, UIhelper.getFont(App.content))
                .setTypeface(R.id.item_yongjin, UIhelper.getFont(App.content))
                .setText(R.id.item_address, bean.getRegion());
        // Loads through App.content rather than the row's view, with 5dp rounding on all corners;
        // default_banner is shown while loading and when loading fails.
        Glide.with(App.content).load(bean.getProduct_pic())
                .bitmapTransform(new RoundedCornersTransformation(App.content, UIhelper.dp2px(5), 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.mipmap.default_banner)
                .error(R.mipmap.default_banner)
                .into((ImageView) helper.getView(R.id.item_img));
    }
}
