/*
 * Shows a web page in an AgentWeb view and lets that page drive native navigation. The URL and an
 * optional share description arrive through the launching intent. setData loads the page and
 * registers an AndroidInterfaceWeb under "appWeb" with this activity as its callback, so page
 * calls land in the jump, share, update and close methods below. The share button and the share
 * action both depend on the optional description, and back presses step through the page history
 * before the screen closes.
 */
package com.melvozo.zl.home.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.ActivityBean;
import com.melvozo.zl.details.DetailsActivity;
import com.melvozo.zl.details.XinRenGoodsDetialsActivity;
import com.melvozo.zl.home.mine.FriendActivity;
import com.melvozo.zl.shouru.ShouRuActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.WXSharedUtils;
import com.melvozo.zl.utils.net.NetInterface;
import com.melvozo.zl.utils.pop.SharePop;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.yaoqing.YaoqingActivity;

public class WebActivity extends BaseActivity implements AndroidInterfaceWeb.WebJsInterfaceCallback {

    @BindView(R.id.web_layout)
    FrameLayout webLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_share)
    TextView tvShare;

    private AgentWeb mAgentWeb;
    private String url;
    /**
     * Optional share data; when it is absent the share button is hidden and shareWechat does
     * nothing.
     */
    private ActivityBean.DataBean mActivityBean;

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void getIntentData() {
        url = getIntent().getStringExtra("url");
        mActivityBean = (ActivityBean.DataBean) getIntent().getSerializableExtra("activityBean");
    }

    @Override
    protected void setView() {

        back.setOnClickListener(v -> finish());
        tvTitle.setText("活动详情");
        // The button is shown only when the launching intent carried an activityBean, so
        // getIntentData must run before this.
        tvShare.setVisibility(null == mActivityBean ? View.GONE : View.VISIBLE);
        tvShare.setOnClickListener(v -> {
            if (!ClickFilter.filter()) return;
            shareWechat();
        });
    }

    @Override
    protected void setData() {
        LogUtil.d("url:" + url);
        // Both -1 values are MATCH_PARENT, so the web view fills webLayout.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        // Registered under "appWeb", so page scripts reach the bridge as appWeb.invokeNative(name,
        // arg).
        mAgentWeb.getJsInterfaceHolder().addJavaObject("appWeb", new AndroidInterfaceWeb(mAgentWeb, this,this));
    }
    @Override
    public void jumpToXRDetail(String id) {
        Intent intent = new Intent(this, XinRenGoodsDetialsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void jumpToGoodsDetail(String id) {
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void jumpToFriend() {
        Bundle bundle = new Bundle();
        bundle.putString("friendtype", "3");
        bundle.putString("friendtitle", "直属好友");
        toClass(this, FriendActivity.class, bundle);
    }

    @Override
    public void jumpToHot() {
        // The "intentPos" extra tells MainActivity which position to show: 1 here, and 0 in
        // jumpHome, which also passes on the type that the page supplied.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("intentPos", 1);
        startActivity(intent);
    }

    @Override
    public void jumpHome(int type) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("intentPos", 0);
        intent.putExtra("activityType", type);
        startActivity(intent);
    }

    @Override
    public void invite() {
        toClass(this, YaoqingActivity.class);
    }

    @Override
    public void jumpCommission() {
        // 推广佣金
        toClass(this, ShouRuActivity.class);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void update() {
        // Opens another instance of this screen on the upgrade page with the token in its query
        // string. The share description points at the same page without that query, so shared
        // links carry no type or token parameter.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/cultivateTeam.html?type=android&token=" + token);
        ActivityBean.DataBean aBean = new ActivityBean.DataBean();
        aBean.setHead("【升级做老板】");
        aBean.setUrl( NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/cultivateTeam.html");
        aBean.setTitle("团队升级，运营奖励查看团队数据，寻找属于你的千里马！");
        intent.putExtra("activityBean", aBean);
        startActivity(intent);
    }

    @Override
    public void shareWechat() {
        // With no share data there is nothing to share, so calls from the button or from the page
        // "share" action are dropped.
        if (mActivityBean == null) return;
        final SharePop pop = new SharePop(this);
        pop.showPopupWindow();

        pop.findViewById(R.id.share_haoyou).setOnClickListener(v -> {
            if (!ClickFilter.filter()) return;
            pop.dismiss();
            // The logo is decoded when the button is clicked and used as the share thumbnail;
            // share_haoyou passes 2 as the last shareLink argument and share_pengyouquan passes 1.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            WXSharedUtils.shareLink(mActivityBean.getUrl(), mActivityBean.getHead(),
                    mActivityBean.getTitle(), thumb, 2);
        });

        pop.findViewById(R.id.share_pengyouquan).setOnClickListener(v -> {
            if (!ClickFilter.filter()) return;
            pop.dismiss();
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            WXSharedUtils.shareLink(mActivityBean.getUrl(), mActivityBean.getHead(),
                    mActivityBean.getTitle(), thumb, 1);
        });
    }

    @Override
    public void onBackPressed() {
        // mAgentWeb is set in setData, so this assumes the page was loaded. While the WebView has
        // history, back returns to the previous page instead of closing the screen.
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            finish();
        }
    }
}
