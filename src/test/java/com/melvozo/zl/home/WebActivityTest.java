/*
 * Builds WebActivity with a page url and, when given, an activity bean, then plays the page's part
 * by calling invokeNative on the object the web view registered for scripts. Each call's effect is
 * read back as the next started intent, the latest popup window or the finishing flag. The bean
 * decides sharing: with a bean the share button shows and a share call opens the popup, and
 * without one the button is gone and a share call opens nothing.
 */
package com.melvozo.zl.home;

import static com.melvozo.zl.Ui.first;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.ActivityBean;
import com.melvozo.zl.details.DetailsActivity;
import com.melvozo.zl.home.mine.FriendActivity;
import com.melvozo.zl.home.web.AndroidInterfaceWeb;
import com.melvozo.zl.home.web.WebActivity;
import com.melvozo.zl.yaoqing.YaoqingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An activity page in the app's web view, and what its page asks of the app through "appWeb". */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * The url always carries type=android and the token, so only the bean varies. A null bean
     * leaves that extra out.
     */
    private WebActivity open(ActivityBean.DataBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", standIn.url + "wechat_html/page/lewanActivity/weekRank.html?type=android&token=" + StandIn.TOKEN);
        if (bean != null) intent.putExtra("activityBean", bean);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * The web view is found by type inside web_layout, not by an id.
     */
    private static WebView web(WebActivity activity) {
        return first(activity.findViewById(R.id.web_layout), WebView.class);
    }

    /**
     * Calls invokeNative with a method name and argument, as the page would, then takes the intent
     * it started. Null means the call started nothing.
     */
    private static Intent started(WebActivity web, String method, String arg) {
        ((AndroidInterfaceWeb) shadowOf(web(web)).getJavascriptInterface("appWeb")).invokeNative(method, arg);
        return shadowOf(web).getNextStartedActivity();
    }

    @Test
    public void thePageLoadsAndItsCallsOpenTheAppsScreens() {
        ActivityBean.DataBean bean = new ActivityBean.DataBean();
        bean.setHead("【每周排名奖】");
        bean.setUrl(standIn.url + "wechat_html/page/lewanActivity/weekRank.html");
        bean.setTitle("参与周排名活动，每周一即可领取现金红包奖励~周佣金最高者可得¥99~");
        WebActivity web = open(bean);
        assertEquals("活动详情", text(web, R.id.title));
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv_share).getVisibility());
        // The page loads the intent's url exactly as given, token included.
        assertEquals(standIn.url + "wechat_html/page/lewanActivity/weekRank.html?type=android&token=" + StandIn.TOKEN,
                shadowOf(web(web)).getLastLoadedUrl());

        // home returns to MainActivity at position 0 and passes the argument as an int: "6"
        // becomes activityType 6.
        Intent home = started(web, "home", "6");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("intentPos", -1));
        assertEquals(6, home.getIntExtra("activityType", -1));
        // center returns to position 1.
        assertEquals(1, started(web, "center", "").getIntExtra("intentPos", -1));
        // goodsDetail passes its argument on unchanged as the string id.
        Intent goods = started(web, "goodsDetail", "12");
        assertEquals(DetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("12", goods.getStringExtra("id"));
        // friend with an empty argument opens the direct friends list, type "3".
        Intent friends = started(web, "friend", "");
        assertEquals(FriendActivity.class.getName(), friends.getComponent().getClassName());
        assertEquals("3", friends.getStringExtra("friendtype"));
        assertEquals("直属好友", friends.getStringExtra("friendtitle"));
        assertEquals(YaoqingActivity.class.getName(), started(web, "invite", "").getComponent().getClassName());
        // update opens another WebActivity on the team page, with the same type and token query
        // and its own bean.
        Intent upgrade = started(web, "update", "");
        assertEquals(WebActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals(standIn.url + "wechat_html/page/lewanActivity/cultivateTeam.html?type=android&token=" + StandIn.TOKEN,
                upgrade.getStringExtra("url"));
        assertEquals("【升级做老板】", ((ActivityBean.DataBean) upgrade.getSerializableExtra("activityBean")).getHead());
        // An unknown or empty method name starts nothing.
        assertNull(started(web, "unknown", "7"));
        assertNull(started(web, "", ""));

        // the page's "share" and the share button: WeChat friends or moments; no WeChat on this device
        started(web, "share", "");
        // The latest popup window of the application is the share popup. Picking friends closes it
        // before the no-client toast shows.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        tap(pop.getContentView().findViewById(R.id.share_haoyou));
        assertFalse(pop.isShowing());
        assertEquals("您未安装微信客户端，无法分享！", ShadowToast.getTextOfLatestToast());

        // close finishes the activity.
        started(web, "close", "");
        assertTrue(web.isFinishing());
    }

    @Test
    public void aBannerPageHasNoShareAndBackLeaves() {
        WebActivity web = open(null);
        assertEquals(View.GONE, web.findViewById(R.id.tv_share).getVisibility());
        // The latest popup is taken before the share call, so an unchanged value afterwards shows
        // that no popup was opened.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        started(web, "share", "");
        assertEquals(before, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // Back leaves the screen instead of staying on the page.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
