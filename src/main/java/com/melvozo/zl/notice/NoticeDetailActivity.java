/*
 * Shows one notice in full. The "msgId" extra is read in getIntentData, and setData sends it to
 * Connector.noticeDetail. The reply's title and content then fill the two text views, or its
 * message is shown as a toast when the code is not 200.
 */
package com.melvozo.zl.notice;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.NoticeDetailBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;

public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private int msgId;

    @Override
    protected void getIntentData() {
        // Becomes -1 when the extra is absent, and that value is still sent with the request.
        msgId = getIntent().getIntExtra("msgId",-1);
    }

    @Override
    protected void setView() {
        back.setOnClickListener(view -> finish());
        title.setText("消息详情");
    }

    @Override
    protected void setData() {
        getDetail(msgId);
    }

    private void getDetail(int msgId){
        Connector.noticeDetail(this, token, msgId, data -> {
            // The raw reply is logged before it is parsed.
            LogUtil.d("消息详情："+data);
            NoticeDetailBean bean = new Gson().fromJson(data,NoticeDetailBean.class);
            if(bean.getCode() == 200){
                tvTitle.setText(bean.getData().getMsg_title());
                tvContent.setText(bean.getData().getMsg_content());
            }else{
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_notice_detail;
    }

}
