/*
 * Assigns UnAuthActivity's seven annotated fields from its layout and sends clicks on back, both
 * card images and submit to onViewClicked. The four clickable views are also kept here, so unbind
 * can remove their listeners after nulling the activity's fields. Unbind may run only once.
 */
package com.melvozo.zl.certification;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class UnAuthActivity_ViewBinding implements Unbinder {
  private UnAuthActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity's own field is nulled
   * separately.
   */
  private View backView;

  private View idcard1View;

  private View idcard2View;

  private View submitView;

  @UiThread
  public UnAuthActivity_ViewBinding(UnAuthActivity target) {
    // With no source view, lookups search the activity's decor view, so the content view must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnAuthActivity_ViewBinding(final UnAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing, and castView then
    // checks the type, naming only the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops quick repeat clicks before onViewClicked, which then applies
    // ClickFilter as a second check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title and the two text fields have no click handler, so they use the combined find-and-cast
    // lookup.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.userIDcard = Utils.findRequiredViewAsType(source, R.id.userIDcard, "field 'userIDcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.idcard1, "field 'idcard1' and method 'onViewClicked'");
    target.idcard1 = Utils.castView(view, R.id.idcard1, "field 'idcard1'", ImageView.class);
    idcard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcard2, "field 'idcard2' and method 'onViewClicked'");
    target.idcard2 = Utils.castView(view, R.id.idcard2, "field 'idcard2'", ImageView.class);
    idcard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnAuthActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.username = null;
    target.userIDcard = null;
    target.idcard1 = null;
    target.idcard2 = null;
    target.submit = null;

    // Clearing the listeners leaves the views no longer holding the anonymous listeners, which
    // reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    idcard1View.setOnClickListener(null);
    idcard1View = null;
    idcard2View.setOnClickListener(null);
    idcard2View = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
