/*
 * Binds AppointmentDetalsActivity's fields to views found in a source view, and sends clicks on
 * back, calendar, product, calendarTop and productTop to its onViewClicked method. The layout is
 * bound in pairs: calendar and calendarTop, product and productTop, view1 and view1Top, and view2
 * and view2Top. It also binds three WebViews, an ObservableScrollView and several TagFlowLayouts.
 * The constructor has to complete before the activity uses any of these fields. unbind nulls them
 * all, removes the five click listeners, and refuses to run twice.
 */
package com.melvozo.zl.home.center;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;
import com.melvozo.zl.utils.widget.ObservableScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AppointmentDetalsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a repeated unbind can be detected and rejected.
   */
  private AppointmentDetalsActivity target;

  /**
   * Keeps the back view for unbind; the following four fields keep calendar, product, calendarTop
   * and productTop in the same way.
   */
  private View view2131230791;

  private View view2131230817;

  private View view2131231017;

  private View view2131230819;

  private View view2131231018;

  @UiThread
  public AppointmentDetalsActivity_ViewBinding(AppointmentDetalsActivity target) {
    // Without an explicit source, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentDetalsActivity_ViewBinding(final AppointmentDetalsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here with the quoted description, so layout
    // and fields must agree before the screen can open.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230791 = view;
    // Each debouncing listener hands the clicked view itself to onViewClicked, so one handler
    // serves all five clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.gdsName = Utils.findRequiredViewAsType(source, R.id.gds_name, "field 'gdsName'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.topViewScroll = Utils.findRequiredViewAsType(source, R.id.top_view_scroll, "field 'topViewScroll'", LinearLayout.class);
    // view1, view2, view1Top and view2Top are bound as plain View, so no type check is made for
    // them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.calendar, "field 'calendar' and method 'onViewClicked'");
    target.calendar = Utils.castView(view, R.id.calendar, "field 'calendar'", RelativeLayout.class);
    view2131230817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    view = Utils.findRequiredView(source, R.id.product, "field 'product' and method 'onViewClicked'");
    target.product = Utils.castView(view, R.id.product, "field 'product'", RelativeLayout.class);
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These ids are checked against TagFlowLayout, so the layout must use that widget here; only
    // recyclerCalendar below is checked as a RecyclerView.
    target.recyclerStore = Utils.findRequiredViewAsType(source, R.id.recycler_store, "field 'recyclerStore'", TagFlowLayout.class);
    target.recyclerSize = Utils.findRequiredViewAsType(source, R.id.recycler_size, "field 'recyclerSize'", TagFlowLayout.class);
    target.recyclerCalendar = Utils.findRequiredViewAsType(source, R.id.recycler_calendar, "field 'recyclerCalendar'", RecyclerView.class);
    target.obscrollview = Utils.findRequiredViewAsType(source, R.id.obscrollview, "field 'obscrollview'", ObservableScrollView.class);
    target.tvHIntPro = Utils.findRequiredViewAsType(source, R.id.tv_hint_pro, "field 'tvHIntPro'", TextView.class);
    // The three WebViews are only located here, and nothing in this binding loads content into
    // them.
    target.webviewProduce = Utils.findRequiredViewAsType(source, R.id.webview_produce, "field 'webviewProduce'", WebView.class);
    target.webviewUse = Utils.findRequiredViewAsType(source, R.id.webview_use, "field 'webviewUse'", WebView.class);
    target.webviewHint = Utils.findRequiredViewAsType(source, R.id.webview_hint, "field 'webviewHint'", WebView.class);
    target.view1Top = Utils.findRequiredView(source, R.id.view1_top, "field 'view1Top'");
    // calendarTop gets the same forwarding as calendar, and productTop below gets the same as
    // product, so each pair reaches onViewClicked with its own view.
    view = Utils.findRequiredView(source, R.id.calendar_top, "field 'calendarTop' and method 'onViewClicked'");
    target.calendarTop = Utils.castView(view, R.id.calendar_top, "field 'calendarTop'", RelativeLayout.class);
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view2Top = Utils.findRequiredView(source, R.id.view2_top, "field 'view2Top'");
    view = Utils.findRequiredView(source, R.id.product_top, "field 'productTop' and method 'onViewClicked'");
    target.productTop = Utils.castView(view, R.id.product_top, "field 'productTop'", RelativeLayout.class);
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", LinearLayout.class);
    target.calendarName = Utils.findRequiredViewAsType(source, R.id.calendar_name, "field 'calendarName'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.calendarTopName = Utils.findRequiredViewAsType(source, R.id.calendar_top_name, "field 'calendarTopName'", TextView.class);
    target.productTopName = Utils.findRequiredViewAsType(source, R.id.product_top_name, "field 'productTopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentDetalsActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, including views without a listener, so the activity keeps no
    // view references after unbind.
    target.back = null;
    target.title = null;
    target.gdsName = null;
    target.tagLayout = null;
    target.address = null;
    target.topViewScroll = null;
    target.view1 = null;
    target.calendar = null;
    target.view2 = null;
    target.product = null;
    target.recyclerStore = null;
    target.recyclerSize = null;
    target.recyclerCalendar = null;
    target.obscrollview = null;
    target.tvHIntPro = null;
    target.webviewProduce = null;
    target.webviewUse = null;
    target.webviewHint = null;
    target.view1Top = null;
    target.calendarTop = null;
    target.view2Top = null;
    target.productTop = null;
    target.topview = null;
    target.titleView = null;
    target.calendarName = null;
    target.projectName = null;
    target.calendarTopName = null;
    target.productTopName = null;

    // Listeners are cleared before each stored view is dropped, so no view keeps the anonymous
    // listener that captured the activity.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
  }
}
