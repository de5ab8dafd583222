/*
 * Shared base for Robolectric tests that drive real screens against a stub HTTP server. The server
 * starts once per test JVM on port 0, so the system picks a free port, and each test points the
 * app's host at it before anything launches. Activities go through launch(), which records their
 * controllers so the @After step can tear them down. The main looper is paused, so posted work
 * runs only when waitFor, idle or tap advance it. Helpers built on this log in, follow started
 * intents, grant permissions and read the server's store by reflection.
 */
package com.pellavia.www.company.nanfeng;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs on a free port of this machine, the app's host
 * setting points at it, and activities start as the program starts them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    /**
     * Static, so every test class reuses one running server; null until the first test runs.
     */
    protected static StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0, AppTest.class.getResourceAsStream("/stubserver/sample.json"));
        }
        // Set before every test, because screens may call the server as soon as they start.
        DebugUtils.getInstance().setHost(server.baseUrl());
        GUtils.getSharedPreference().edit().putBoolean("privacy_agreed", true).apply();
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            try {
                // Paused, stopped and destroyed in that order, the order the system's lifecycle
                // follows.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
        controllers.clear();
        // Lets work posted during teardown run before the next test starts.
        idle(300);
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asked for last, as the system would. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) fail("no activity started by " + from);
        return launch(intent);
    }

    /** Runs the main looper (advancing its clock) until the condition holds; answers come from other threads. */
    protected void waitFor(String what, BooleanSupplier condition) {
        // A wall-clock limit of 15 seconds, separate from the looper clock, which each round moves
        // ahead by 50 ms.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                // A real sleep, so the server and worker threads get time to answer between
                // rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** A tap, then the main looper runs (ButterKnife takes one click a loop). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen with the code the server issued for the phone. */
    protected void logIn(Activity login, String phone) {
        ((EditText) login.findViewById(R.id.mine_login_phone)).setText(phone);
        tap(login.findViewById(R.id.mine_login_yzma));
        // The code is known only once the server has handled the request, which happens off the
        // main thread.
        waitFor("sms code", () -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.mine_login_yzma_edit)).setText(server.smsCode(phone));
        tap(login.findViewById(R.id.check_image));
        tap(login.findViewById(R.id.mine_login_btn));
        // Done when the helper reports a login and the login screen has finished itself.
        waitFor("login", () -> UserHelper.getInstance().isLogin() && login.isFinishing());
    }

    /** The stand-in server's store, which the server locks while it answers. */
    protected static Object serverStore() throws Exception {
        // Reads the private field named store, so renaming that field in StubServer breaks every
        // caller.
        Field f = StubServer.class.getDeclaredField("store");
        f.setAccessible(true);
        return f.get(server);
    }

    /** A field of that store: its data "d", or a list of what clients wrote. */
    protected static Object storeField(Object store, String name) throws Exception {
        Field f = store.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(store);
    }

    /** Grants what the activity asked for last, as the user would, and returns the request. */
    protected static ShadowActivity.PermissionsRequest grantAsked(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Grants the permissions in the shadow app first, so checks made inside the callback see
        // them, then reports every requested permission as granted. A request must already have
        // been made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        return asked;
    }

    protected void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The same rounds as waitFor, without a condition. Each round sleeps at least 20 ms, so
        // idle(300) runs at most 15 rounds and moves the looper clock ahead by up to 750 ms.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
