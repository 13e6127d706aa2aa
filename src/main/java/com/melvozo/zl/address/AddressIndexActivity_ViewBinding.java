/*
 * Wires the address screen's views into its fields and sends clicks on back and add to
 * onViewClicked through debouncing listeners. unbind reverses this and can run only once.
 */
package com.melvozo.zl.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class AddressIndexActivity_ViewBinding implements Unbinder {
  private AddressIndexActivity target;

  private View backView;

  private View addadrView;

  @UiThread
  public AddressIndexActivity_ViewBinding(AddressIndexActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressIndexActivity_ViewBinding(final AddressIndexActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears in the error raised when the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Both clickable views share one handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title and recycler are bound as fields only and get no click listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addadr, "field 'addadr' and method 'onViewClicked'");
    target.addadr = Utils.castView(view, R.id.addadr, "field 'addadr'", RelativeLayout.class);
    addadrView = view;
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
    AddressIndexActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.recycler = null;
    target.addadr = null;

    // Listeners are detached so the views stop holding the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    addadrView.setOnClickListener(null);
    addadrView = null;
  }
}
