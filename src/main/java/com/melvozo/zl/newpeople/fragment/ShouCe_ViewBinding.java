/*
 * Finds ShouCe's RecyclerView under the given source view, and fails if R.id.recycler is missing
 * or is not a RecyclerView.
 */
package com.melvozo.zl.newpeople.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

/**
 * Binds ShouCe's list, and releases it in unbind. unbind may run only once.
 */
public class ShouCe_ViewBinding implements Unbinder {
  private ShouCe target;

  @UiThread
  public ShouCe_ViewBinding(ShouCe target, View source) {
    // There is no single-argument form here, so the caller must supply the root view to search.
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouCe target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the field is what makes a repeated call throw above.
    this.target = null;

    target.recycler = null;
  }
}
