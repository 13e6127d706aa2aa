/*
 * Binds each GoodsBean.DataBean row with its image, name, price, add date, a collect icon and a
 * commission line whose format depends on the user level. That level is read once from SPUtils
 * when the adapter is built. The share area and the collect icon are only registered here as child
 * clicks, and the host handles them. The host then calls setCollect or cancelCollect, which change
 * the item's postertype and redraw the list so that convert shows the matching icon.
 */
package com.melvozo.zl.home.hot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.data.GoodsBean;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Adapter extends BaseQuickAdapter<GoodsBean.DataBean, BaseViewHolder> {
    /**
     * User level cached at construction from key "user_level", defaulting to 1. A later change in
     * SPUtils is not seen until a new adapter is made.
     */
    private int level;

    public Adapter(@LayoutRes int layoutResId, @Nullable List<GoodsBean.DataBean> data) {
        super(layoutResId, data);
        level = (int) SPUtils.get("user_level", 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean.DataBean item) {
        String zigou = item.getTemp_commission().getZigou();
        String fenxiang = item.getTemp_commission().getFenxiang();

        ImageView imageView = helper.getView(R.id.item_img);
        ImageView fenxiang1 = helper.getView(R.id.fenxiang1);
        ImageView iv_collect = helper.getView(R.id.iv_collect);
        TextView fenxing = helper.getView(R.id.item_fenxiang);
        fenxing.setTypeface(UIhelper.getFont(mContext));
        helper.addOnClickListener(R.id.ll_share);
        helper.addOnClickListener(R.id.iv_collect);

        // Items with sold_out 1 hide the collect icon entirely. Postertype 1 shows the collected
        // icon, and any other value shows the uncollected one.
        iv_collect.setVisibility(item.getSold_out() == 1 ? View.GONE: View.VISIBLE);
        iv_collect.setImageResource(item.getPostertype() == 1 ? R.mipmap.icon_collect : R.mipmap.icon_uncollect);

        if (level == 1) {
            helper.setText(R.id.item_fenxiang, "");
            fenxiang1.setVisibility(View.GONE);
            fenxing.setVisibility(View.GONE);
        } else if (level == 2) {
            // Level 2 shows a range, e.g. zigou "1.5" and fenxiang "3" give "返¥1.5～3". Every level
            // other than 1 and 2 falls to the else branch and shows only zigou.
            helper.setText(R.id.item_fenxiang, "返¥" + zigou + "～" + fenxiang);
            fenxiang1.setVisibility(View.VISIBLE);
            fenxing.setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.item_fenxiang, "返¥" + zigou);
            fenxiang1.setVisibility(View.VISIBLE);
            fenxing.setVisibility(View.VISIBLE);
        }

        Glide.with(App.content).load(item.getProduct_compic())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new RoundedCornersTransformation(App.content, UIhelper.dp2px(3), 0))
                .placeholder(R.mipmap.default_banner)
                .error(R.mipmap.default_banner)
                .into(imageView);

        helper.setText(R.id.item_content, item.getProduct_name())
                .setText(R.id.share_item_jiage, "¥" + item.getTemp_price())
                .setTypeface(R.id.share_item_jiage, UIhelper.getFont(mContext))
                .setText(R.id.item_date, DateUtils.timedate(item.getProduct_addtime() + ""));

    }

    /**
     * 收藏成功
     * @param position
     */
    public void setCollect(int position) {
        // Postertype 1 is the collected state that convert reads; the full redraw makes the icon
        // change.
        mData.get(position).setPostertype(1);
        notifyDataSetChanged();
    }

    /**
     * 取消收藏
     * @param position
     */
    public void cancelCollect(int position) {
        // convert treats 2, like any value other than 1, as uncollected.
        mData.get(position).setPostertype(2);
        notifyDataSetChanged();
    }

}
