/*
 * Withdrawal screen: setData requests withdraw info (type 1) and initUI shows the balances.
 * Pressing withdraw submits a withdrawal (type 2) when invitees' total spending is at least 50;
 * otherwise a hint dialog copies a share message to the clipboard and opens a share dialog that
 * launches another installed app. One callback handles both request types, classifying the raw
 * response by its text: success reloads the info and shows a success dialog, code 400 shows the
 * server message as a toast, and anything else is parsed as withdraw info. mWithdrawBean is the
 * shared state; until a load fills it, initUI and the withdraw button do nothing.
 */
package com.melvozo.zl.sendmoney;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.data.CashWithdrawBean;
import com.melvozo.zl.shouru.ShouRuActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.Base64utils;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;

public class CashWithdrawActivity extends BaseActivity {

    /**
     * Latest withdraw info from the server; null before the first successful load.
     */
    private CashWithdrawBean.WithdrawBean mWithdrawBean;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_available_money)
    TextView tvAvailableMoney;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;

    @Override
    protected void setView() {
        title.setText("提现");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_cash_withdraw;
    }

    @Override
    protected void setData() {
        // Type 1 loads the info that the rest of the screen depends on.
        withDraw(1);
    }


    private void initUI() {
        if (mWithdrawBean == null) {
            return;
        }
        // Each numeric value is turned into a string with + "" before UIhelper.effectiveDouble
        // formats it.
        tvAllMoney.setText(UIhelper.effectiveDouble(mWithdrawBean.getAccount() + ""));
        tvAvailableMoney.setText(UIhelper.effectiveDouble(mWithdrawBean.getEnablebanknote() + ""));
        tvTotalCost.setText("受邀人已累计消费" + UIhelper.effectiveDouble(mWithdrawBean.getConsumeAll() + "") + "元");
    }

    @OnClick({R.id.back, R.id.btn_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_withdraw:
                if(mWithdrawBean == null) {
                    return;
                }
                // The press is dropped when ClickFilter.filter() returns false.
                if (!ClickFilter.filter()) {
                    return;
                }
                // Spending of 50 or more submits the withdrawal; 49, for example, shows the share
                // hint instead.
                if (mWithdrawBean.getConsumeAll() >= 50) {
                    withDraw(2);
                } else {
                    showWithdrawHint();
                }
                break;
        }
    }

    // type 1 loads the withdraw info, type 2 submits the withdrawal
    private void withDraw(int type) {
        Connector.cashWithdraw(mContext, token, type, s -> {
            LogUtil.e("提现：" + s);
            // Success needs both the code 200 prefix and the success text. A 200 response without
            // that text falls to the last branch and is parsed as withdraw info. The prefix checks
            // assume "code" is the first key in the JSON.
            if (s.startsWith("{\"code\":200") && s.contains("提现成功")) {
                // Reloads the info so the displayed balances follow the withdrawal.
                withDraw(1);
                showWithdrawSuccess();
            } else if (s.startsWith("{\"code\":400")) {
                Basebean basebean = new Gson().fromJson(s, Basebean.class);
                showToast(basebean.getMessage());
            } else {
                CashWithdrawBean withdrawBean = new Gson().fromJson(s, CashWithdrawBean.class);
                // getData may give null, which initUI handles by returning early.
                mWithdrawBean = withdrawBean.getData();
                initUI();
            }
        });
    }

    private void showWithdrawSuccess() {

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.layout_cash_withdraw_success, null);
        dialog.setView(view);

        ImageView ivClose = view.findViewById(R.id.iv_x);
        ivClose.setOnClickListener(v -> dialog.dismiss());
        TextView tvContent = view.findViewById(R.id.tv_content);
        // The amount shown is the available balance held in mWithdrawBean.
        tvContent.setText("恭喜你提现¥" + UIhelper.effectiveDouble(mWithdrawBean.getEnablebanknote() + "") + "，提现金额已发放至你的乐玩账户，快去查看吧~");

        Button btnGo = view.findViewById(R.id.btn_go);
        btnGo.setOnClickListener(v -> {
            dialog.dismiss();
            toClass(mContext, ShouRuActivity.class);
        });

        // Touches outside do not close the dialog; only the close icon or the button does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Window settings are applied after show(); the dialog is 300dp wide, centered, and wraps
        // its content height.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // An empty BitmapDrawable replaces the default dialog background behind the inflated
        // layout.
        window.setBackgroundDrawable(new BitmapDrawable());
        params.width = UIhelper.dp2px(300);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void showWithdrawHint() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.layout_cash_withdraw_hint, null);
        dialog.setView(view);
        ImageView ivClose = view.findViewById(R.id.iv_x);
        ivClose.setOnClickListener(v -> dialog.dismiss());
        Button btnShare = view.findViewById(R.id.btn_share);
        btnShare.setOnClickListener(v -> {
            // The share text is copied first, then this dialog closes and the share dialog opens.
            UIhelper.copyToClipboard(mContext, getShareString());
            dialog.dismiss();
            showShareDialog();
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new BitmapDrawable());
        params.width = UIhelper.dp2px(300);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void showShareDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.layout_cash_share, null);
        dialog.setView(view);
        ImageView ivClose = view.findViewById(R.id.iv_x);
        ivClose.setOnClickListener(v -> dialog.dismiss());
        Button btnShare = view.findViewById(R.id.btn_share);
        btnShare.setOnClickListener(v -> {
            dialog.dismiss();
            openWecaht();
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new BitmapDrawable());
        // The share dialog is narrower, at 260dp.
        params.width = UIhelper.dp2px(260);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private String getShareString() {
        // Falls back to a fixed placeholder when no user record is stored.
        String userRecord = (String) SPUtils.get("user_record", "");
        StringBuilder builder = new StringBuilder();
        builder.append("【帮我点这里】\n")
                .append("https://a.app.qq.com/o/simple.jsp?pkgname=com.melvozo.zl\n")
                .append("我想要免费领取这个商品请帮帮我助力，正在领取千万补贴\n")
                .append("或者长按複制整条信息\n")
                .append("打开【乐玩联盟】一起薅羊毛，瓜分千万红包\n")
                .append("希望你帮帮我，谢谢你啦$")
                .append(Base64utils.encodeToString((TextUtils.isEmpty(userRecord) ? "******" : userRecord) + "|" + token))
                .append("$");
        return builder.toString();
    }

    private void openWecaht() {
        // Null when that package is not installed or has no launch activity; in that case the
        // button does nothing.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            return;
        }
        // Builds a fresh MAIN/LAUNCHER intent for the same component, with NEW_TASK so the other
        // app opens in its own task.
        Intent intent1 = new Intent(Intent.ACTION_MAIN);
        intent1.addCategory(Intent.CATEGORY_LAUNCHER);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.setComponent(intent.getComponent());
        startActivity(intent1);
    }
}
