/*
 * Builds WeChat share messages for web links, images and mini programs, and sends them through the
 * WeChat open SDK. Each public share method fills a WXMediaMessage, gives it a thumbnail from
 * thumbData and passes it to send, which registers the app, checks that WeChat is installed and
 * picks the scene. getImage downloads a Bitmap on its own thread and hands it to an ImageCallback.
 */
package com.melvozo.zl.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.utils.net.NetInterface;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信分享。scene：1 朋友圈，其余（代码里传 2）发给好友。
 */
public class WXSharedUtils {

    /**
     * 与支付页相同的微信开放平台 AppID
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * 小程序原始 ID
     */
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    /**
     * shareBargainGoods appends the group id to this prefix, so pgId 42 gives
     * "/pages/beginGroup/main?pgId=42".
     */
    private static final String BARGAIN_GOODS_PATH = "/pages/beginGroup/main?pgId=";
    /**
     * 缩略图边长（px）和大小上限（字节）
     */
    private static final int THUMB_SIZE = 150;
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    public interface ImageCallback {
        void onImage(Bitmap bitmap);
    }

    /**
     * 分享网页链接
     */
    public static void shareLink(String url, String title, String description, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // A null thumb makes thumbData return null, and the link is sent without a thumbnail.
        msg.thumbData = thumbData(thumb);
        send(App.content, msg, "webpage", scene);
    }

    /**
     * 分享图片
     */
    public static void shareImg(Bitmap bitmap, int scene) {
        // A null image returns here without a toast, so nothing is shared.
        if (bitmap == null) return;
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumbData(bitmap);
        send(App.content, msg, "img", scene);
    }

    /**
     * 分享小程序首页给好友
     */
    public static void shareMiniApp(Activity activity) {
        shareMiniProgram(activity, "", "能拼又能砍");
    }

    /**
     * 分享拼砍商品
     */
    public static void shareBargainGoods(Activity activity, String productName, int pgId) {
        shareMiniProgram(activity, BARGAIN_GOODS_PATH + pgId, productName);
    }

    /**
     * 分享拼砍团，path 为小程序页面路径
     */
    public static void shareBargainGroup(Activity activity, String path) {
        shareMiniProgram(activity, path, "快来帮我砍一刀");
    }

    private static void shareMiniProgram(Activity activity, String path, String title) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // 低版本微信不支持小程序时打开网页
        miniProgram.webpageUrl = NetInterface.getInstance().mainurl;
        miniProgram.userName = MINI_PROGRAM_ID;
        miniProgram.path = path;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        // The app logo, decoded from resources on every call, is the thumbnail for every mini
        // program share.
        msg.thumbData = thumbData(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo));
        // 小程序只能发给好友
        send(activity, msg, "miniProgram", 2);
    }

    private static void send(Context context, WXMediaMessage msg, String type, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // The app is registered before the install check, so the SDK knows APP_ID by the time
        // sendReq runs.
        api.registerApp(APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShortToast("您未安装微信客户端，无法分享！");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the message type followed by the current time in milliseconds, which
        // tells one request from the next.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Only scene 1 goes to the timeline; any other value, such as 0 or 2, goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 缩成 THUMB_SIZE 见方以内的 JPEG，质量逐步降低直到不超过 THUMB_MAX_BYTES
     */
    private static byte[] thumbData(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) return null;
        // The longer side is brought down to 150 px and small images are never enlarged: 600x300
        // gives scale 0.25 and 150x75, while 100x80 keeps scale 1.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Math.max keeps each side at least 1 px: 3000x5 scales by 0.05, and the height rounds to
        // 0 before it is lifted to 1.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        // Quality steps from 90 down by 10. Once the 20 pass runs, quality drops to 10 and the
        // loop stops, so at most eight passes run and the last result is returned whatever its
        // size.
        do {
            // Resetting the stream keeps only the bytes of the latest pass.
            out.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > THUMB_MAX_BYTES && quality > 10);
        return out.toByteArray();
    }

    /**
     * 在子线程下载图片，回调也在子线程；失败时回调 null
     */
    public static void getImage(String url, ImageCallback callback) {
        new Thread(() -> {
            Bitmap bitmap = null;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                try (InputStream in = conn.getInputStream()) {
                    // Data that isn't an image decodes to null without an exception, so the
                    // callback gets null and nothing is logged.
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                LogUtil.e("图片下载失败：" + url);
            } finally {
                // The connection is released whether the download worked or failed.
                if (conn != null) conn.disconnect();
            }
            // The callback runs on the worker thread, so code that changes views must post back to
            // the main thread.
            callback.onImage(bitmap);
        }).start();
    }
}
