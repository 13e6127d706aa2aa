/*
 * Reads an int "type" from the launching intent and uses it to pick the screen title and configure
 * two tabs. Each tab is a Goods19_9Fragment that receives the same type, with status 1 for the
 * first tab and 2 for the second. The segmented tab layout swaps these fragments inside
 * rl_container. Type 2 opens on the second tab.
 */
package com.melvozo.zl.home.home;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;

import java.util.ArrayList;

public class Goods19_9Activity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.root_title)
    RelativeLayout rootTitle;
    @BindView(R.id.tab)
    SegmentTabLayout tab;
    @BindView(R.id.rl_container)
    FrameLayout rlContainer;
    private int mType;

    @Override
    protected int setLayout() {
        return R.layout.activity_goods_19_9;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra gives 1; any value other than 1 shows the second title below.
        mType = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setView() {
        back.setOnClickListener(view -> finish());
        title.setText(mType == 1 ? "9.9抢" : "温泉");

        String[] mTitle = {"附近", "热卖"};
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(Goods19_9Fragment.getInstance(mType, 1));
        mFragments.add(Goods19_9Fragment.getInstance(mType, 2));

        // Tabs map to fragments by index, so "附近" shows status 1 and "热卖" shows status 2.
        tab.setTabData(mTitle, this, R.id.rl_container, mFragments);
        // Only type 2 starts on the second tab; type 1 and all other values start on the first.
        if (mType == 2) {
            tab.setCurrentTab(1);
        }
    }
}
