/*
 * Dialog-style activity that offers an app update described by the serialized "versionBean" intent
 * extra. Pressing update starts AppDownloadManager, and the manager reports progress back through
 * update(). While downloading, the progress layout2 replaces the info layout1, and the window dims
 * more. A status of 2 hides the cancel button and exits the whole app on back. Status 1 lets
 * cancel close only this screen.
 */
package com.melvozo.zl.update;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.UpdateApkBean;
import com.melvozo.zl.utils.rwf.AppManager;
import com.melvozo.zl.utils.rwf.UIhelper;

public class UpdateDialogActivity extends BaseActivity implements AppDownloadManager.OnUpdateListener {
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.layout_1)
    RelativeLayout layout1;
    @BindView(R.id.update)
    TextView update;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_pb)
    TextView tvPb;
    @BindView(R.id.layout_2)
    LinearLayout layout2;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.content_hint)
    TextView contentHint;
    @BindView(R.id.ll)
    LinearLayout ll;
    private UpdateApkBean.DataBean mVersionBean;
    private AppDownloadManager mDownloadManager;


    @Override
    protected int setLayout() {
        return R.layout.update_dialog;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // setView reads mVersionBean without a null check, so the extra must be present.
        mVersionBean = (UpdateApkBean.DataBean) getIntent().getSerializableExtra("versionBean");

        mDownloadManager = new AppDownloadManager(this);
        mDownloadManager.setUpdateListener(this);
    }

    @Override
    protected void setView() {

        // Each ';'-separated part of the explanation is shown on its own line.
        String msg[] = mVersionBean.getExplain().split(";");
        for (String s : msg) {
            tvContent.append(s + "\n");
        }
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvVersionName.setText("版本：" + mVersionBean.getVersionnumber());

        // Status 2 hides cancel, which leaves update or back (exiting the app) as the only ways
        // out.
        if (mVersionBean.getStatus() == 2) {
            ivCancel.setVisibility(View.GONE);
        } else {
            ivCancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void update(int curPosition, int fileSize) {

        // Percentage of bytes done: 512 of 2048 gives 25.0, and the progress bar gets 25.
        double v = (curPosition * 100.00) / fileSize;
        if (v == -1.0) {
            v = 0;
        }
        pb.setProgress(((int) v));
        tvPb.setText("正在更新 " + UIhelper.formatDouble(v) + "%");


        // When the whole file has arrived, the normal dim level returns and the info layout is
        // shown again.
        if (curPosition == fileSize) {
            setScreenBgBright();
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.update, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update:
                //开始更新
                mDownloadManager.downloadApk(mVersionBean.getUrl(), getResources().getString(R.string.app_name), "更新下载");

                // The window darkens and the progress layout replaces the info layout once the
                // download is started.
                setScreenBgDarken();
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);

                break;
            case R.id.iv_cancel:
                // Any status other than 1 exits the app through AppManager instead of closing this
                // screen.
                if (mVersionBean.getStatus() == 1) {
                    finish();
                } else {
                    AppManager.getAppManager().AppExit(this);
                }
                break;
        }
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // getIntentData creates mDownloadManager, so this null check covers a resume that happens
        // before it exists.
        if (mDownloadManager != null) {
            mDownloadManager.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the progress layout is visible, so a running download cannot be
        // left this way.
        if (layout2.getVisibility() != View.VISIBLE) {
            if (mVersionBean.getStatus() == 2) {
                //强制更新时退出应用
                AppManager.getAppManager().AppExit(this);
            } else {
                finish();
            }
        }
    }

    private void setScreenBgDarken() {
        // 得到要被修改的窗口属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A 0.9 dim during download against 0.6 afterwards, restored by setScreenBgBright.
        lp.dimAmount = 0.9f;
        getWindow().setAttributes(lp);
    }

    private void setScreenBgBright() {
        // 得到要被修改的窗口属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        getWindow().setAttributes(lp);
    }


}
