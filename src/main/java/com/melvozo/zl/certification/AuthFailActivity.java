/*
 * Shows why a real-name check was rejected and lets the user retry it. The auth record comes from
 * the launching intent in getIntentData, and setView reads it to fill the reason line. The retry
 * button opens UnAuthActivity.
 */
package com.melvozo.zl.certification;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.UserAuthBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;

/**
 * 实名认证未通过
 */
public class AuthFailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.addadr)
    RelativeLayout addadr;
    @BindView(R.id.isrenzheng)
    LinearLayout isrenzheng;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.agin)
    RelativeLayout agin;

    /**
     * Auth record from the "authBean" extra; it is null when the launching intent has no such
     * extra.
     */
    private UserAuthBean.DataBean mUserAuthBean;

    @Override
    protected void getIntentData() {
        mUserAuthBean = (UserAuthBean.DataBean) getIntent().getSerializableExtra("authBean");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_is_ren_zheng;
    }

    @Override
    protected void setView() {
        title.setText("实名认证");
        // The reason line is filled only when a record exists and its remark is non-empty;
        // otherwise the layout's own text stays.
        if (mUserAuthBean != null && !TextUtils.isEmpty(mUserAuthBean.getRemark())) {
            reason.setText("驳回原因：" + mUserAuthBean.getRemark());
        }
        back.setOnClickListener(v -> finish());
        // When ClickFilter rejects the tap nothing happens; otherwise the form opens and this
        // screen finishes, so back from the form skips it.
        agin.setOnClickListener(v -> {
            if (!ClickFilter.filter()) {
                return;
            }
            startActivity(new Intent(AuthFailActivity.this, UnAuthActivity.class));
            finish();
        });
    }

    @Override
    protected void setData() {

    }

    /**
     * 请求重新获取实名认证信息
     */
    private void getUserAuthData() {
        // Uses the inherited token; only a 200 code replaces mUserAuthBean, and the reason text
        // already shown is not changed here.
        Connector.getUserAuthData(AuthFailActivity.this, token, false, backInfo -> {
            LogUtil.d("用户实名认证信息：" + backInfo);
            UserAuthBean basebean = new Gson().fromJson(backInfo, UserAuthBean.class);
            int code = basebean.getCode();
            if (code == 200) {
                mUserAuthBean = basebean.getData();
            }
        });
    }
}
