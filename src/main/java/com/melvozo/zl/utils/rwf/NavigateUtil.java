/*
 * Opens turn-by-turn navigation to a coordinate. navigate builds three intents: one for the AMap
 * app, one for the Baidu Maps app, and a generic geo: intent. It starts the first one that an
 * installed app can handle; if none can, it shows a toast. lat and lng go into the URIs exactly as
 * given, while the place name is URI-encoded.
 */
package com.melvozo.zl.utils.rwf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melvozo.zl.utils.ToastUtil;

/**
 * 调起地图导航：高德优先，其次百度，再其次任何能打开 geo: 的应用
 */
public class NavigateUtil {

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    /**
     * lat / lng 为商家坐标（国测局坐标），address 为目的地名称
     */
    public void navigate(Activity activity, String lat, String lng, String address) {
        // A null address becomes an empty name, so the name part of each URI is just empty.
        String name = address == null ? "" : address;
        Intent amap = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication="
                + Uri.encode(activity.getPackageName()) + "&dlat=" + lat + "&dlon=" + lng
                + "&dname=" + Uri.encode(name) + "&dev=0&t=0"));
        amap.setPackage(AMAP_PACKAGE);
        Intent baidu = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=latlng:"
                + lat + "," + lng + "|name:" + Uri.encode(name) + "&coord_type=gcj02&mode=driving"));
        baidu.setPackage(BAIDU_PACKAGE);
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng
                + "(" + Uri.encode(name) + ")"));
        // The array order sets the priority. Because the first two intents are tied to a package,
        // they resolve only when that maps app is installed.
        for (Intent intent : new Intent[]{amap, baidu, geo}) {
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
                return;
            }
        }
        ToastUtil.showShortToast("未安装地图应用");
    }
}
