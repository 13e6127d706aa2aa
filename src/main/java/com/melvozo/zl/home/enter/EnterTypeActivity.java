/*
 * Shows a menu of four sign-up kinds and opens the matching screen for each one; back closes the
 * menu. It loads no data, so setData is empty and setView only sets the title.
 */
package com.melvozo.zl.home.enter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.utils.rwf.ClickFilter;

public class EnterTypeActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_enter_shop)
    TextView tvEnterShop;
    @BindView(R.id.tv_enter_bd)
    TextView tvEnterBd;
    @BindView(R.id.tv_enter_city)
    TextView tvEnterCity;
    @BindView(R.id.tv_enter_channel)
    TextView tvEnterChannel;

    @Override
    protected void setView() {
        title.setText("选择类别");
    }

    @Override
    protected void setData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_enter_type;
    }

    @OnClick({R.id.back, R.id.tv_enter_shop, R.id.tv_enter_bd, R.id.tv_enter_city, R.id.tv_enter_channel})
    public void onClick(View view) {
        // Returns without acting whenever ClickFilter.filter() is false.
        if (!ClickFilter.filter()) {
            return;
        }
        // Each option id maps to one activity started through toClass; the back id finishes this
        // screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_enter_shop:
                toClass(this,EnterShopActivity.class);
                break;
            case R.id.tv_enter_bd:
                toClass(this,EnterBDActivity.class);
                break;
            case R.id.tv_enter_city:
                toClass(this,EnterCityActivity.class);
                break;
            case R.id.tv_enter_channel:
                toClass(this,EnterChannelActivity.class);
                break;
        }
    }
}
