/*
 * Shows one product's image and title from string extras, and lets the user either close the
 * screen or open a full detail screen for the product's id. The detail screen is chosen by the
 * isNew extra: XinRenGoodsDetialsActivity for "1", DetailsActivity for other strings.
 */
package com.melvozo.zl.details;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.utils.rwf.UIhelper;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GdsDialogActivity extends BaseActivity {

    /**
     * All four values come from string extras and are null when the caller leaves them out.
     */
    private String title;
    private String url;
    private String id;
    private String isNew;

    @BindView(R.id.iv_gds)
    ImageView ivGds;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    @Override
    protected int setLayout() {
        return R.layout.activity_gds_dialog;
    }

    @Override
    protected void getIntentData() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        isNew = getIntent().getStringExtra("isNew");
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setView() {
        // Only the top corners are rounded, with a 4dp radius converted to pixels and no margin.
        Glide.with(this).load(url)
                .bitmapTransform(new RoundedCornersTransformation(this, UIhelper.dp2px(4), 0, RoundedCornersTransformation.CornerType.TOP))
                .into(ivGds);
        tvTitle.setText(title);
        ivCancel.setOnClickListener(view -> finish());
        tvDetail.setOnClickListener(view -> {
            Intent intent;
            // Only the exact string "1" picks the new-user detail screen.
            if (isNew.equals("1")) {
                intent = new Intent(this, XinRenGoodsDetialsActivity.class);
            } else {
                intent = new Intent(this, DetailsActivity.class);
            }
            // Only the id extra is passed on; title, url and isNew are not forwarded to the detail
            // screen.
            intent.putExtra("id", id);
            startActivity(intent);
            // Finishing right after starting the detail screen removes this screen from the back
            // stack, so pressing back from the detail screen skips it.
            finish();
        });
    }
}
