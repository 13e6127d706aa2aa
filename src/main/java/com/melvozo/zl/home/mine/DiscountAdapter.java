/*
 * Binds one coupon row. The amount, remark and expiry text come from the item, and the
 * constructor's type picks the colour scheme and the rule text. The item's status then decides
 * whether the row is greyed out and whether tv_status stays clickable. Only tv_status is
 * registered for child clicks, and DisCountListFragment handles those.
 */
package com.melvozo.zl.home.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.DiscountListBean;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<DiscountListBean.DataBean, BaseViewHolder> {

    private int mType;

    public DiscountAdapter(@Nullable List<DiscountListBean.DataBean> data,int type) {
        super(R.layout.item_list_discount, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountListBean.DataBean item) {
        ImageView bg = helper.getView(R.id.iv_bg);
        ImageView hint = helper.getView(R.id.iv_hint);
        TextView price = helper.getView(R.id.tv_amount);
        TextView content = helper.getView(R.id.tv_hint);
        TextView time = helper.getView(R.id.tv_time);
        TextView rule = helper.getView(R.id.tv_rule);
        TextView status = helper.getView(R.id.tv_status);
        price.setText("¥" + UIhelper.effectiveDouble(item.getAmount()));
        content.setText(item.getRemark());
        time.setText(item.getExpiredtime() + " 失效");
        // Registering tv_status here is what lets the fragment's child-click listener receive taps
        // on it. Disabling the view further down stops those taps from firing.
        helper.addOnClickListener(R.id.tv_status);

        // Type 1 gets the first colour set and the fixed "满50减5" rule; every other type gets the
        // second set. Both branches replace the remark written into tv_hint above with fixed text.
        if (mType == 1){
            bg.setImageResource(R.mipmap.img_bg_discount_1);
            time.setTextColor(mContext.getResources().getColor(R.color.discount_1));
            rule.setTextColor(mContext.getResources().getColor(R.color.discount_1));
            status.setBackgroundResource(R.drawable.bg_discount_list_1);
            rule.setText("满减券满50减5元");
            content.setText("满减券账户");
        }else {
            bg.setImageResource(R.mipmap.img_bg_discount_2);
            time.setTextColor(mContext.getResources().getColor(R.color.discount_2));
            rule.setTextColor(mContext.getResources().getColor(R.color.discount_2));
            status.setBackgroundResource(R.drawable.bg_discount_list_2);
            rule.setText("无需满减规则 任意使用");
            content.setText("无门槛券 全场通用");
        }
        // Statuses 1, 2, 3 and 5 override the type colours with the grey background and the
        // text_99 colour. This block must therefore run after the type branch.
        if (item.getStatus() == 1 || item.getStatus() == 2 || item.getStatus() == 3 || item.getStatus() == 5) {
            bg.setImageResource(R.mipmap.img_bg_discount_3);
            time.setTextColor(mContext.getResources().getColor(R.color.text_99));
            rule.setTextColor(mContext.getResources().getColor(R.color.text_99));
            status.setBackgroundResource(R.drawable.bg_discount_list_3);
        }

        // Status 0 hides the hint badge and enables the button. Statuses 1 to 3 share one badge
        // image and status 5 uses another; both disable the button. Any other value leaves the
        // hint and the button as the recycled row had them.
        switch (item.getStatus()) {
            case 0:
                hint.setVisibility(View.GONE);
                status.setEnabled(true);
                break;
            case 1:
            case 2:
            case 3:
                status.setEnabled(false);
                hint.setVisibility(View.VISIBLE);
                hint.setImageResource(R.mipmap.img_bg_discount_4);
                break;
            case 5:
                hint.setVisibility(View.VISIBLE);
                hint.setImageResource(R.mipmap.img_bg_discount_5);
                status.setEnabled(false);
                break;
        }
    }
}
