/*
 * Screen with a back button, a title and three swipeable tabs. Each tab is a BackstageFragment
 * built for one of the three TYPE_TAB values. The tab strip is bound to the pager together with
 * the fragment list.
 */
package com.melvozo.zl.daren;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;

import java.util.ArrayList;

/**
 * description: 达人后台
 */
public class DaRenActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Titles match fragmentList by index, so their order must follow the three getInstance calls
     * below.
     */
    private String[] titleList = new String[]{"我的好友", "好友直属", "好友二级"};
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_da_ren;
    }

    @Override
    protected void setView() {
        title.setText("达人后台");
        fragmentList.add(BackstageFragment.getInstance(BackstageFragment.TYPE_TAB1));
        fragmentList.add(BackstageFragment.getInstance(BackstageFragment.TYPE_TAB2));
        fragmentList.add(BackstageFragment.getInstance(BackstageFragment.TYPE_TAB3));
        // This call creates the pager adapter from the fragment list and links tab clicks with
        // page swipes.
        tab.setViewPager(pager, titleList, this, fragmentList);
    }

    @Override
    protected void setData() {

    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back view is bound to this handler; the check guards against other ids being
        // added to @OnClick.
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
