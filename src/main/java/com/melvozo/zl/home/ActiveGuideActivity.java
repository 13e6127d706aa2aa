/*
 * Shows one of three guide images, chosen by the integer "actType" intent extra, over a darkened
 * background, and closes when the button is tapped.
 */
package com.melvozo.zl.home;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;

public class ActiveGuideActivity extends BaseActivity {
    /**
     * Stays -1 when the extra is missing, and setView then hides the image.
     */
    private int actType = -1;
    @BindView(R.id.btn_ok)
    ImageView btnOk;
    @BindView(R.id.iv_content)
    ImageView ivContent;

    @Override
    protected int setLayout() {
        return R.layout.activity_active_guide;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        actType = getIntent().getIntExtra("actType", -1);
    }

    @Override
    protected void setView() {
        ivContent.setVisibility(View.VISIBLE);
        // Only the values 5, 6 and 7 map to an image. Any other value, including the default -1,
        // sets the image view to GONE, leaving only the button.
        if (actType == 5) {
            ivContent.setImageResource(R.mipmap.img_guide_activity_1);
        } else if (actType == 6) {
            ivContent.setImageResource(R.mipmap.img_guide_activity_2);
        } else if (actType==7){
            ivContent.setImageResource(R.mipmap.img_guide_activity_3);
        }else {
            ivContent.setVisibility(View.GONE);
        }
        btnOk.setOnClickListener(view -> finish());
        //设置背景灰色加深
        WindowManager.LayoutParams layoutParams1 = getWindow().getAttributes();
        // A dimAmount of 0.8 dims what lies behind the window more strongly than a low value
        // would.
        layoutParams1.dimAmount = 0.8f;
        getWindow().setAttributes(layoutParams1);
    }

    @Override
    protected void setData() {

    }
}
