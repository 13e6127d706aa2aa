/*
 * Shows the under-review screen after a real-name submission, with back and a link into
 * MainActivity.
 */
package com.melvozo.zl.certification;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.utils.rwf.ClickFilter;

/**
 * 审核中
 */
public class AuthingActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_jump)
    TextView tvJump;

    @Override
    protected int setLayout() {
        return R.layout.activity_authing;
    }

    @Override
    protected void setView() {
        title.setText("审核中");
        // Back only finishes this screen.
        back.setOnClickListener(v -> finish());
        tvJump.setOnClickListener(v -> {
            if (!ClickFilter.filter()) {
                return;
            }
            // MainActivity gets intentPos 0 in the bundle; taps rejected by ClickFilter never get
            // here.
            Bundle bundle = new Bundle();
            bundle.putInt("intentPos", 0);
            toClass(AuthingActivity.this, MainActivity.class, bundle);
        });
    }

    @Override
    protected void setData() {

    }
}
