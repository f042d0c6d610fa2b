/*
 * Base class for Robolectric tests. A ShopServer on a fixed local port is started for each test
 * class, and each test resets the app's static state by reflection. The helpers drive screens by
 * idling the main looper while real time also passes, so network answers can arrive. waitUntil is
 * the loop the other helpers build on: await, logIn and startApp all end in it. api appends the
 * current UserSession token to every request.
 */
package com.teldetra.hixgo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;

import com.teldetra.hixgo.activities.LoginActivity;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.SplashActivity;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import shopserver.ShopServer;

/** Starts the replacement server once and drives the app's screens on the main looper. */
public abstract class AppTestSupport {

    /**
     * Used both to start the server and to build api URLs.
     */
    public static final int PORT = 18080;
    /**
     * Static, so one server serves every test in a class.
     */
    protected static ShopServer server;

    /** Each test class starts from the server's seed state. */
    @BeforeClass
    public static void startServer() throws java.io.IOException {
        // Stops the previous class's server before the same port is bound again.
        if (server != null) {
            server.stop();
        }
        server = ShopServer.start(PORT);
    }

    /**
     * Each test is a fresh install: the app's statics that hold the previous test's preferences
     * and session are pointed at this test's application.
     */
    @Before
    public void freshInstall() throws ReflectiveOperationException {
        Field prefs = PreferenceUtil.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        // Mode 0 is Context.MODE_PRIVATE.
        prefs.set(null, HixgoApplication.getAppContext().getSharedPreferences("config", 0));
        Field session = UserSession.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
        // The previous test's screens are never destroyed: a new EventBus leaves them unsubscribed.
        Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // No link has been tapped yet (the app ignores a tap within 500 ms of the last one).
        Field lastTap = com.teldetra.hixgo.util.DeepLinkHandler.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
    }

    /**
     * Lets calls still under way land within their own test, not in the next one's set-up: waits
     * until the main looper has stayed quiet for a while.
     */
    @After
    public void settle() {
        // Counts consecutive idle checks: five in a row (about 100 ms of quiet) ends the wait, and
        // 100 rounds put a cap near 2 s.
        int quiet = 0;
        for (int i = 0; i < 100 && quiet < 5; i++) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // isIdle is read before idle runs, so a round that found work resets the count even
            // though that work is then run.
            quiet = looper.isIdle() ? quiet + 1 : 0;
            looper.idle();
            // Real time passes so background network threads can post their answers to the looper.
            sleep(20);
        }
    }

    /** Launches the app past the first-run guide and returns the main screen. */
    public static MainActivity startMain() {
        // Written through the preferences that freshInstall just repointed; the cast fails if the
        // splash goes anywhere other than MainActivity.
        PreferenceUtil.put("isFirstOpen", false);
        return (MainActivity) startApp();
    }

    /** Logs in through the login screen with the seed account, or the given one. */
    public static void logIn() {
        logIn(SEED_PHONE, SEED_PASSWORD);
    }

    public static final String SEED_PHONE = "13800138000";
    public static final String SEED_PASSWORD = "123456";

    public static void logIn(String account, String password) {
        // setup runs create, start, resume and visible, so the form's views exist before they are
        // filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // If the screen never finishes, waitUntil fails after 30 s.
        waitUntil(() -> login.isFinishing());
    }

    /** Idles the main looper until the condition holds; fails after thirty seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        // nanoTime measures real elapsed time, which the looper's fake clock does not affect.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        try {
            while (true) {
                // A frame's worth of time passes each round, so layout passes and short delays run.
                shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
                // Checked only after idling, so even a condition that is already true costs one 16
                // ms step.
                if (condition.call()) {
                    return;
                }
                if (System.nanoTime() > end) {
                    throw new AssertionError("timed out waiting for the screen");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // Rethrown unchanged, so the timeout message is not wrapped by the catch below.
            throw e;
        } catch (Exception e) {
            // condition.call may throw any exception; it becomes an assertion failure that keeps
            // the cause.
            throw new AssertionError(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs one of the app's own calls and returns its answer. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Observable<T> call) {
        // An array, because the lambda can only capture effectively final locals.
        Object[] box = new Object[1];
        // Only emitted values are taken: if no value or only null arrives, waitUntil times out,
        // and with several values the last one seen wins.
        call.subscribe(r -> box[0] = r);
        waitUntil(() -> box[0] != null);
        return (T) box[0];
    }

    /** Asks the replacement server, with this install's session, what it now holds. */
    public static JsonObject api(String pathAndQuery) {
        // If the path already has a query, &userToken is appended; otherwise ?userToken starts
        // one.
        String url = "http://127.0.0.1:" + PORT + "/" + pathAndQuery
                + (pathAndQuery.contains("?") ? "&" : "?") + "userToken=" + UserSession.getInstance().getToken();
        // The stream is decoded as UTF-8 and closed by try-with-resources; an answer that is not a
        // JSON object fails in getAsJsonObject.
        try (InputStreamReader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the splash and returns the screen it goes on to, started as the app would. */
    public static Activity startApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash waits 3 s while the config call is under way: time passes on both clocks.
        for (int i = 0; i < 30; i++) {
            // 30 rounds of 100 ms move the looper 3 s forward while about 600 ms of real time
            // passes.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            sleep(20);
        }
        // The splash finishing is taken as the sign that its next screen has been started.
        waitUntil(() -> splash.get().isFinishing());
        return follow(splash.get());
    }

    /** Builds and shows the next activity the given one started. */
    public static Activity follow(Activity from) {
        // Takes the oldest started intent off the shadow's queue, so each call sees the next one.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The intent needs an explicit component, or getComponent is null; it is passed on so
            // its extras reach the new activity.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Runs the new screen's posted work before it is returned.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible text views under the given view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone subtree is skipped whole; the visibility of parents above the starting
        // view is not checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts extend TextView, so their texts are collected too; empty texts are
        // left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth-first, children in index order; this is the layout order the javadoc
                // refers to.
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
