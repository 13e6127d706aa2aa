/*
 * Connects CenterFragment to its layout through ButterKnife's Unbinder. The constructor stores
 * swipe, search and recycler in the fragment's fields, and stores the three LinearLayouts myyuyue,
 * mydingdan and mywenti while giving each a DebouncingOnClickListener that calls onViewClicked.
 * Those three views are also kept here so unbind can remove their listeners after it nulls the
 * fragment's fields.
 */
package com.melvozo.zl.home.center;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  /**
   * Holds the mywenti view; the three holders are not in the same order as their bindings.
   */
  private View view7f080203;

  /**
   * Holds the myyuyue view.
   */
  private View view7f080204;

  /**
   * Holds the mydingdan view.
   */
  private View view7f080201;

  @UiThread
  public CenterFragment_ViewBinding(final CenterFragment target, View source) {
    this.target = target;

    View view;
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.myyuyue, "field 'myyuyue' and method 'onViewClicked'");
    target.myyuyue = Utils.castView(view, R.id.myyuyue, "field 'myyuyue'", LinearLayout.class);
    view7f080204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mydingdan, "field 'mydingdan' and method 'onViewClicked'");
    target.mydingdan = Utils.castView(view, R.id.mydingdan, "field 'mydingdan'", LinearLayout.class);
    view7f080201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mywenti, "field 'mywenti' and method 'onViewClicked'");
    target.mywenti = Utils.castView(view, R.id.mywenti, "field 'mywenti'", LinearLayout.class);
    view7f080203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterFragment target = this.target;
    // Throws on a repeated call because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.search = null;
    target.myyuyue = null;
    target.mydingdan = null;
    target.mywenti = null;
    target.recycler = null;

    // Detaching the listeners stops the stored views from keeping the fragment reachable.
    view7f080204.setOnClickListener(null);
    view7f080204 = null;
    view7f080201.setOnClickListener(null);
    view7f080201 = null;
    view7f080203.setOnClickListener(null);
    view7f080203 = null;
  }
}
