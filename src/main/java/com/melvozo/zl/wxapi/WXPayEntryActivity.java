/*
 * Receives WeChat pay callbacks by handing the starting or reused intent to the SDK's handleIntent
 * with this activity as handler. onResp turns a pay response into an EventBus Message and closes
 * the page. An intent the SDK does not handle also closes the page, and requests are ignored.
 */
package com.melvozo.zl.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.melvozo.zl.utils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页：微信客户端支付完成后打开本页，把结果转成 EventBus 消息后关闭。
 * what 1 = 支付成功，what 2 = 支付失败或取消（ConfirmPayActivity、BargainPayActivity、PayResultActivity、
 * DaiFuKuanDetailsActivity 按此跳转支付结果页）。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 与发起支付时 PayReq 使用的 appId 相同
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // 不是微信发来的 intent 时没有回调，直接关闭
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest callback when the existing activity
        // is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.d("微信支付结果：" + baseResp.errCode);
        // Only pay responses post a message; any other response type just closes the page.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Message message = Message.obtain();
            // 0 成功；-1 错误；-2 用户取消，后两者都按支付失败处理
            message.what = baseResp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 2;
            // Posted on the default EventBus; subscribers get only the what code, with no other
            // payload.
            EventBus.getDefault().post(message);
        }
        finish();
    }
}
