package com.melvozo.zl.utils.net;

import android.content.Context;
import android.text.TextUtils;

import com.melvozo.zl.base.App;

/**
 * Where the app's server lives. {@link #mainurl} is the base of every API path and of the web
 * pages the app opens, and it ends in "/".
 * <p>
 * The address is a setting, never fixed in code: the system property {@code zl.mainurl} wins,
 * otherwise the string resource {@code main_url} is used. While neither is available mainurl
 * stays empty and is looked up again on the next {@link #getInstance()}.
 */
public class NetInterface {

    private static NetInterface instance;

    /**
     * Base URL of the server, for example "http://127.0.0.1:8089/". Tests may set it directly.
     */
    public String mainurl;

    private NetInterface() {
        mainurl = readSetting();
    }

    public static synchronized NetInterface getInstance() {
        if (instance == null) {
            instance = new NetInterface();
        } else if (TextUtils.isEmpty(instance.mainurl)) {
            instance.mainurl = readSetting();
        }
        return instance;
    }

    private static String readSetting() {
        String url = System.getProperty("zl.mainurl");
        Context context = App.content;
        if (TextUtils.isEmpty(url) && context != null) {
            int id = context.getResources().getIdentifier("main_url", "string", context.getPackageName());
            if (id != 0) {
                url = context.getString(id);
            }
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
