/*
 * Fills ApplyMasterActivity's view fields from its layout and sends clicks on five of those views
 * to the activity's single onClick method, using Butter Knife's helpers. The constructor looks up
 * each view under the given source view and casts it to the field's type. For each clickable view
 * it also keeps the view in a private field of its own, so that unbind can later remove the
 * listener it set. unbind may run once: it nulls the activity's view fields and detaches the
 * listeners, and a second call throws. Every lookup is required, so the layout must already be in
 * place when the binding is built.
 */
package com.melvozo.zl.plot;

import android.view.View;
import android.widget.Button;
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
import com.yiguo.adressselectorlib.AddressSelector;

public class ApplyMasterActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets this to null, which is how it detects a
   * repeated call.
   */
  private ApplyMasterActivity target;

  /**
   * Kept only so that unbind can clear the click listener set on the back view. The other four
   * view fields below do the same for their own clickable views.
   */
  private View view7f080047;

  private View view7f080062;

  private View view7f080324;

  private View view7f08007b;

  private View view7f080350;

  @UiThread
  public ApplyMasterActivity_ViewBinding(ApplyMasterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyMasterActivity_ViewBinding(final ApplyMasterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id. A layout missing any of these
    // ids fails here, instead of leaving a null field to fail later.
    target.dashed = Utils.findRequiredView(source, R.id.view_dashed, "field 'dashed'");
    // Clickable views are first fetched as plain View and then cast. The same instance then fills
    // the field, gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f080047 = view;
    // All five listeners call target.onClick with the clicked view, so the activity must tell the
    // views apart by their ids. DebouncingOnClickListener filters out rapid repeated clicks before
    // it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etPlot = Utils.findRequiredViewAsType(source, R.id.et_plot, "field 'etPlot'", EditText.class);
    target.layoutListRoot = Utils.findRequiredViewAsType(source, R.id.layout_list_root, "field 'layoutListRoot'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_location, "field 'changeLocation' and method 'onClick'");
    target.changeLocation = Utils.castView(view, R.id.change_location, "field 'changeLocation'", TextView.class);
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmptyPlotName = Utils.findRequiredViewAsType(source, R.id.tv_empty_plot_name, "field 'tvEmptyPlotName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_plot, "field 'tvAddPlot' and method 'onClick'");
    target.tvAddPlot = Utils.castView(view, R.id.tv_add_plot, "field 'tvAddPlot'", TextView.class);
    view7f080324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutEmptyPlot = Utils.findRequiredViewAsType(source, R.id.layout_empty_plot, "field 'layoutEmptyPlot'", LinearLayout.class);
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view7f080350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f080062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // AddressSelector comes from an external library; only its type is checked here.
    target.addressPicker = Utils.findRequiredViewAsType(source, R.id.address_picker, "field 'addressPicker'", AddressSelector.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyMasterActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binder no longer holds a reference to the activity.
    this.target = null;

    target.dashed = null;
    target.back = null;
    target.title = null;
    target.etPlot = null;
    target.layoutListRoot = null;
    target.tvLocation = null;
    target.changeLocation = null;
    target.tvEmptyPlotName = null;
    target.tvAddPlot = null;
    target.layoutEmptyPlot = null;
    target.layoutHistory = null;
    target.tvDelete = null;
    target.rvHistory = null;
    target.layoutSearch = null;
    target.rvSearch = null;
    target.layoutInfo = null;
    target.etName = null;
    target.etPhone = null;
    target.etIntroduce = null;
    target.btnSubmit = null;
    target.addressPicker = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable through the listeners.
    view7f080047.setOnClickListener(null);
    view7f080047 = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f080324.setOnClickListener(null);
    view7f080324 = null;
    view7f080350.setOnClickListener(null);
    view7f080350 = null;
    view7f080062.setOnClickListener(null);
    view7f080062 = null;
  }
}
