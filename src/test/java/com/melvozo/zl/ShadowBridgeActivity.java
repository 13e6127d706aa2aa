package com.melvozo.zl;

import android.content.Intent;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.source.Source;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * AndPermission shows the system's permission prompt from its BridgeActivity, which no one answers on
 * the host. Here the device's user answers at once and grants nothing more: the permissions stay as
 * granted before, and AndPermission checks them again. Registered in robolectric.properties.
 */
@Implements(className = "com.yanzhenjie.permission.bridge.BridgeActivity", isInAndroidSdk = false)
public class ShadowBridgeActivity {
    @Implementation
    protected static void requestPermission(Source source, String suffix, String[] permissions) {
        source.getContext().sendBroadcast(new Intent(AndPermission.bridgeAction(source.getContext(), suffix)));
    }
}
