/*
 * Coupon screen with two tabs, each a DisCountListFragment. The tab titles and fragment types line
 * up by index, so "满减券" shows type 1 and "无门槛券" shows type 2. The back icon finishes the activity.
 * setData has no work because each fragment fetches its own list.
 */
package com.melvozo.zl.home.mine;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;

import java.util.ArrayList;

public class DiscountActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;
    @Override
    protected int setLayout() {
        return R.layout.activity_discount;
    }

    @Override
    protected void setView() {
        title.setText("优惠券");
        back.setOnClickListener(view -> finish());
        String[] txt = new String[]{"满减券", "无门槛券"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(DisCountListFragment.getInstance(1));
        fragments.add(DisCountListFragment.getInstance(2));
        tabLayout.setViewPager(pager, txt, this, fragments);
    }

    @Override
    protected void setData() {

    }
}
