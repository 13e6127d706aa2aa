/*
 * Shows one of several server-provided explanation pages in a WebView, chosen by the integer
 * explainType from the launching Intent. setView maps that type to a title, and setData fetches
 * the HTML for the same type. The HTML is wrapped with CSS that fits content to the screen width
 * before loading.
 */
package com.melvozo.zl.tixian;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.ExplainDetailBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;

public class ExplainActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web)
    WebView web;

    private int mExplainType;

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // -1 marks a missing extra; it matches no title case and is still sent in the content
        // request.
        mExplainType = intent.getIntExtra("explainType", -1);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_explain;
    }

    @Override
    protected void setView() {
        back.setOnClickListener(v -> finish());

        // Unknown types fall to default and keep whatever title the layout sets.
        switch (mExplainType) {
            case 2://服务协议
                title.setText("服务协议");
                break;
            case 3://隐私政策
                title.setText("隐私政策");
                break;
            case 4://商品物流
                title.setText("物流说明");
                break;
            case 5://快递物流
                title.setText("快递商品物流说明");
                break;
            case 6://提现说明
                title.setText("提现说明");
                break;
            case 7://客户说明
                title.setText("客户说明");
                break;
            case 8://消费码规则
                title.setText("消费码说明");
                break;
            case 9://活动规则
                title.setText("活动规则");
                break;
            default:
                break;
        }
    }

    @Override
    protected void setData() {
        getContent();
    }

    private void initContent(String content) {
        web.loadDataWithBaseURL(null,  getNewContent(content), "text/html", "utf-8", null);
    }

    /**
     * 获取内容
     */
    private void getContent() {
        // Only code 200 loads content; any other code shows the server's message and leaves the
        // WebView empty.
        Connector.explainContent(this, mExplainType, result -> {
            LogUtil.d("说明内容：" + result);
            ExplainDetailBean bean = new Gson().fromJson(result, ExplainDetailBean.class);
            if (bean.getCode() == 200) {
                initContent(bean.getData().getContent());
            }else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    // 将html的宽高重置
    private String getNewContent(String htmltext) {
        // Wraps the fragment in a full page whose styles cap sections and body at the screen width
        // and stretch images to full width with auto height, so their aspect ratio is kept; e.g.
        // "<p>a</p>" ends up inside the body element.
        String result = "<html><head>"
                + "<style>section{max-width:100% !important;height:auto !important;}</style>"
                + "<style>body{max-width:100% !important;}</style>"
                + "<style>img{width:100% !important;height:auto !important;align:center;}</style>"
                + "</head><body>"
                + htmltext + "</body></html>";
        LogUtil.e("html:" + result);
        return result;
    }
}
