/*
 * Shows one of three fixed guide pages chosen by the integer "pageType" extra. getIntentData
 * stores the extra, and setView reads it to set the title, a fixed description and a bundled
 * image, and to make the back arrow finish the page. setView therefore depends on pageType having
 * been read first. setData loads nothing, so the page never waits on the network.
 */
package com.melvozo.zl.newpeople;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;

/**
 * 新手页签卡片的详情，pageType 与卡片相同：1 手册，2 课堂，3 赚佣金。
 */
public class ShouCeDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.tv_detail_content)
    TextView tvDetailContent;

    /**
     * Defaults to 0 when the extra is absent. 0 falls into the default branch, so the title, text
     * and image stay as the layout defines them.
     */
    private int pageType;

    @Override
    protected int setLayout() {
        return R.layout.activity_shou_ce_detail;
    }

    @Override
    protected void getIntentData() {
        pageType = getIntent().getIntExtra("pageType", 0);
    }

    @Override
    protected void setView() {
        back.setOnClickListener(v -> finish());
        // 其他 pageType 不设置标题和内容
        switch (pageType) {
            case 1:
                title.setText("新手手册");
                tvDetailContent.setText("全面了解乐玩联盟平台法，以及使用规则，赚钱心得，优质好电商！");
                // Glide loads the bundled drawable into ivDetail and ties the request to this
                // activity's lifecycle.
                Glide.with(this).load(R.mipmap.img_shouce).into(ivDetail);
                break;
            case 2:
                title.setText("新手课堂");
                tvDetailContent.setText("用户心得，与您分享平台规则，玩转吃喝玩乐！");
                Glide.with(this).load(R.mipmap.img_ketang).into(ivDetail);
                break;
            case 3:
                title.setText("赚佣金");
                tvDetailContent.setText("分享得佣金，足不出户，实现躺赚！");
                Glide.with(this).load(R.mipmap.img_yongjin).into(ivDetail);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setData() {

    }
}
