/*
 * Renders notice rows with title, content and formatted send time. A status bar's background marks
 * each row as read or unread. setRead lets the click handler flip a row to read locally, so the
 * marker changes without reloading the list.
 */
package com.melvozo.zl.notice;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.NoticeListBean;
import com.melvozo.zl.utils.DateUtils;

import java.util.List;

public class Adapter extends BaseQuickAdapter<NoticeListBean.DataBean.ListBean, BaseViewHolder> {

    public Adapter(@Nullable List<NoticeListBean.DataBean.ListBean> data) {
        super(R.layout.notice_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean.DataBean.ListBean item) {
        helper.setText(R.id.dingdan,item.getMsg_title())
                .setText(R.id.tv_content,item.getMsg_content())
                .setText(R.id.tv_time,DateUtils.stampToDate2(item.getSend_time()*1000L));
        // Any isread value other than 1 counts as unread and gets the orange background.
        if(item.getIsread() == 1){
            helper.getView(R.id.status).setBackgroundResource(R.drawable.line11);
        }else{
            helper.getView(R.id.status).setBackgroundResource(R.drawable.line_11_orange);
        }
    }

    /**
     * position indexes mData, the list the adapter displays, so an out-of-range position throws
     * from List.get. notifyDataSetChanged rebinds every row, not just this one.
     */
    public void setRead(int position){
        mData.get(position).setIsread(1);
        notifyDataSetChanged();
    }

}
