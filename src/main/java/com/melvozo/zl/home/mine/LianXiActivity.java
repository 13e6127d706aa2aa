/*
 * Static contact screen. setView only sets the title text, and setData does nothing. The back
 * icon, wired by the binder to onViewClicked, finishes the activity.
 */
package com.melvozo.zl.home.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;

public class LianXiActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int setLayout() {
        return R.layout.activity_lian_xi;
    }

    @Override
    protected void setView() {
       title.setText("联系我们");
    }

    @Override
    protected void setData() {

    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
