package com.melvozo.zl;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.melvozo.zl.backend.Backend;
import com.melvozo.zl.utils.net.NetInterface;
import com.melvozo.zl.utils.rwf.SPUtils;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in on a free local port for one test, points NetInterface at it and
 * signs the app in with the stand-in's one user. The device's user has granted the permissions the
 * app asks for (AndPermission's bridge service does not run on the host).
 */
public class StandIn extends ExternalResource {
    public static final String TOKEN = "lw-7f3c2e91a8d44b06";

    private final Backend backend = new Backend();
    public String url;

    @Override
    protected void before() throws Throwable {
        url = backend.start(0);
        NetInterface.getInstance().mainurl = url;
        SPUtils.put("user_token", TOKEN);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void after() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds: answers arrive from a worker thread. */
    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, so that every answer in flight is handled. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
