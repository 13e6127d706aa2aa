/*
 * Shows a one-row vertical list whose title and image depend on pageType (1, 2 or 3), and opens
 * ShouCeDetailActivity with that same pageType when the row is tapped. setView gives the list its
 * layout manager. setData then reads pageType back from the arguments, builds the single row and
 * attaches the adapter.
 */
package com.melvozo.zl.newpeople.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseFragment;
import com.melvozo.zl.data.TeachListData;
import com.melvozo.zl.newpeople.ShouCeDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is suppressed because pageType arrives through a constructor argument. The
 * one-argument constructor also keeps it in the arguments, which the system hands back when it
 * rebuilds the fragment with the no-argument one.
 */
@SuppressLint("ValidFragment")
public class ShouCe extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private Adapter adapter;
    private List<TeachListData.DataBean> mData = new ArrayList<>();

    /**
     * Stays 0 after the no-argument constructor until setData reads the arguments; 0 matches no
     * case below.
     */
    private int pageType;//1手册 2课堂 3赚佣金
    public ShouCe(){}
    public ShouCe(int pageType){
        this.pageType = pageType;
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        setArguments(args);
    }

    @Override
    protected void setView() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void setData() {
        // The arguments win over the field, so a fragment rebuilt through the no-argument
        // constructor gets its page type back. Without arguments the field keeps its constructor
        // value.
        if (getArguments() != null) {
            pageType = getArguments().getInt("pageType");
        }
        TeachListData.DataBean bean = new TeachListData.DataBean();
        // A value outside 1 to 3 sets neither title nor picture, yet the bean is still added, so
        // the list still shows one row.
        switch (pageType){
            case 1:
                bean.setTitle("全面了解乐玩联盟平台法，以及使用规则，赚钱心得，优质好电商！");
                bean.setPicRes(R.mipmap.img_shouce);
                break;
            case 2:
                bean.setTitle("用户心得，与您分享平台规则，玩转吃喝玩乐！");
                bean.setPicRes(R.mipmap.img_ketang);
                break;
            case 3:
                bean.setTitle("分享得佣金，足不出户，实现躺赚！");
                bean.setPicRes(R.mipmap.img_yongjin);
                break;
        }
        mData.add(bean);
        adapter = new Adapter(mData);
        // The lambda's adapter parameter hides the field, and position is unused: the detail
        // screen is chosen by pageType alone.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), ShouCeDetailActivity.class);
            intent.putExtra("pageType",pageType);
            startActivity(intent);
        });
        recycler.setAdapter(adapter);
    }


    @Override
    protected int setLayout() {
        return R.layout.xinshou_tab;
    }

}
