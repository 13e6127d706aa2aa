/*
 * Shows a search box above a tab strip of sub-categories, each tab backed by its own
 * SecondGoodsFragment. Intent extras give the first tab's position, the parent category id, and
 * whether coupon categories are shown. setData calls getCategory. On code 200 it stores the list
 * in mCateDate and calls initTab, which builds the tab titles and fragments in the same order. The
 * keyboard's search action and the search button both run search, which opens SearchResultActivity
 * with the same parent id and a type that depends on isCoupon.
 */
package com.melvozo.zl.home.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.SecondCategoryBean;
import com.melvozo.zl.home.search.SearchResultActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;

import java.util.ArrayList;
import java.util.List;

public class SecondGoodsActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;

    private List<SecondCategoryBean.DataBean> mCateDate;
    private int mCateId;
    private int mPos;
    private boolean isCoupon;

    @Override
    protected void getIntentData() {
        // Defaults to 0, the first tab, when no position is passed.
        mPos=getIntent().getIntExtra("position",0);
        mCateId=getIntent().getIntExtra("cateId",-1);
        isCoupon=getIntent().getBooleanExtra("isCoupon",false);
    }

    @Override
    protected void setView() {
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            // Returning false leaves the default handling of the editor action in place.
            return false;
        });
    }

    @Override
    protected void setData() {
        getCategory();
    }

    private void initTab() {
        // Titles and fragments share one index, so tab i shows the fragment for mCateDate.get(i).
        String[] tabName=new String[mCateDate.size()];
        ArrayList<Fragment> fragments=new ArrayList<>();
        for (int i = 0; i < mCateDate.size(); i++) {
            tabName[i]=mCateDate.get(i).getCate_name();
            // Every fragment gets the parent id as a string plus its own sub-category id, with
            // isFreeSheet false. Example: mCateId 5 with sub-categories 11 and 12 gives ("5", 11)
            // and ("5", 12).
            fragments.add(SecondGoodsFragment.getInstance(mCateId+"",mCateDate.get(i).getCate_id(),isCoupon,false));
        }
        tabLayout.setViewPager(pager, tabName, this, fragments);
        pager.setOffscreenPageLimit(0);
        // Runs after setViewPager so the tabs exist when the starting position is chosen.
        tabLayout.setCurrentTab(mPos);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Hides the keyboard whenever the user switches tabs.
                hideSoftInput();
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    @OnClick({R.id.back, R.id.tv_search})
    public void onClick(View view) {
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void search() {
        // Removes every space, not just leading and trailing ones, so "red tea" is sent as
        // "redtea"; other whitespace stays.
        String goodsName = etSearch.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(goodsName)) {
            showToast("请输入商品名称！");
            return;
        }
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("goodsName", goodsName);
        // type is 2 for coupon searches and 1 otherwise.
        intent.putExtra("type", isCoupon ? 2 : 1);
        intent.putExtra("cateId",mCateId);
        startActivity(intent);
    }

    private void getCategory(){
        // The coupon branch fetches categories without mCateId; the other branch sends 1 and
        // mCateId.
        if (isCoupon){
            Connector.couponCategory(mContext, json -> {
                LogUtil.e("卡券分类："+json);
                SecondCategoryBean bean=new Gson().fromJson(json, SecondCategoryBean.class);
                if (bean.getCode()==200){
                    mCateDate=bean.getData();
                    initTab();
                }else {
                    // On failure no tabs are built and the pager stays empty.
                    showToast(bean.getMessage());
                }
            });
        }else {
            Connector.homeCategory(mContext, 1, mCateId, json -> {
                LogUtil.e("二级分类："+json);
                SecondCategoryBean bean=new Gson().fromJson(json, SecondCategoryBean.class);
                if (bean.getCode()==200){
                    mCateDate=bean.getData();
                    initTab();
                }else {
                    showToast(bean.getMessage());
                }
            });
        }

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_second_activity;
    }
}
