/*
 * Shows the city column of the picker and keeps one checked row, which it draws as selected and
 * bold.
 */
package com.melvozo.zl.home.choosecity;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.OpenCityBean;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<OpenCityBean.DataBean.ChildrenBeanX, BaseViewHolder> {

    /**
     * Position of the checked row; it starts at 0, so the first city is highlighted as soon as the
     * list is shown.
     */
    private int mCurrPos = 0;

    public CityAdapter(@Nullable List<OpenCityBean.DataBean.ChildrenBeanX> data) {
        super(R.layout.item_list_choose_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCityBean.DataBean.ChildrenBeanX item) {
        TextView tv = helper.getView(R.id.tv_city);
        tv.setText(item.getText());
        tv.setSelected(helper.getLayoutPosition() == mCurrPos);
        tv.getPaint().setFakeBoldText(helper.getLayoutPosition() == mCurrPos);
    }

    public void setCheck(int pos) {
        mCurrPos = pos;
        // The whole list is refreshed so that the previously checked row is also redrawn as
        // unchecked.
        notifyDataSetChanged();
    }

    public int getCheckPosiotion() {
        return mCurrPos;
    }

    public OpenCityBean.DataBean.ChildrenBeanX getCheckItem() {
        // Throws if the list is empty or the stored position is past its end.
        return mData.get(mCurrPos);
    }
}
