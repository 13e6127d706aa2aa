package com.melvozo.zl;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.melvozo.zl.backend.Backend;
import com.melvozo.zl.base.App;
import com.melvozo.zl.greendao.DaoManager;
import com.melvozo.zl.greendao.daoUtil.PlotDaoUtil;
import com.melvozo.zl.greendao.daoUtil.SrchDaoUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.net.NetInterface;
import com.melvozo.zl.utils.rwf.AppManager;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.bridge.BridgeService;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the backend stand-in on a free local port for one test, points NetInterface at it and
 * signs the app in with the stand-in's one user. The device's user has granted the permissions the
 * app asks for, except location: the host has none, so the user refuses it when AndPermission asks
 * through its bridge service (ShadowBridgeActivity answers the prompt).
 */
public class StandIn extends ExternalResource {
    public static final String TOKEN = "lw-7f3c2e91a8d44b06";

    private final Backend backend = new Backend();
    public String url;
    /** The threads alive when this test began: a worker the app starts later is this test's. */
    private static Set<Thread> earlier = new HashSet<>();

    @Override
    protected void before() throws Throwable {
        // Robolectric keeps the app's statics from test to test: each test starts as a new process
        // does, with no last click in the click filter, no subscribers (earlier tests' activities are
        // never destroyed, so they never unregister), no district table opened on an earlier test's
        // database, no history sessions, no pages in the stack and no city tree.
        set(ClickFilter.class, "lastClickTime", -1L);
        set(EventBus.class, "defaultInstance", null);
        DaoManager districts = (DaoManager) get(null, DaoManager.class, "manager");
        if (districts != null) {
            close(get(districts, DaoManager.class, "helper"));
        }
        set(DaoManager.class, "manager", null);
        if (get(null, SrchDaoUtil.class, "greenDaoUtils") != null) {
            close(get(SrchDaoUtil.getmInstance(), SrchDaoUtil.class, "database"));
        }
        set(SrchDaoUtil.class, "daoSession", null);
        if (get(null, PlotDaoUtil.class, "greenDaoUtils") != null) {
            close(get(PlotDaoUtil.getInstance(), PlotDaoUtil.class, "database"));
        }
        set(PlotDaoUtil.class, "daoSession", null);
        ((List<?>) get(AppManager.getAppManager(), AppManager.class, "activityStack")).clear();
        App.cityData = null;
        // FileProvider keeps the folders of the first app it served: an earlier test's data folder
        ((Map<?, ?>) get(null, FileProvider.class, "sCache")).clear();
        // AndPermission checks the permissions in an AsyncTask: it runs at once, so that what a tap
        // was granted has happened once the main looper has run, however busy the machine is.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        earlier = new HashSet<>(threads());
        url = backend.start(0);
        NetInterface.getInstance().mainurl = url;
        SPUtils.put("user_token", TOKEN);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);
        Intent bridge = new Intent(AndPermission.bridgeAction(app, null)).setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bridge, new ComponentName(app, BridgeService.class),
                Robolectric.buildService(BridgeService.class, bridge).create().get().onBind(bridge));
    }

    @Override
    protected void after() {
        // the loading dialog is kept in a static: close it with this test's window, not in the next test
        UIhelper.stopLoadingDialog();
        // answers still on their way would reach the next test's screens: they arrive in this test's
        // main looper, which Robolectric empties when the test ends
        long deadline = System.currentTimeMillis() + 10_000;
        while (busy() && System.currentTimeMillis() < deadline) {
            pause();
        }
        backend.stop();
    }

    /** The stand-in's one user as the server keeps it: a test sets its own case (a level, a status). */
    public JsonObject user() {
        Object data = get(backend, Backend.class, "data");
        return (JsonObject) get(data, data.getClass(), "user");
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static void close(Object database) throws Exception {
        if (database != null) {
            ((AutoCloseable) database).close();
        }
    }

    private static Object get(Object target, Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<Thread> threads() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] all = new Thread[root.activeCount() + 32];
        return Arrays.asList(all).subList(0, root.enumerate(all, true));
    }

    /**
     * Whether an answer is still on its way: a call to the stand-in, or a worker thread the app
     * started in this test (new Thread(...): the city tree's save, a picture's download).
     */
    private static boolean busy() {
        ThreadPoolExecutor calls = (ThreadPoolExecutor) get(null, Connector.class, "EXECUTOR");
        if (calls.getActiveCount() > 0 || !calls.getQueue().isEmpty()) {
            return true;
        }
        for (Thread thread : threads()) {
            if (thread.isAlive() && !earlier.contains(thread) && thread.getName().matches("Thread-\\d+")) {
                return true;
            }
        }
        return false;
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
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

    /**
     * Runs the main looper for a while (at least 0.6 s, at most 10 s), until every answer in flight
     * has arrived and is handled.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        long deadline = end + 9_400;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            long now = System.currentTimeMillis();
            if (now >= deadline || now >= end && !busy()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            pause();
        }
    }
}
