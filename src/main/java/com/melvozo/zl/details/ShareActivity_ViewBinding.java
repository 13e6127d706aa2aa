/*
 * Connects a ShareActivity to the views in its layout. The constructor looks up each required view
 * by id, casts it and stores it in the matching field of the activity. For six of those views it
 * also keeps the view in a private field and attaches a click listener that forwards to
 * target.onViewClicked. unbind reverses this by clearing the activity's fields and detaching the
 * listeners, and it may run at most once.
 */
package com.melvozo.zl.details;

import android.view.View;
import android.widget.CheckBox;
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

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private ShareActivity target;

  /**
   * Each of these six fields holds a clickable view so that unbind can later remove its listener.
   */
  private View view7f080047;

  private View view7f0803b6;

  private View view7f0802c2;

  private View view7f0802bf;

  private View view7f0802a7;

  private View view7f08010f;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's current content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is what appears in
    // that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f080047 = view;
    // The listener captures target, which is why unbind must clear it; DebouncingOnClickListener
    // filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept here, since
    // there is no listener to remove later.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.tv_select_all, "field 'selectAll'", TextView.class);
    view7f0803b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_link, "field 'shareLink' and method 'onViewClicked'");
    target.shareLink = Utils.castView(view, R.id.share_link, "field 'shareLink'", RelativeLayout.class);
    view7f0802c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", RelativeLayout.class);
    view7f0802bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_img, "field 'saveImg' and method 'onViewClicked'");
    target.saveImg = Utils.castView(view, R.id.save_img, "field 'saveImg'", RelativeLayout.class);
    view7f0802a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.copeshow = Utils.findRequiredViewAsType(source, R.id.copeshow, "field 'copeshow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.haibao_img, "field 'haibaoImg' and method 'onViewClicked'");
    target.haibaoImg = Utils.castView(view, R.id.haibao_img, "field 'haibaoImg'", ImageView.class);
    view7f08010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.haibaoCheck = Utils.findRequiredViewAsType(source, R.id.haibao_check, "field 'haibaoCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind fails here instead of dereferencing view fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the binding reads as unbound even if a later step throws.
    this.target = null;

    target.back = null;
    target.recycler = null;
    target.content = null;
    target.selectAll = null;
    target.shareLink = null;
    target.shareImg = null;
    target.saveImg = null;
    target.copeshow = null;
    target.haibaoImg = null;
    target.haibaoCheck = null;

    // Removing each listener drops the anonymous listener, and with it the captured activity, from
    // the view.
    view7f080047.setOnClickListener(null);
    view7f080047 = null;
    view7f0803b6.setOnClickListener(null);
    view7f0803b6 = null;
    view7f0802c2.setOnClickListener(null);
    view7f0802c2 = null;
    view7f0802bf.setOnClickListener(null);
    view7f0802bf = null;
    view7f0802a7.setOnClickListener(null);
    view7f0802a7 = null;
    view7f08010f.setOnClickListener(null);
    view7f08010f = null;
  }
}
