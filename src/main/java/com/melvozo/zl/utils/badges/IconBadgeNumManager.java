/*
 * Sets the launcher icon's unread count. It first resolves this app's launch activity, then picks
 * a delivery path from the device maker name: a content-provider call for two maker names, or a
 * broadcast for two others. Both paths send the count together with the package and the launch
 * activity's class name. Any other maker gets an UnsupportedOperationException.
 */
package com.melvozo.zl.utils.badges;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * 桌面图标角标。系统没有统一接口，按厂商分别处理；不支持的厂商抛出异常
 */
public class IconBadgeNumManager {

    private static final String HUAWEI_BADGE_URI = "content://com.huawei.android.launcher.settings/badge/";
    private static final String BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    public void setIconBadgeNum(Application context, int count) throws Exception {
        ComponentName launcher = launcherComponent(context);
        // A null maker becomes the empty string, which matches no case and so reaches the
        // exception. Matching uses the lower-cased name, so any capitalisation matches.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        switch (manufacturer) {
            case "huawei":
            case "honor":
                Bundle extra = new Bundle();
                extra.putString("package", context.getPackageName());
                extra.putString("class", launcher.getClassName());
                extra.putInt("badgenumber", count);
                // The count is passed as given, with no clamping, so 0 or a negative value goes
                // out unchanged.
                context.getContentResolver().call(Uri.parse(HUAWEI_BADGE_URI), "change_badge", null, extra);
                break;
            case "samsung":
            case "lg":
                Intent intent = new Intent(BADGE_COUNT_UPDATE);
                intent.putExtra("badge_count", count);
                intent.putExtra("badge_count_package_name", context.getPackageName());
                intent.putExtra("badge_count_class_name", launcher.getClassName());
                context.sendBroadcast(intent);
                break;
            default:
                throw new UnsupportedOperationException("不支持的桌面角标：" + Build.MANUFACTURER);
        }
    }

    /**
     * This runs before the maker check. A missing launch intent or component therefore raises
     * IllegalStateException even on a maker that would be unsupported.
     */
    private ComponentName launcherComponent(Application context) throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            throw new IllegalStateException("找不到启动页");
        }
        return launch.getComponent();
    }
}
