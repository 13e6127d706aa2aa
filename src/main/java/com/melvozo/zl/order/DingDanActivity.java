/*
 * Builds the order list screen. setView creates one OrderListFragment per entry of STATUS and
 * hands them, with TITLES, to SlidingTabLayout, which ties them to the ViewPager. setData fetches
 * nothing; each fragment gets only its status value.
 */
package com.melvozo.zl.order;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.order.fragment.OrderListFragment;

import java.util.ArrayList;

/**
 * 我的订单：按订单状态分页签，每个页签是一个 OrderListFragment。
 */
public class DingDanActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * 页签标题与查询的订单状态一一对应，0 表示全部订单
     */
    private static final String[] TITLES = {"全部", "待付款", "待使用", "待发货", "待收货", "已完成"};
    /**
     * Must have the same length as TITLES, because index i pairs TITLES[i] with STATUS[i]. For
     * example, index 2 is 待使用 with status 5.
     */
    private static final int[] STATUS = {0, 1, 5, 2, 4, 7};

    @Override
    protected int setLayout() {
        return R.layout.activity_ding_dan;
    }

    @Override
    protected void setView() {
        title.setText("我的订单");
        back.setOnClickListener(v -> finish());
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int status : STATUS) {
            fragments.add(OrderListFragment.getInstance(status));
        }
        // The limit equals the page count of six, so every fragment stays alive and switching tabs
        // does not recreate it.
        pager.setOffscreenPageLimit(STATUS.length);
        tabLayout.setViewPager(pager, TITLES, this, fragments);
    }

    @Override
    protected void setData() {

    }
}
