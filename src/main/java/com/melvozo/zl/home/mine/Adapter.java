/*
 * Binds each friend-list row. The avatar loads as a centre-cropped circle, with the placeholder
 * image shown both while loading and on error. The nickname and level go into fixed views. The
 * type string given to the constructor decides how the count line and the phone line look. That
 * type is fixed for the adapter's life, so one instance shows one kind of list.
 */
package com.melvozo.zl.home.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.data.FriendData;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class Adapter extends BaseQuickAdapter<FriendData.DataBean.ListBean, BaseViewHolder> {
    private String mFriendType;

    public Adapter(String type, @Nullable List<FriendData.DataBean.ListBean> data) {
        super(R.layout.friend_item, data);
        mFriendType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendData.DataBean.ListBean item) {

        ImageView head = helper.getView(R.id.head);
        Glide.with(App.content).load(item.getAvatar()).placeholder(R.mipmap.img_head_placeholder)
                .error(R.mipmap.img_head_placeholder).bitmapTransform(new CenterCrop(App.content),
                new CropCircleTransformation(App.content)).into(head);
        helper.setText(R.id.name, item.getNickname())
                .setText(R.id.type, item.getLevel());
        // Only type "3" shows tv_phone, and it words the count as direct members ("直属…人"). Types
        // "1" and "2" show purchased orders ("已购…单") and keep the phone hidden. Any other type
        // leaves both views as the recycled row had them.
        switch (mFriendType) {
            case "1":
                helper.setText(R.id.num, "已购" + item.getOrder_count() + "单");
                helper.getView(R.id.tv_phone).setVisibility(View.GONE);
                break;
            case "2":
                helper.setText(R.id.tv_phone, item.getMobile())
                        .setText(R.id.num, "已购" + item.getOrder_count() + "单");
                helper.getView(R.id.tv_phone).setVisibility(View.GONE);
                break;
            case "3":
                helper.setText(R.id.num, "直属" + item.getOrder_count() + "人")
                        .setText(R.id.tv_phone, item.getMobile());
                helper.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
                break;
        }
    }
}
