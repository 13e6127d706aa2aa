/*
 * Collects a mobile number, SMS code and invite code, then signs the user in through
 * Connector.joinVip. sendCode validates the number and disables the code button. A 200 reply
 * starts a 60-second countdown that re-enables the button at the end; any other reply re-enables
 * it at once. A 200 reply to join caches the user fields in SPUtils and posts message 20190301 on
 * EventBus before the activity finishes. onDestroy cancels any running countdown.
 */
package com.melvozo.zl.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.data.UserBean;
import com.melvozo.zl.tixian.ExplainActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.ValidatorUtils;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 加入会员：手机号 + 短信验证码 + 邀请码登录/注册。成功后保存用户信息，回到“我的”页签。
 * 已有用户信息时在顶部显示当前头像和昵称。
 */
public class JoinVIPActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fuwu)
    TextView fuwu;
    @BindView(R.id.yinsi)
    TextView yinsi;
    @BindView(R.id.fatherlayout)
    LinearLayout fatherlayout;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.yaoqingma)
    EditText yaoqingma;
    @BindView(R.id.tel)
    EditText tel;
    @BindView(R.id.recode)
    EditText recode;
    @BindView(R.id.regist)
    TextView regist;
    @BindView(R.id.getcode)
    TextView getCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * 验证码重发倒计时，60 秒
     */
    private CountDownTimer codeTimer;

    @Override
    protected int setLayout() {
        return R.layout.activity_join_vip;
    }

    @Override
    protected void setView() {
        title.setText("加入会员");
        // Reads the name cached by an earlier sign-in. With no name cached, the current-user row
        // stays hidden.
        String name = (String) SPUtils.get("user_name", "");
        if (TextUtils.isEmpty(name)) {
            rlUser.setVisibility(View.GONE);
        } else {
            rlUser.setVisibility(View.VISIBLE);
            tvName.setText(name);
            // dontAnimate shows the avatar without a transition. The placeholder also covers an
            // empty or failing URL.
            Glide.with(this).load((String) SPUtils.get("img_head", ""))
                    .placeholder(R.mipmap.img_head_placeholder)
                    .error(R.mipmap.img_head_placeholder)
                    .dontAnimate()
                    .into(ivHead);
        }
    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.back, R.id.fuwu, R.id.yinsi, R.id.regist, R.id.getcode})
    public void onViewClicked(View view) {
        // A false result from ClickFilter.filter drops the click before any request or navigation.
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.fuwu:
                // The two links open ExplainActivity with explainType 2 or 3.
                toExplain(2);
                break;
            case R.id.yinsi:
                toExplain(3);
                break;
            case R.id.getcode:
                sendCode();
                break;
            case R.id.regist:
                join();
                break;
        }
    }

    private void toExplain(int type) {
        Intent intent = new Intent(this, ExplainActivity.class);
        intent.putExtra("explainType", type);
        startActivity(intent);
    }

    private void sendCode() {
        String mobile = tel.getText().toString().trim();
        // Validation runs before the button is disabled, so an invalid number leaves the button
        // usable.
        if (!ValidatorUtils.isMobile(mobile)) {
            showToast("请输入正确的手机号码！");
            return;
        }
        // Disabling before the request blocks a second send while the reply is pending.
        getCode.setEnabled(false);
        Connector.sendSmsCode(this, mobile, result -> {
            LogUtil.d("发送验证码：" + result);
            Basebean bean = new Gson().fromJson(result, Basebean.class);
            // The server's message is shown for both success and failure.
            ToastUtil.showShortToast(bean.getMessage());
            if (bean.getCode() == 200) {
                startCodeTimer();
            } else {
                getCode.setEnabled(true);
            }
        });
    }

    private void startCodeTimer() {
        // Ticks every second for 60 seconds. Example: with 42600 ms left, integer division gives
        // 42 and the button reads 42s后重发.
        codeTimer = new CountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCode.setText(millisUntilFinished / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                // The button is re-enabled only here or after a failed send, so a successful send
                // keeps it disabled for the full countdown.
                getCode.setEnabled(true);
                getCode.setText("获取验证码");
            }
        };
        codeTimer.start();
    }

    /**
     * 校验顺序：手机号、验证码、邀请码
     */
    private void join() {
        String mobile = tel.getText().toString().trim();
        String code = recode.getText().toString().trim();
        String inviteCode = yaoqingma.getText().toString().trim();
        if (!ValidatorUtils.isMobile(mobile)) {
            showToast("请输入正确的手机号码！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码！");
            return;
        }
        if (TextUtils.isEmpty(inviteCode)) {
            showToast("请输入邀请码！");
            return;
        }
        // Reached only when all three fields pass their checks.
        hideSoftInput();
        Connector.joinVip(this, mobile, code, inviteCode, result -> {
            LogUtil.d("加入会员：" + result);
            // A 200 reply is read as UserBean. Otherwise the same text is parsed again as
            // Basebean, only to get its message.
            UserBean bean = new Gson().fromJson(result, UserBean.class);
            if (bean.getCode() == 200) {
                UserBean.DataBean user = bean.getData();
                // Uses the same keys that MineFragment.getUserData writes, so both screens read
                // one cache.
                SPUtils.put("user_token", "" + user.getToken());
                SPUtils.put("user_level", user.getLevel());
                SPUtils.put("user_record", TextUtils.isEmpty(user.getRecode()) ? "" : user.getRecode());
                SPUtils.put("img_head", user.getAvatar());
                SPUtils.put("user_name", user.getNickname());
                // 各页面收到消息后重新读取 token；首页切到“我的”页签
                Message message = Message.obtain();
                // 20190301 is the code that MineFragment.onEventRefresh reloads on. Message.obtain
                // takes the instance from the system pool.
                message.what = 20190301;
                EventBus.getDefault().post(message);
                // Finishing right after posting returns control to the screen that opened this
                // one.
                finish();
            } else {
                ToastUtil.showShortToast(new Gson().fromJson(result, Basebean.class).getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer stays null until a send succeeds. Cancelling it stops onTick and onFinish from
        // touching the button after destruction.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
