/*
 * Shows a passed real-name check: the avatar cut to a circle, the real name and ID number, and a
 * button leading on to IDBankActivity. The name and number come from the auth record in the
 * launching intent. The avatar URL is read from stored preferences, and a fixed URL is used when
 * none is stored. getUserAuthData can swap in a server record but changes only the field.
 */
package com.melvozo.zl.certification;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.bank.IDBankActivity;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.UserAuthBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.SPUtils;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 实名认证通过
 */
public class AuthSuccessActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.agin)
    RelativeLayout agin;

    /**
     * Filled by getIntentData from the "authBean" extra and read without a null check in setView,
     * so this screen must be started with that extra.
     */
    private UserAuthBean.DataBean mUserAuthBean;

    @Override
    protected void getIntentData() {
        mUserAuthBean = (UserAuthBean.DataBean) getIntent().getSerializableExtra("authBean");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_auth_success;
    }

    @Override
    protected void setView() {
        title.setText("实名认证");
        back.setOnClickListener(v -> finish());
        agin.setOnClickListener(v -> {
            if (!ClickFilter.filter()) {
                return;
            }
            toClass(AuthSuccessActivity.this, IDBankActivity.class);
        });

        // Reads the "img_head" preference and falls back to the fixed URL when the key is unset.
        String head = (String) SPUtils.get("img_head",
                "http://oss.example/uploads/idcard/20190510/0ffc72febbf11dae4b54d65a84d9e7fa000b96e3.jpg");
        // The mipmap shows while loading and on error. CenterCrop runs before
        // CropCircleTransformation, so the circle is cut from an image that already fills the
        // square.
        Glide.with(this).load(head).placeholder(R.mipmap.yuan).error(R.mipmap.yuan).bitmapTransform(new CenterCrop(AuthSuccessActivity.this), new CropCircleTransformation(AuthSuccessActivity.this))
                .into(ivHead);

        tvName.setText(mUserAuthBean.getTruename());
        tvCard.setText(mUserAuthBean.getCardno());
    }

    @Override
    protected void setData() {

    }

    /**
     * 请求重新获取实名认证信息
     */
    private void getUserAuthData() {
        Connector.getUserAuthData(AuthSuccessActivity.this, token, false, backInfo -> {
            LogUtil.d("用户实名认证信息：" + backInfo);
            UserAuthBean basebean = new Gson().fromJson(backInfo, UserAuthBean.class);
            int code = basebean.getCode();
            // Any code other than 200 keeps the record from the intent.
            if (code == 200) {
                mUserAuthBean = basebean.getData();
            }
        });
    }
}
