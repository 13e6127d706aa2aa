/*
 * Shows the result of an application in one of two states, chosen by the "status" intent extra: a
 * failure screen that includes the plot name and offers to apply again, or an in-progress
 * confirmation. getIntentData stores the extras, and setView reads them to pick texts, the
 * background image and which layout is visible. setView also sets up the back, rule and re-apply
 * buttons. If setView ran before getIntentData, mStatus would still be 0, and neither state branch
 * would apply.
 */
package com.melvozo.zl.plot;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.tixian.ExplainActivity;
import com.melvozo.zl.utils.rwf.ClickFilter;

public class ApplyStatusActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.choose_plot)
    Button choosePlot;
    @BindView(R.id.tv_fail_reason)
    TextView tvFailReason;
    @BindView(R.id.layout_apply_fail)
    LinearLayout layoutApplyFail;
    @BindView(R.id.layout_applying)
    LinearLayout layoutApplying;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_rule)
    ImageView ivRule;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    /**
     * Holds one of the STATUS_ constants, or -1 when the extra is missing. Any other value skips
     * both branches and leaves both layouts as the XML defines them.
     */
    private int mStatus;
    /**
     * Used only in the failure text. A missing extra would be joined into that text as the string
     * "null".
     */
    private String mPlotName;

    public static final int STATUS_APPLY_FAIL = 1001;
    public static final int STATUS_APPLYING = 1002;

    @Override
    protected void getIntentData() {
        mStatus = getIntent().getIntExtra("status", -1);
        mPlotName = getIntent().getStringExtra("plotName");
    }

    @Override
    protected void setView() {
        back.setOnClickListener(v -> finish());
        ivRule.setOnClickListener(v -> {
            // When ClickFilter.filter() returns false the click is ignored. Both the rule and
            // re-apply buttons share this guard.
            if (!ClickFilter.filter()) {
                return;
            }
            Intent intent = new Intent(this, ExplainActivity.class);
            intent.putExtra("explainType", 9);
            startActivity(intent);
        });
        choosePlot.setOnClickListener(v -> {
            if (!ClickFilter.filter()) {
                return;
            }
            // Opens the application form and finishes this screen, so pressing back from the form
            // does not return to the old result.
            toClass(this, ApplyMasterActivity.class);
            finish();
        });
        // Each branch sets the title, status text and background image, and makes exactly one of
        // the two layouts visible.
        switch (mStatus) {
            case STATUS_APPLY_FAIL:
                title.setText("\u5ba1\u6838\u5931\u8d25");
                tvStatus.setText("\u5ba1\u6838\u5931\u8d25");
                ivBg.setImageResource(R.mipmap.img_apply_fail);
                // The plot name is inserted into the middle of the fixed failure message.
                tvFailReason.setText("\u60a8\u7533\u8bf7\u7684" + mPlotName + "\u5c0f\u533a\u76df\u4e3b\uff0c\u7531\u4e8e\u60a8\u672a\u6ee1\u8db3\u7533\u8bf7\u6761\u4ef6\u6682\u4e0d\u80fd\u6210\u4e3a\u8be5\u5c0f\u533a\u76df\u4e3b\uff0c\u60a8\u4e5f\u53ef\u7ee7\u7eed\u52aa\u529b\u591a\u591a\u5efa\u7acb\u5c5e\u4e8e\u81ea\u5df1\u7684\u8fd0\u8425\u7fa4\uff0c\u6765\u5efa\u7acb\u81ea\u5df1\u7684\u4eba\u8109\u3002");
                layoutApplyFail.setVisibility(View.VISIBLE);
                layoutApplying.setVisibility(View.GONE);
                break;
            case STATUS_APPLYING:
                title.setText("\u63d0\u4ea4\u6210\u529f");
                tvStatus.setText("\u5df2\u6536\u5230\u7533\u8bf7");
                ivBg.setImageResource(R.mipmap.img_applying);
                layoutApplyFail.setVisibility(View.GONE);
                layoutApplying.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void setData() {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_apply_fail;
    }
}
