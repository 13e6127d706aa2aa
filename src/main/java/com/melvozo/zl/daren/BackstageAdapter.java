/*
 * Shows the rows of the expert backstage list, picking a layout from each row's item type. Type 1
 * rows get a round avatar, a level, a name, a relation and an amount. Types 2 and 3 share one
 * layout and differ only in the caption text and in which count is shown. BackstageFragment sets
 * every row's type before the rows reach this adapter.
 */
package com.melvozo.zl.daren;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.BackstageBean;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * description: 达人后台数据适配器
 */
public class BackstageAdapter extends BaseMultiItemQuickAdapter<BackstageBean.DataBean.ListBean, BaseViewHolder> {


    /**
     * Types 2 and 3 are both mapped to backstage_tab2, so that layout must hold every view id used
     * by both branches of convert. A row whose type is not registered here has no layout to
     * inflate.
     */
    public BackstageAdapter(List<BackstageBean.DataBean.ListBean> data) {
        super(data);
        addItemType(BackstageFragment.TYPE_TAB1, R.layout.backstage_tab1);
        addItemType(BackstageFragment.TYPE_TAB2, R.layout.backstage_tab2);
        addItemType(BackstageFragment.TYPE_TAB3, R.layout.backstage_tab2);
    }

    @Override
    protected void convert(BaseViewHolder helper, BackstageBean.DataBean.ListBean item) {

        // Each case only fills views that exist in its own layout. Any other type value falls
        // through and leaves the recycled view showing what it held before.
        switch (item.getItemType()) {
            case BackstageFragment.TYPE_TAB1:
                helper.setTypeface(R.id.tv_money, UIhelper.getFont(mContext));
                // The placeholder stays up while the avatar loads and is kept if the load fails.
                // The circle crop is applied to the loaded bitmap.
                Glide.with(mContext).load(item.getAvatar()).bitmapTransform(new CropCircleTransformation(mContext))
                        .placeholder(R.mipmap.img_head_placeholder).error(R.mipmap.img_head_placeholder)
                        .into((ImageView) helper.getView(R.id.iv_user_head));
                helper.setText(R.id.tv_level_name, item.getLevel())
                        .setText(R.id.tv_user_name, item.getNickname())
                        .setText(R.id.tv_relation, "(" + item.getRelation() + ")")
                        .setText(R.id.tv_money, "¥" + item.getMoney());
                break;
            case BackstageFragment.TYPE_TAB2:
                // The shared layout's caption view R.id.tv is reset on every bind because recycled
                // views may come from either tab. This tab shows the recount value.
                helper.setText(R.id.tv_user_name, item.getNickname())
                        .setText(R.id.tv, "好友直属人数")
                        .setText(R.id.tv_level_name, item.getLevel())
                        .setText(R.id.tv_friend_num, item.getRecount() + "人");
                break;
            case BackstageFragment.TYPE_TAB3:
                // Same layout as type 2, but it shows the childcount value under its own caption.
                helper.setText(R.id.tv_user_name, item.getNickname())
                        .setText(R.id.tv, "好友二级人数")
                        .setText(R.id.tv_level_name, item.getLevel())
                        .setText(R.id.tv_friend_num, item.getChildcount() + "人");
                break;
        }
    }


}
