/*
 * Screen for requesting a cash withdrawal to a bound bank card. The base-class hooks read the
 * available balance from the launching Intent, build the views and fetch the user's card list,
 * which shows either the first card or an empty placeholder. Tapping the card area opens
 * IDBankActivity to pick another card. That choice comes back through onActivityResult and
 * replaces mCurrBank. Submit checks the whole-number amount and the selected card, then sends the
 * request, and a 200 reply opens a blocking dialog that quotes the amount kept in money and closes
 * the screen.
 */
package com.melvozo.zl.tixian;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.bank.IDBankActivity;
import com.melvozo.zl.base.App;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.BankBean;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.ImageUtil;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.melvozo.zl.utils.widget.CustomDialog;
import com.yanzhenjie.permission.AndPermission;

public class BankpayActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_bank_icon)
    ImageView ivBankIcon;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    @BindView(R.id.tv_target_money)
    EditText tvTargetMoney;
    @BindView(R.id.tv_available_money)
    TextView tvAvailableMoney;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tv_wechat_service)
    TextView tvService;
    @BindView(R.id.iv_QR)
    ImageView ivQR;
    /**
     * Balance passed in by the caller, used only for display; the submitted amount is never
     * compared against it.
     */
    private double mAvailableMoney;

    /**
     * Card the withdrawal goes to; null until the card list or the picker supplies one, and submit
     * refuses to proceed while it is null.
     */
    private BankBean.DataBean mCurrBank;
    /**
     * Request code matched in onActivityResult to recognise the reply from the card picker.
     */
    private final int REQUEST_CODE_BANK = 1009;

    /**
     * Amount of the last submit attempt, shared between onClick, which sets it, and showHint,
     * which prints it in the success dialog.
     */
    private int money=0;

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // Defaults to 0 when the caller did not supply the extra, so the label then shows zero.
        mAvailableMoney = intent.getDoubleExtra("availableMoney", 0);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_bankpay;
    }

    @Override
    protected void setView() {
        title.setText("提现到银行卡");
        tvAvailableMoney.setText("可提现金额：" + UIhelper.formatDouble(mAvailableMoney));
        //设置富文本
        setSpan();

        // Saving the service QR image needs storage permission, so the tap first requests it at
        // runtime and shows the save prompt only once it is granted.
        ivQR.setOnClickListener(v-> AndPermission.with(mContext)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    CustomDialog.showDialog(BankpayActivity.this, "保存客服二维码", null, "保存", "取消", true, false, new CustomDialog.IDialogListener() {
                        @Override
                        public void dialogCancelListener(Dialog dialog, View v) {
                            dialog.dismiss();
                        }

                        @Override
                        public void dialogOKListener(Dialog dialog, View v) {
                            dialog.dismiss();
                            UIhelper.showLoadingDialog(BankpayActivity.this);
                            // Decodes the bundled QR image from resources rather than from ivQR,
                            // so the saved file does not depend on what the view currently shows.
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_wechat_service);
                            ImageUtil.saveBitmap(App.content, bitmap);
                            // The loading dialog is closed and the toast shown after a fixed 2000
                            // ms delay posted on the view, not when saveBitmap finishes.
                            tvService.postDelayed(() -> {
                                UIhelper.stopLoadingDialog();
                                ToastUtil.showShortToast("保存成功");
                            }, 2000);
                        }
                    });
                })
                .onDenied(permissions -> {
                    showToast("权限申请失败");
                })
                .start());

        tvTargetMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //不允许出现0开头的字符串
                String trim = s.toString().trim();
                // Strips leading zeros, e.g. "007" becomes "7" and "0" becomes empty; the setText
                // call fires this watcher again, but the new text no longer starts with "0", so
                // the loop ends.
                if (trim.startsWith("0")){
                    String s1 = trim.replaceFirst("^0+", "");
                    tvTargetMoney.setText(s1);
                }
            }
        });

        // Shown each time the screen is built, and both buttons only dismiss it.
        CustomDialog.showDialog(this, "提现请添加客服微信：wxkf00001（已经加过的不重复添加）并向该客服微信号提供以下内容：提现微信号、提现手机号码、真实姓名、提现金额。客服收到信息后会及时审核提现申请", false, new CustomDialog.IDialogListener() {
            @Override
            public void dialogCancelListener(Dialog dialog, View v) {
                dialog.dismiss();
            }

            @Override
            public void dialogOKListener(Dialog dialog, View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void setData() {
        getBankList();
    }


    @OnClick({R.id.back, R.id.rl_bank, R.id.rl_empty, R.id.submit})
    public void onClick(View view) {
        // The click is dropped when ClickFilter.filter() returns false.
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_bank:
            case R.id.rl_empty:
                // Opens the picker in choose mode, passing the current card id when there is one,
                // and expects a card back under REQUEST_CODE_BANK.
                Intent intent = new Intent(this, IDBankActivity.class);
                intent.putExtra("choose", true);
                if (mCurrBank != null) {
                    intent.putExtra("bankId", mCurrBank.getUb_id());
                }
                startActivityForResult(intent, REQUEST_CODE_BANK);
                break;
            case R.id.submit:
                String monString = tvTargetMoney.getText().toString().trim();
                // Reset before parsing so a previous attempt's value never carries over to an
                // empty field.
                money = 0;
                if(!TextUtils.isEmpty(monString)){
                    // Accepts whole numbers only. When the field is empty, money stays 0.
                    money = Integer.valueOf(monString);
                }
                // The checks run in order: card, then zero, then range; e.g. 55 fails because 55 %
                // 10 is 5, 6000 fails the upper bound, and 120 passes.
                if (mCurrBank == null) {
                    ToastUtil.showShortToast("请选择银行卡");
                } else if (money == 0) {
                    ToastUtil.showShortToast("金额不能为零！");
                } else if (money > 5000 || money < 50 || money % 10 != 0) {
                    ToastUtil.showShortToast("提现金额最低50元，最高5000元，并且为10的倍数！");
                } else {
                    // Sends the fixed type 2 and the card id as a string.
                    withdrawApply(2, mCurrBank.getUb_id() + "", money);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or failed picker results are ignored, so the current card stays selected.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_BANK:
                    // A successful result without a card switches the view back to the empty
                    // placeholder and leaves mCurrBank null, which blocks submit.
                    mCurrBank = (BankBean.DataBean) data.getSerializableExtra("bankBean");
                    if (mCurrBank != null) {
                        rlEmpty.setVisibility(View.GONE);
                        rlBank.setVisibility(View.VISIBLE);
                        tvBankName.setText(mCurrBank.getName());
                        tvBankNum.setText(mCurrBank.getNumber());
                        Glide.with(this)
                                .load(mCurrBank.getIcon())
                                .placeholder(R.mipmap.default_banner)
                                .error(R.mipmap.default_banner)
                                .into(ivBankIcon);
                    }else {
                        rlEmpty.setVisibility(View.VISIBLE);
                        rlBank.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * 提现申请
     */
    private void withdrawApply(int type, String bankId, int amount) {
        // Parses the reply as a Basebean; only code 200 counts as success, and any other code
        // shows the server's message as a toast.
        Connector.withdrawApply(this, token, type, bankId, amount, result -> {
            LogUtil.d("申请提现结果：" + result);
            Basebean bean = new Gson().fromJson(result, Basebean.class);
            if (bean.getCode() == 200) {
                showHint();
            } else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    /**
     * 获取用户绑定的银行卡列表
     */
    private void getBankList() {
        // Fetches the bound cards; a non-200 reply is ignored, leaving both layouts as the layout
        // file sets them.
        Connector.BankList(this, token, result -> {
            LogUtil.d("用户银行卡列表：" + result);
            BankBean bean = new Gson().fromJson(result, BankBean.class);
            if (bean.getCode() == 200) {
                if (bean.getData().size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    rlBank.setVisibility(View.GONE);
                } else {
                    //默认显示第一个银行卡
                    rlEmpty.setVisibility(View.GONE);
                    rlBank.setVisibility(View.VISIBLE);
                    // Picks the first card by default, so the user only needs the picker to change
                    // it.
                    mCurrBank = bean.getData().get(0);
                    tvBankName.setText(mCurrBank.getName());
                    tvBankNum.setText(mCurrBank.getNumber());

                    Glide.with(this)
                            .load(mCurrBank.getIcon())
                            .placeholder(R.mipmap.default_banner)
                            .error(R.mipmap.default_banner)
                            .into(ivBankIcon);
                }
            }
        });
    }


    private void showHint() {
        // The timestamp is taken on the device when the dialog opens, not from the server reply.
        String s = DateUtils.stampToDate4(System.currentTimeMillis());
        //提示申请信息
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        View view1 = inflater.inflate(R.layout.dialog_withdraw_success, null);
        TextView textView = view1.findViewById(R.id.tv_content);
        Button button = view1.findViewById(R.id.btn_sure);
        textView.setText("您于" + s + "进行申请提现金额：¥"+money+"，系统1-3个工作日进行发放，如遇周末节假日则顺延发放。");

        button.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        // Touching outside does nothing, and the key listener below returns true for BACK so that
        // key is consumed; the button is the only way out, and it also finishes the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        dialog.setView(view1);
        dialog.show();
    }

    /**
     * 设置span
     */
    private void setSpan() {
        //设置连接文本可点击
        tvService.setMovementMethod(LinkMovementMethod.getInstance());

        // Works on the text the layout already put in tvService, so that text must contain both
        // substrings; indexOf would give -1 otherwise, and setSpan rejects a negative start.
        String s1 = tvService.getText().toString();
        String tixianNum = "wxkf00001";
        String tixianInfo = "提现微信号、提现手机号码、真实姓名、提现金额";
        final int tixianNumStart = s1.indexOf(tixianNum);
        int tixianINfoStart = s1.indexOf(tixianInfo);

        SpannableString ss = new SpannableString(s1);
        // The clickable span copies the service ID to the clipboard; it only receives taps because
        // LinkMovementMethod was set above.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                UIhelper.copyToClipboard(BankpayActivity.this, "wxkf00001");
                ToastUtil.showShortToast("已复制微信客服号，请前往微信添加");
            }

           // Overrides the default link styling so the ID is drawn in the orange text colour with
           // an underline.
           @Override
           public void updateDrawState(@NonNull TextPaint ds) {
               ds.setColor(getResources().getColor(R.color.text_orange));
               ds.setUnderlineText(true);    //设置下划线
           }
       }, tixianNumStart, tixianNumStart + tixianNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The list of details to send is only coloured, not clickable.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_orange)), tixianINfoStart, tixianINfoStart + tixianInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvService.setText(ss);
    }
}
