/*
 * Handles broadcasts from the JPush SDK and logs each action. A received notification adds one to
 * a stored counter shown as the launcher icon badge. An opened notification goes to a screen
 * chosen by the "type" field of its JSON extra. The whole handler runs inside one try/catch, so
 * JSON errors or missing extras are logged instead of escaping. processCustomMessage builds a
 * local notification from the same extras, picking the target and sound by substring matches on
 * the raw JSON text.
 */
package com.melvozo.zl.jpush;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.details.DetailsActivity;
import com.melvozo.zl.home.ActivitiesActivity;
import com.melvozo.zl.notice.NoticeActivity;
import com.melvozo.zl.order.details.YiFuKuanDetailsActivity;
import com.melvozo.zl.shouru.ShouRuActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.badges.IconBadgeNumManager;
import com.melvozo.zl.utils.rwf.SPUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Log tag used by every message this receiver writes.
     */
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getExtras can return null; printBundle then throws on keySet, the catch below logs
            // it, and no action is handled.
            Bundle bundle = intent.getExtras();
            LogUtil.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the id key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                // Each received notification adds one to the badge count; opening a notification
                // leaves the count unchanged here.
                showBadge();
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户点击打开了通知");
                processClick(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtil.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Catches everything thrown above, including JSONException from processClick, so a bad
            // extra means no screen opens.
            LogUtil.e(TAG, "[MyReceiver] onReceive error: " + e);
        }

    }

    /**
     * Builds a readable dump with one "key:..., value:..." line per entry. The id is read as an
     * int and the connection flag as a boolean, and the JSON extra is expanded into one line per
     * inner key.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra adds nothing, and the loop moves on to the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtil.i(TAG, "This message has no Extra data");
                    continue;
                }

                // Malformed extra JSON is logged, and the loop goes on with the remaining keys.
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtil.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Starts from MainActivity and lets the extra's "type" swap the target class; an unknown type
     * keeps MainActivity. For example, the extra {"type":"order","order_id":42} opens
     * YiFuKuanDetailsActivity with the orderid extra "42".
     */
    private void processClick(Context context, Bundle bundle) throws JSONException {
        Intent i = new Intent(context, MainActivity.class);
        String json = bundle.getString("cn.jpush.android.EXTRA");
        LogUtil.d("extra:" + json);
        JSONObject object = new JSONObject(json);
        // The JSON constructor throws for a null or malformed extra and getString throws when
        // "type" is missing, so in those cases nothing is started.
        String type = object.getString("type");
        // The checks are separate ifs, but each compares against a different value, so at most one
        // matches.
        if (type.equals("commission")) {
            i.setClass(context, ShouRuActivity.class);
        }
        if (type.equals("sys")) {
            i.setClass(context, NoticeActivity.class);
        }
        if (type.equals("new_product")) {
            // product_id is required, and its string form is passed on, so 7 becomes "7".
            int product_id = object.getInt("product_id");
            i.setClass(context, DetailsActivity.class);
            i.putExtra("id", product_id + "");
        }
        if (type.equals("req")) {
            i.setClass(context, MainActivity.class);
            // Besides opening MainActivity, this posts a Message with a fixed what code on the
            // default EventBus for any subscriber listening for it.
            Message msg = Message.obtain();
            msg.what = 20190301;
            EventBus.getDefault().post(msg);
        }
        if (type.equals("order")) {
            int order_id = object.getInt("order_id");
            i.setClass(context, YiFuKuanDetailsActivity.class);
            i.putExtra("orderid", order_id + "");
        }
        if (type.equals("activity")) {
            i.setClass(context, ActivitiesActivity.class);
        }
        // All push extras travel on to the target screen together with the id extras set above.
        i.putExtras(bundle);
        // NEW_TASK is needed to start an activity from a receiver's context, which is not an
        // activity; CLEAR_TOP removes activities above an existing instance of the target.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Builds and posts a local notification from the push extras and always returns true.
     */
    private boolean processCustomMessage(Context context, Bundle bundle) throws JSONException {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String content = bundle.getString("cn.jpush.android.ALERT");
        Intent i = new Intent(context, MainActivity.class);

        // Matching is by substring on the raw JSON text, and the sys check runs second. If both
        // words appear, the target becomes NoticeActivity and the commission sound is kept.
        if (extras.contains("commission")) {
            i.setClass(context, ShouRuActivity.class);
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.zl));
        }
        if (extras.contains("sys")) {
            i.setClass(context, NoticeActivity.class);
        }

        // The extra must be JSON with a "msgId" string; otherwise JSONException goes up to the
        // caller.
        i.putExtra("msgId", new JSONObject(extras).getString("msgId"));
        i.putExtras(bundle);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, 0);
        // An empty title is replaced by the literal text "title".
        builder.setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setContentText(content)
                .setContentTitle(title.equals("") ? "title" : title)
                .setSmallIcon(R.mipmap.logo);
        // Reusing the push's notification id means a later post with the same id replaces this
        // one; a missing id gives 0.
        int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notifactionId, builder.build());
        return true;
    }

    private void showBadge() {
        // The running count persists under "push_count_num" and starts from 0; for example, a
        // stored 3 shows a badge of 4 and stores 4.
        int count = (int) SPUtils.get("push_count_num", 0);
        count++;
        LogUtil.e("推送累计数量：" + count);
        IconBadgeNumManager badgeNumManager = new IconBadgeNumManager();
        // A badge failure is printed and ignored, so the incremented count is still saved below.
        try {
            badgeNumManager.setIconBadgeNum(App.getInstance(), count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SPUtils.put("push_count_num", count);
    }

}
