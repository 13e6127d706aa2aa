/*
 * Bridges page JavaScript to native screens: the page calls invokeNative with a method name and
 * one argument, and the name picks which WebJsInterfaceCallback method runs. The callback is
 * supplied at construction and does the actual navigation, sharing or closing, so this class holds
 * no logic beyond mapping names to methods.
 */
package com.melvozo.zl.home.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

/*
 * 供网页JS调用原生功能的交互接口
 */
public class AndroidInterfaceWeb {

    private AgentWeb agent;
    private Activity activity;
    /**
     * Receives every dispatched action and must be non-null, since invokeNative calls it without a
     * check.
     */
    private WebJsInterfaceCallback interfaceCallback;

    public AndroidInterfaceWeb(AgentWeb agent, Activity ctx, WebJsInterfaceCallback interfaceCallback) {
        this.agent = agent;
        this.activity = ctx;
        this.interfaceCallback = interfaceCallback;
    }

    /**
     * Implemented by the hosting screen; each method matches one method name accepted by
     * invokeNative.
     */
    public interface WebJsInterfaceCallback {
        void jumpToXRDetail(String id);                       /* 新人详情 */

        void jumpToGoodsDetail(String id);                    /* 商品详情 */

        void jumpToFriend();                                  /* 我的好友 */

        void jumpToHot();                                     /* 查看热榜 */

        void jumpHome(int type);                              /* 活动跳转 */

        void shareWechat();                                   /* 分享好友 */

        void invite();                                        /* 邀请好友 */

        void jumpCommission();                                /* 推广佣金 */

        void close();                                         /* 关闭 */

        void update();                                        /* 升级 */
    }

    /**
     * Only methods with this annotation can be reached from page JavaScript through the WebView
     * bridge.
     */
    @JavascriptInterface
    public void invokeNative(String methodName, String goodsId) {                               /* 供JS调用，按方法名分发到对应的原生功能 */

        // A null or empty name is ignored, and a name that matches no case falls through the
        // switch with no effect.
        if (!TextUtils.isEmpty(methodName)){
            switch (methodName){
                case "newPeople":
                    interfaceCallback.jumpToXRDetail(goodsId);
                    break;
                case "goodsDetail":
                    interfaceCallback.jumpToGoodsDetail(goodsId);
                    break;
                case "friend":
                    interfaceCallback.jumpToFriend();
                    break;
                case "center":
                    interfaceCallback.jumpToHot();
                    break;
                case "share":
                    interfaceCallback.shareWechat();
                    break;
                // For "home" the second argument must hold a decimal integer: "2" gives
                // jumpHome(2), while any other text makes Integer.parseInt throw
                // NumberFormatException.
                case "home":
                    interfaceCallback.jumpHome(Integer.parseInt(goodsId));
                    break;
                case "invite":
                    interfaceCallback.invite();
                    break;
                case "commission":
                    interfaceCallback.jumpCommission();
                    break;
                case "close":
                    interfaceCallback.close();
                    break;
                case "update":
                    interfaceCallback.update();
                    break;
            }
        }
    }

}
