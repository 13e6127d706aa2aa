/*
 * Finds the activity's back button, title and list in a view tree and assigns them to its fields,
 * then clears those fields on unbind; unbind works once and a second call throws.
 */
package com.melvozo.zl.bank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class IDBankActivity_ViewBinding implements Unbinder {
  private IDBankActivity target;

  @UiThread
  public IDBankActivity_ViewBinding(IDBankActivity target) {
    // The decor view is used as root, so ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDBankActivity_ViewBinding(IDBankActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws at bind time instead of leaving a null field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IDBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.recycler = null;
  }
}
