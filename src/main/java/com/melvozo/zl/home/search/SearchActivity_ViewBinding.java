/*
 * Connects SearchActivity's annotated fields to views found under a root view and forwards clicks
 * from four of those views to its onClick. The constructor looks up each view, casts it to the
 * field's type and assigns it. unbind reverses this: it clears the fields, detaches the listeners
 * and refuses a second call. The four view fields exist only so that unbind can reach the views
 * whose listeners it must remove.
 */
package com.melvozo.zl.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value here means unbind has already
     * run.
     */
    private SearchActivity target;

    /**
     * Holds the back view so that unbind can remove its click listener. The next three fields do
     * the same for the search button, the clear button and the delete button.
     */
    private View view2131230791;
    private View view2131231667;
    private View view2131231109;
    private View view2131231075;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the activity window's decor view as the root, so every bound view must exist in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // Looks up the back view as a required view. The description string names the field and
        // method that depend on it and is used in the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131230791 = view;
        // A debouncing listener drops rapid repeat clicks before they reach onClick, which also
        // applies its own ClickFilter gate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are looked up and cast in a single step, and no reference to
        // them is kept for unbind.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view2131231667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_x, "field 'ivX' and method 'onClick'");
        target.ivX = Utils.castView(view, R.id.iv_x, "field 'ivX'", ImageView.class);
        view2131231109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view2131231075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.hisLayout = Utils.findRequiredViewAsType(source, R.id.his_layout, "field 'hisLayout'", TagFlowLayout.class);
        target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
        target.rvHint = Utils.findRequiredViewAsType(source, R.id.rv_hint, "field 'rvHint'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second call to unbind fails with an exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.ivX = null;
        target.titleBar = null;
        target.ivDelete = null;
        target.hisLayout = null;
        target.rvHot = null;
        target.rvHint = null;
        target.llEmpty = null;

        // Each listener is removed before its reference is dropped, so the views no longer point
        // back into the activity.
        view2131230791.setOnClickListener(null);
        view2131230791 = null;
        view2131231667.setOnClickListener(null);
        view2131231667 = null;
        view2131231109.setOnClickListener(null);
        view2131231109 = null;
        view2131231075.setOnClickListener(null);
        view2131231075 = null;
    }
}
