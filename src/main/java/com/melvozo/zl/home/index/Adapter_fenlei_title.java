/*
 * Renders category names as title rows. The row whose category id equals caseId is drawn in
 * text_33 with fake bold, and every other row is drawn in text_66 without bold.
 */
package com.melvozo.zl.home.index;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.data.FirstCategoryBean;

import java.util.List;

public class Adapter_fenlei_title extends BaseQuickAdapter<FirstCategoryBean.DataBean, BaseViewHolder> {

    /**
     * Id of the highlighted category, fixed at construction. This class has no setter, so changing
     * the highlight needs a new adapter.
     */
    private int caseId;

    public Adapter_fenlei_title(@LayoutRes int layoutResId, int caseId, @Nullable List<FirstCategoryBean.DataBean> data) {
        super(layoutResId, data);
        this.caseId = caseId;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FirstCategoryBean.DataBean dataBean) {
        baseViewHolder.setText(R.id.name, dataBean.getCate_name());
        // Both branches set color and bold explicitly, because recycled row views keep whatever
        // style the previous item left on them.
        if (caseId == dataBean.getCate_id()) {
            ((TextView) baseViewHolder.getView(R.id.name)).setTextColor(App.content.getResources().getColor(R.color.text_33));
            ((TextView) baseViewHolder.getView(R.id.name)).getPaint().setFakeBoldText(true);
        } else {
            ((TextView) baseViewHolder.getView(R.id.name)).setTextColor(App.content.getResources().getColor(R.color.text_66));
            ((TextView) baseViewHolder.getView(R.id.name)).getPaint().setFakeBoldText(false);
        }
    }
}
