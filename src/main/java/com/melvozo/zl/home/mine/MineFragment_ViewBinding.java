/*
 * Connects a MineFragment to the views of its inflated layout. The constructor looks up every
 * required view under the given root and stores each one in the matching fragment field. It also
 * gives 21 of those views a debounced click listener that forwards the tapped view to the
 * fragment's single onViewClicked(View). Each clickable view is also kept in a private field here,
 * because unbind() later needs it to detach the listener. The constructor runs first and unbind()
 * may run only once afterwards; it nulls every fragment field the constructor set and removes
 * every listener.
 */
package com.melvozo.zl.home.mine;

import android.view.View;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. The constructor sets it and unbind() resets it to null, and
     * unbind() reads a null value as proof that it has already run.
     */
    private MineFragment target;

    /**
     * Each of these fields holds one view that was given a click listener, including the views at
     * view_faqi and view_canyu, which have no fragment field. They exist so unbind() can reach
     * those views again and remove the listeners.
     */
    private View view2131231750;
    private View view2131231751;
    private View view2131231740;
    private View view2131231742;
    private View view2131231745;
    private View view2131231747;
    private View view2131231749;
    private View view2131231765;
    private View view2131231723;
    private View view2131231762;
    private View view2131231756;
    private View view2131230865;
    private View view2131231764;
    private View view2131231234;
    private View view2131231121;
    private View view2131231232;
    private View view2131231746;
    private View view2131231736;
    private View view2131231102;
    private View view2131231743;
    private View view2131231738;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call. The quoted text only
        // names the field in the exception message when the view is absent or of another type.
        target.viphead = Utils.findRequiredViewAsType(source, R.id.viphead, "field 'viphead'", ImageView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        View view;
        // For clickable views the lookup and the cast are split, so the uncast View can be kept
        // for the listener and for unbind(). The description names both the field and the method,
        // so a failure message points at either use.
        view = Utils.findRequiredView(source, R.id.view_yaoqing, "field 'viewYaoqing' and method 'onViewClicked'");
        target.viewYaoqing = Utils.castView(view, R.id.view_yaoqing, "field 'viewYaoqing'", RelativeLayout.class);
        // Keeping this reference lets unbind() clear the listener even though it nulls the
        // fragment field first.
        view2131231750 = view;
        // DebouncingOnClickListener lets one click through, then ignores clicks on any debounced
        // view until a task posted to the main thread re-enables them. A fast double tap therefore
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged, so the one handler receives every click
                // from this file together with the view that fired it.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_youhui, "field 'viewYouhui' and method 'onViewClicked'");
        target.viewYouhui = Utils.castView(view, R.id.view_youhui, "field 'viewYouhui'", RelativeLayout.class);
        view2131231751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_dingdan, "field 'viewDingdan' and method 'onViewClicked'");
        target.viewDingdan = Utils.castView(view, R.id.view_dingdan, "field 'viewDingdan'", RelativeLayout.class);
        view2131231740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_dizhi, "field 'viewDizhi' and method 'onViewClicked'");
        target.viewDizhi = Utils.castView(view, R.id.view_dizhi, "field 'viewDizhi'", RelativeLayout.class);
        view2131231742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_houtai, "field 'viewHoutai' and method 'onViewClicked'");
        target.viewHoutai = Utils.castView(view, R.id.view_houtai, "field 'viewHoutai'", RelativeLayout.class);
        view2131231745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_leader, "field 'viewLeader' and method 'onViewClicked'");
        target.viewLeader = Utils.castView(view, R.id.view_leader, "field 'viewLeader'", RelativeLayout.class);
        view2131231747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_shiming, "field 'viewShiming' and method 'onViewClicked'");
        target.viewShiming = Utils.castView(view, R.id.view_shiming, "field 'viewShiming'", RelativeLayout.class);
        view2131231749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_tixian, "field 'vipTiXian' and method 'onViewClicked'");
        target.vipTiXian = Utils.castView(view, R.id.vip_tixian, "field 'vipTiXian'", RelativeLayout.class);
        view2131231765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // An ImageView here, and TextViews at vip_quanyi and copy, are clickable as well: any View
        // can carry the listener, and only the cast type differs.
        view = Utils.findRequiredView(source, R.id.userhead, "field 'userhead' and method 'onViewClicked'");
        target.userhead = Utils.castView(view, R.id.userhead, "field 'userhead'", ImageView.class);
        view2131231723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_quanyi, "field 'vipQuanyi' and method 'onViewClicked'");
        target.vipQuanyi = Utils.castView(view, R.id.vip_quanyi, "field 'vipQuanyi'", TextView.class);
        view2131231762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_daren, "field 'vipDaren' and method 'onViewClicked'");
        target.vipDaren = Utils.castView(view, R.id.vip_daren, "field 'vipDaren'", ImageView.class);
        view2131231756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound this way get no listener and no private field in this class, so unbind()
        // only nulls the fragment field for them.
        target.yaoqingma = Utils.findRequiredViewAsType(source, R.id.yaoqingma, "field 'yaoqingma'", TextView.class);
        view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
        target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
        view2131230865 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_shouru, "field 'vipShouru' and method 'onViewClicked'");
        target.vipShouru = Utils.castView(view, R.id.vip_shouru, "field 'vipShouru'", ImageView.class);
        view2131231764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.myfriend, "field 'myfriend' and method 'onViewClicked'");
        target.myfriend = Utils.castView(view, R.id.myfriend, "field 'myfriend'", RelativeLayout.class);
        view2131231234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kehu, "field 'kehu' and method 'onViewClicked'");
        target.kehu = Utils.castView(view, R.id.kehu, "field 'kehu'", RelativeLayout.class);
        view2131231121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.myallfriend, "field 'myallfriend' and method 'onViewClicked'");
        target.myallfriend = Utils.castView(view, R.id.myallfriend, "field 'myallfriend'", RelativeLayout.class);
        view2131231232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.userview = Utils.findRequiredViewAsType(source, R.id.userview, "field 'userview'", LinearLayout.class);
        target.vipName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'vipName'", TextView.class);
        target.kehunum = Utils.findRequiredViewAsType(source, R.id.kehunum, "field 'kehunum'", TextView.class);
        target.hayounum = Utils.findRequiredViewAsType(source, R.id.hayounum, "field 'hayounum'", TextView.class);
        target.allfriendnum = Utils.findRequiredViewAsType(source, R.id.allfriendnum, "field 'allfriendnum'", TextView.class);
        target.vipview = Utils.findRequiredViewAsType(source, R.id.vipview, "field 'vipview'", LinearLayout.class);
        target.yaoqingtext = Utils.findRequiredViewAsType(source, R.id.yaoqingtext, "field 'yaoqingtext'", TextView.class);
        target.leaveName = Utils.findRequiredViewAsType(source, R.id.leaveName, "field 'leaveName'", TextView.class);
        target.vipLeaveName = Utils.findRequiredViewAsType(source, R.id.vip_leaveName, "field 'vipLeaveName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_input_yaoqing, "field 'viewInputYaoqing' and method 'onViewClicked'");
        target.viewInputYaoqing = Utils.castView(view, R.id.view_input_yaoqing, "field 'viewInputYaoqing'", RelativeLayout.class);
        view2131231746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_activity, "field 'viewActivity' and method 'onViewClicked'");
        target.viewActivity = Utils.castView(view, R.id.view_activity, "field 'viewActivity'", RelativeLayout.class);
        view2131231736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.kehuadd = Utils.findRequiredViewAsType(source, R.id.kehuadd, "field 'kehuadd'", TextView.class);
        target.haoyouadd = Utils.findRequiredViewAsType(source, R.id.haoyouadd, "field 'haoyouadd'", TextView.class);
        target.allfriendadd = Utils.findRequiredViewAsType(source, R.id.allfriendadd, "field 'allfriendadd'", TextView.class);
        target.vipAllMoney = Utils.findRequiredViewAsType(source, R.id.vip_all_money, "field 'vipAllMoney'", TextView.class);
        target.vipDaijiesuan = Utils.findRequiredViewAsType(source, R.id.vip_daijiesuan, "field 'vipDaijiesuan'", TextView.class);
        target.vipLeijijiesuan = Utils.findRequiredViewAsType(source, R.id.vip_leijijiesuan, "field 'vipLeijijiesuan'", TextView.class);
        target.vipLeijitixian = Utils.findRequiredViewAsType(source, R.id.vip_leijitixian, "field 'vipLeijitixian'", TextView.class);
        target.vipToday = Utils.findRequiredViewAsType(source, R.id.vip_today, "field 'vipToday'", TextView.class);
        target.vipYestoday = Utils.findRequiredViewAsType(source, R.id.vip_yestoday, "field 'vipYestoday'", TextView.class);
        target.vipBenyue = Utils.findRequiredViewAsType(source, R.id.vip_benyue, "field 'vipBenyue'", TextView.class);
        target.vipShangyue = Utils.findRequiredViewAsType(source, R.id.vip_shangyue, "field 'vipShangyue'", TextView.class);
        target.vipKetixian = Utils.findRequiredViewAsType(source, R.id.vip_ketixian, "field 'vipKetixian'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
        target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        view2131231102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // view_faqi is looked up only for its click. The fragment has no field for it, so the
        // description names just the method, and the stored reference below is the only handle
        // this class keeps on that view.
        view = Utils.findRequiredView(source, R.id.view_faqi, "method 'onViewClicked'");
        view2131231743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // view_canyu follows the same click-only pattern as view_faqi: no fragment field, only the
        // stored reference and the listener.
        view = Utils.findRequiredView(source, R.id.view_canyu, "method 'onViewClicked'");
        view2131231738 = view;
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
        // The local copy keeps the fragment reachable for the field nulling below after
        // this.target itself has been cleared.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes the binding one-shot: even if a later step
        // throws, a retry hits the check above instead of running the teardown again.
        this.target = null;

        // Nulling the fragment's view fields lets the fragment outlive its view hierarchy without
        // still referencing these views.
        target.viphead = null;
        target.refresh = null;
        target.viewYaoqing = null;
        target.viewYouhui = null;
        target.viewDingdan = null;
        target.viewDizhi = null;
        target.viewHoutai = null;
        target.viewLeader = null;
        target.viewShiming = null;
        target.vipTiXian = null;
        target.userhead = null;
        target.vipQuanyi = null;
        target.vipDaren = null;
        target.yaoqingma = null;
        target.copy = null;
        target.vipShouru = null;
        target.myfriend = null;
        target.kehu = null;
        target.myallfriend = null;
        target.username = null;
        target.userview = null;
        target.vipName = null;
        target.kehunum = null;
        target.hayounum = null;
        target.allfriendnum = null;
        target.vipview = null;
        target.yaoqingtext = null;
        target.leaveName = null;
        target.vipLeaveName = null;
        target.viewInputYaoqing = null;
        target.viewActivity = null;
        target.kehuadd = null;
        target.haoyouadd = null;
        target.allfriendadd = null;
        target.vipAllMoney = null;
        target.vipDaijiesuan = null;
        target.vipLeijijiesuan = null;
        target.vipLeijitixian = null;
        target.vipToday = null;
        target.vipYestoday = null;
        target.vipBenyue = null;
        target.vipShangyue = null;
        target.vipKetixian = null;
        target.ivSetting = null;

        // Each anonymous listener captures the fragment through the final target parameter.
        // Removing the listener breaks the view-to-fragment reference, and nulling the stored
        // field makes this binding drop the view too.
        view2131231750.setOnClickListener(null);
        view2131231750 = null;
        view2131231751.setOnClickListener(null);
        view2131231751 = null;
        view2131231740.setOnClickListener(null);
        view2131231740 = null;
        view2131231742.setOnClickListener(null);
        view2131231742 = null;
        view2131231745.setOnClickListener(null);
        view2131231745 = null;
        view2131231747.setOnClickListener(null);
        view2131231747 = null;
        view2131231749.setOnClickListener(null);
        view2131231749 = null;
        view2131231765.setOnClickListener(null);
        view2131231765 = null;
        view2131231723.setOnClickListener(null);
        view2131231723 = null;
        view2131231762.setOnClickListener(null);
        view2131231762 = null;
        view2131231756.setOnClickListener(null);
        view2131231756 = null;
        view2131230865.setOnClickListener(null);
        view2131230865 = null;
        view2131231764.setOnClickListener(null);
        view2131231764 = null;
        view2131231234.setOnClickListener(null);
        view2131231234 = null;
        view2131231121.setOnClickListener(null);
        view2131231121 = null;
        view2131231232.setOnClickListener(null);
        view2131231232 = null;
        view2131231746.setOnClickListener(null);
        view2131231746 = null;
        view2131231736.setOnClickListener(null);
        view2131231736 = null;
        view2131231102.setOnClickListener(null);
        view2131231102 = null;
        // The two click-only views are detached last. For them, these stored fields were the only
        // references this binding held.
        view2131231743.setOnClickListener(null);
        view2131231743 = null;
        view2131231738.setOnClickListener(null);
        view2131231738 = null;
    }
}
