/*
 * Binds each first-level category to a row by loading its icon into R.id.icon with Glide and
 * writing its name into R.id.name.
 */
package com.melvozo.zl.home.index;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.data.FirstCategoryBean;

import java.util.List;

public class Adapter_fenlei extends BaseQuickAdapter<FirstCategoryBean.DataBean, BaseViewHolder> {

    public Adapter_fenlei(@LayoutRes int layoutResId, @Nullable List<FirstCategoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FirstCategoryBean.DataBean dataBean) {
        ImageView icon = baseViewHolder.getView(R.id.icon);
        // Loads through the context held in App.content rather than one taken from the row's view.
        Glide.with(App.content).load(dataBean.getCate_icon()).into(icon);
        baseViewHolder.setText(R.id.name, dataBean.getCate_name());

    }
}
