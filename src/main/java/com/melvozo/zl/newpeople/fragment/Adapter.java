/*
 * Binds each teaching-list entry to an xinshou_tab_item row: Glide loads the entry's picture
 * resource into the image view, and the entry's title goes into the text view. The picture is
 * center-cropped and then given rounded corners, and a default banner shows while it loads or if
 * it fails.
 */
package com.melvozo.zl.newpeople.fragment;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.data.TeachListData;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Adapter extends BaseQuickAdapter<TeachListData.DataBean, BaseViewHolder> {

    public Adapter(@Nullable List<TeachListData.DataBean> data) {
        super(R.layout.xinshou_tab_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachListData.DataBean item) {
        ImageView img=helper.getView(R.id.itme_img);
        Glide.with(App.content)
                .load(item.getPicRes())
                .bitmapTransform(new CenterCrop(App.content),new RoundedCornersTransformation(App.content, UIhelper.dip2px(5),0))
                .placeholder(R.mipmap.default_banner)
                .error(R.mipmap.default_banner)
                .into(img);
        helper.setText(R.id.item_content,item.getTitle());
    }

}
