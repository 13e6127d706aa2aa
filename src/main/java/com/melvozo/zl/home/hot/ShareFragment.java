/*
 * Puts two tabs in a CommonTabLayout, one showing shareGoodsFragment and one showing
 * CollectFragment, and lets the tab layout switch between them inside the fl_share container. Tab
 * labels and fragments are matched by their position in the lists, so both lists need the same
 * order and length.
 */
package com.melvozo.zl.home.hot;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseFragment;
import com.melvozo.zl.data.MyCusTab;

import java.util.ArrayList;

public class ShareFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    @Override
    protected void setView() {
       ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new MyCusTab("爆品分享", 0, 0));
        tabEntities.add(new MyCusTab("我的收藏", 0, 0));

        ArrayList<Fragment> fragments=new ArrayList<>();
        fragments.add(new shareGoodsFragment());
        fragments.add(new CollectFragment());
        tabLayout.setTabData(tabEntities, getActivity(), R.id.fl_share, fragments);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_share;
    }


}
