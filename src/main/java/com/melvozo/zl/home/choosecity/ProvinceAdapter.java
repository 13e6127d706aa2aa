/*
 * Shows the province column and keeps one checked row drawn as selected and bold; tapping a
 * province in the activity updates it.
 */
package com.melvozo.zl.home.choosecity;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.OpenCityBean;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<OpenCityBean.DataBean, BaseViewHolder> {

    /**
     * Checked row index; it defaults to the first province until setCheck moves it.
     */
    private int mCurrCheck = 0;

    public ProvinceAdapter(@Nullable List<OpenCityBean.DataBean> data) {
        super(R.layout.item_list_choose_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCityBean.DataBean item) {
        TextView tv = helper.getView(R.id.tv_city);
        tv.setText(item.getText());
        tv.setSelected(mCurrCheck == helper.getLayoutPosition());
        tv.getPaint().setFakeBoldText(helper.getLayoutPosition() == mCurrCheck);
    }

    public void setCheck(int pos) {
        mCurrCheck = pos;
        // A full refresh is used because both the old and the new checked rows need rebinding.
        notifyDataSetChanged();
    }

    public int getCheckPosiotion() {
        return mCurrCheck;
    }

    public OpenCityBean.DataBean getCheckItem() {
        // Fails with an index error on an empty list or an out-of-range check.
        return mData.get(mCurrCheck);
    }
}
