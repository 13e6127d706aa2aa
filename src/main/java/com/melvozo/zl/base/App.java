/*
 * Keeps the application object and its context in static fields set in onCreate, plus a shared
 * city tree written elsewhere.
 */
package com.melvozo.zl.base;

import android.app.Application;
import android.content.Context;

import com.melvozo.zl.data.CityData;

import java.util.List;

public class App extends Application {

    /**
     * Null until onCreate has run.
     */
    public static Context content;
    /**
     * 全省全市的城市树，MainActivity 在子线程里写入
     */
    public static volatile List<CityData.DataBean> cityData;
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        content = getApplicationContext();
    }
}
