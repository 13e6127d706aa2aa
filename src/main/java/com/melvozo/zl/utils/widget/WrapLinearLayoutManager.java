/*
 * A LinearLayoutManager whose layout pass catches IndexOutOfBoundsException from the superclass,
 * logs the message and returns. That pass is then left unfinished.
 */
package com.melvozo.zl.utils.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvozo.zl.utils.LogUtil;

/**
 * 数据在布局过程中被替换时 RecyclerView 会抛 IndexOutOfBoundsException（Inconsistency detected），这里吞掉这次布局
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("RecyclerView 数据不一致：" + e.getMessage());
        }
    }
}
