/*
 * Binds cash and commission records to three row layouts chosen by each record's item type. Type 1
 * is a plain line, type 2 a product sale with buyer and direct seller, and type 3 a product row
 * with the buyer only. The amount text is filled the same way for every type, and the remaining
 * fields are filled per type in convert.
 */
package com.melvozo.zl.shouru.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.AccountCashBean;
import com.melvozo.zl.utils.DateUtils;

import java.util.List;

public class CommissionAdapter extends BaseMultiItemQuickAdapter<AccountCashBean.DataBean, BaseViewHolder> {


    public CommissionAdapter(List<AccountCashBean.DataBean> data) {
        super(data);
        addItemType(1, R.layout.shouru_item);
        addItemType(2, R.layout.shouru_gds_item);
        addItemType(3, R.layout.shouru_return);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountCashBean.DataBean item) {

        TextView view = helper.getView(R.id.tv_commission);
        // The money string is parsed only to pick the styling: "12.5" shows as orange "+12.5",
        // while "0" or "-3" keep their own text in gray.
        if (Double.valueOf(item.getMoney()) > 0) {
            view.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            view.setText("+" + item.getMoney());
        } else {
            view.setTextColor(mContext.getResources().getColor(R.color.text_66));
            view.setText(item.getMoney());
        }

        switch (item.getItemType()) {

            case 1:
                // addtime is in seconds. The 1000L factor makes the product a long in
                // milliseconds, so a value like 1600000000 does not overflow int.
                helper.setText(R.id.title, item.getAction())
                        .setText(R.id.time, DateUtils.stampToDate2(item.getAddtime() * 1000L));

                break;
            case 2:

                helper.setText(R.id.title, item.getAction())
                      .setText(R.id.gds_name, item.getProduct_name())
                      .setText(R.id.buyer_name, "购买人：" + item.getOrder_fullname())
                      .setText(R.id.buyer_phone, "手机号：" + item.getOrder_mobile())
                      .setText(R.id.recoder_name, "直卖人：" + (TextUtils.isEmpty(item.getNickname()) ? "无" : item.getNickname()))
                      .setText(R.id.recoder_phone, "手机号：" + (TextUtils.isEmpty(item.getMobile()) ? "无" : item.getMobile()))
                      .setText(R.id.tv_time, DateUtils.stampToDate2(item.getAddtime() * 1000L))
                        .setText(R.id.count, item.getNum() + "份");
                // Visibility is set in both branches because row views are recycled, so the group
                // icon must be reset for each item.
                if (item.getGrouptype()==1) {
                    helper.getView(R.id.iv_group).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_group).setVisibility(View.GONE);
                }
                break;

            case 3:
                helper.setText(R.id.title, item.getAction())
                      .setText(R.id.gds_name, item.getProduct_name())
                      .setText(R.id.buyer_name, "购买人：" + item.getOrder_fullname())
                      .setText(R.id.buyer_phone, "手机号：" + item.getOrder_mobile())
                      .setText(R.id.tv_time, DateUtils.stampToDate2(item.getAddtime() * 1000L))
                      .setText(R.id.count, item.getNum() + "份");
                // Same reset as in type 2, since recycled type-3 rows keep the icon state of the
                // item they showed before.
                if (item.getGrouptype()==1) {
                    helper.getView(R.id.iv_group).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_group).setVisibility(View.GONE);
                }
                break;
        }
    }

}
