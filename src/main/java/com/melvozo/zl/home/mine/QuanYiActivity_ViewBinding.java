/*
 * Connects a QuanYiActivity to its views. The constructor finds each required view under a root
 * and assigns it to the activity's field. It also gives the back view a debounced listener that
 * calls the activity's no-argument onViewClicked(). unbind() reverses this once: it nulls the
 * eight fields and detaches the listener, and a second call throws IllegalStateException.
 */
package com.melvozo.zl.home.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class QuanYiActivity_ViewBinding implements Unbinder {
    private QuanYiActivity target;

    /**
     * Holds the back view so unbind() can still remove its listener after target.back has been
     * nulled.
     */
    private View view2131230791;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole window. The
     * activity's content must already be set, or the required lookups throw.
     */
    @UiThread
    public QuanYiActivity_ViewBinding(QuanYiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuanYiActivity_ViewBinding(final QuanYiActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131230791 = view;
        // Repeat clicks are ignored until the main thread re-enables debounced clicks, so a double
        // tap calls finish() through the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.inviteHead = Utils.findRequiredViewAsType(source, R.id.invite_head, "field 'inviteHead'", ImageView.class);
        target.invitePhone = Utils.findRequiredViewAsType(source, R.id.invite_phone, "field 'invitePhone'", TextView.class);
        target.inviteName = Utils.findRequiredViewAsType(source, R.id.invite_name, "field 'inviteName'", TextView.class);
        target.layoutYY = Utils.findRequiredViewAsType(source, R.id.layout_yy, "field 'layoutYY'", LinearLayout.class);
        target.yyHead = Utils.findRequiredViewAsType(source, R.id.yy_head, "field 'yyHead'", ImageView.class);
        target.yyName = Utils.findRequiredViewAsType(source, R.id.yy_name, "field 'yyName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuanYiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.inviteHead = null;
        target.invitePhone = null;
        target.inviteName = null;
        target.layoutYY = null;
        target.yyHead = null;
        target.yyName = null;

        view2131230791.setOnClickListener(null);
        view2131230791 = null;
    }
}
