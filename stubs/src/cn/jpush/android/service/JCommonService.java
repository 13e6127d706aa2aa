// Stand-in for the JPush SDK's cn.jpush.android.service.JCommonService: not the SDK. The push host is
// not part of this build, so the app's subclass is a plain service that nothing binds to.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
