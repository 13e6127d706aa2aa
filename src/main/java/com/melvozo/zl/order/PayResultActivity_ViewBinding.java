/*
 * Connects each view field of PayResultActivity to its view by layout id and clears all of them
 * again on unbind.
 */
package com.melvozo.zl.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.melvozo.zl.R;

public class PayResultActivity_ViewBinding implements Unbinder {
    /**
     * Points at the bound activity until unbind. A null value marks the bindings as already
     * cleared.
     */
    private PayResultActivity target;

    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target) {
        // With one argument, the activity's window decor view is used as the root to search, so
        // the activity's content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each line looks up one id under source and casts the view to the given class. The quoted
     * field name is used in the error raised when the view is missing or has another type.
     */
    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_status_hint, "field 'tvStatusHint'", TextView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
        target.hint1 = Utils.findRequiredViewAsType(source, R.id.hint1, "field 'hint1'", TextView.class);
        target.hint2 = Utils.findRequiredViewAsType(source, R.id.hint2, "field 'hint2'", TextView.class);
        target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
        target.tvConsumeCode = Utils.findRequiredViewAsType(source, R.id.tv_consume_code, "field 'tvConsumeCode'", TextView.class);
        target.tvGoYuyue = Utils.findRequiredViewAsType(source, R.id.tv_go_yuyue, "field 'tvGoYuyue'", TextView.class);
        target.hint3 = Utils.findRequiredViewAsType(source, R.id.hint3, "field 'hint3'", LinearLayout.class);
        target.ivPayIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'ivPayIcon'", ImageView.class);
        // The id tv_pay_text is bound to the field ivPayText as a TextView, matching that field's
        // declared type.
        target.ivPayText = Utils.findRequiredViewAsType(source, R.id.tv_pay_text, "field 'ivPayText'", TextView.class);
        target.tvOrderPerson = Utils.findRequiredViewAsType(source, R.id.tv_order_person, "field 'tvOrderPerson'", TextView.class);
        target.tvOrderTel = Utils.findRequiredViewAsType(source, R.id.tv_order_tel, "field 'tvOrderTel'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
        target.llPayTypeShow = Utils.findRequiredViewAsType(source, R.id.ll_pay_type_show, "field 'llPayTypeShow'", LinearLayout.class);
        target.llPayWeixin = Utils.findRequiredViewAsType(source, R.id.ll_pay_weixin, "field 'llPayWeixin'", LinearLayout.class);
        target.llPayZhifubao = Utils.findRequiredViewAsType(source, R.id.ll_pay_zhifubao, "field 'llPayZhifubao'", LinearLayout.class);
        target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
        target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
        target.llRepay = Utils.findRequiredViewAsType(source, R.id.ll_repay, "field 'llRepay'", LinearLayout.class);
        target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
        target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
        // The view for count_time must be a CountdownView in the layout; the countdown in initUI
        // starts on this field.
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.count_time, "field 'countdownView'", CountdownView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayResultActivity target = this.target;
        // A second call throws instead of failing silently, because target was nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this object no longer holds
        // the activity.
        this.target = null;

        // Each of the 29 fields bound in the constructor is set back to null, so the activity
        // stops holding its views. Any later use of these fields hits null.
        target.back = null;
        target.tvTitle = null;
        target.tvExplain = null;
        target.iv = null;
        target.tvStatusHint = null;
        target.tvGoodsTitle = null;
        target.tvGoodsCount = null;
        target.hint1 = null;
        target.hint2 = null;
        target.tvConsume = null;
        target.tvConsumeCode = null;
        target.tvGoYuyue = null;
        target.hint3 = null;
        target.ivPayIcon = null;
        target.ivPayText = null;
        target.tvOrderPerson = null;
        target.tvOrderTel = null;
        target.tvOrderTime = null;
        target.tvOrderNum = null;
        target.tvOrderRemark = null;
        target.llPayTypeShow = null;
        target.llPayWeixin = null;
        target.llPayZhifubao = null;
        target.ivWeixin = null;
        target.ivZhifubao = null;
        target.llRepay = null;
        target.llOrderDetail = null;
        target.tvOrderDetail = null;
        target.countdownView = null;
    }
}
