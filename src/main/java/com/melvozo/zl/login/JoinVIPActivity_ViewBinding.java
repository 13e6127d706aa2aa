/*
 * Binds a JoinVIPActivity's layout views to its fields and sends clicks on five of them to its
 * onViewClicked method, through Butter Knife's Unbinder contract. The two-argument constructor
 * finds each view under a root view, casts it to the declared widget type and stores it on the
 * target. It also keeps the clickable views in this object's own fields so their listeners can be
 * removed later. unbind may run at most once; it clears the target's view fields and the
 * listeners.
 */
package com.melvozo.zl.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvozo.zl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class JoinVIPActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means bindings were already cleared,
   * which makes a second unbind throw.
   */
  private JoinVIPActivity target;

  /**
   * Holds the back view only so unbind can remove its click listener; the next four View fields
   * play the same role for fuwu, yinsi, regist and getcode.
   */
  private View view7f080047;

  private View view7f0800ef;

  private View view7f080431;

  private View view7f080259;

  private View view7f0800f1;

  @UiThread
  public JoinVIPActivity_ViewBinding(JoinVIPActivity target) {
    // Uses the window's decor view as the search root, so every required id must already be in the
    // activity's content; call this only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinVIPActivity_ViewBinding(final JoinVIPActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f080047 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive right after one is delivered, so
    // rapid taps reach onViewClicked once. All five handlers share onViewClicked, which must tell
    // them apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept here, since
    // unbind only needs to null the target's field for them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fuwu, "field 'fuwu' and method 'onViewClicked'");
    target.fuwu = Utils.castView(view, R.id.fuwu, "field 'fuwu'", TextView.class);
    view7f0800ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "field 'yinsi' and method 'onViewClicked'");
    target.yinsi = Utils.castView(view, R.id.yinsi, "field 'yinsi'", TextView.class);
    view7f080431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fatherlayout = Utils.findRequiredViewAsType(source, R.id.fatherlayout, "field 'fatherlayout'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.yaoqingma = Utils.findRequiredViewAsType(source, R.id.yaoqingma, "field 'yaoqingma'", EditText.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", EditText.class);
    target.recode = Utils.findRequiredViewAsType(source, R.id.recode, "field 'recode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.regist, "field 'regist' and method 'onViewClicked'");
    target.regist = Utils.castView(view, R.id.regist, "field 'regist'", TextView.class);
    view7f080259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id is getcode but the field is getCode; each must stay as written to match the
    // layout and the activity respectively.
    view = Utils.findRequiredView(source, R.id.getcode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getcode, "field 'getCode'", TextView.class);
    view7f0800f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinVIPActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail with a NullPointerException on
    // the already-nulled listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.fuwu = null;
    target.yinsi = null;
    target.fatherlayout = null;
    target.container = null;
    target.yaoqingma = null;
    target.tel = null;
    target.recode = null;
    target.regist = null;
    target.getCode = null;
    target.llCode = null;
    target.rlUser = null;
    target.ivHead = null;
    target.tvName = null;

    // Removing the listeners drops the anonymous handlers, which capture target, so the views no
    // longer keep the activity reachable.
    view7f080047.setOnClickListener(null);
    view7f080047 = null;
    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
    view7f080431.setOnClickListener(null);
    view7f080431 = null;
    view7f080259.setOnClickListener(null);
    view7f080259 = null;
    view7f0800f1.setOnClickListener(null);
    view7f0800f1 = null;
  }
}
