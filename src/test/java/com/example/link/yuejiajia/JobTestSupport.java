/*
 * The base for tests that drive real screens under Robolectric against a StubBackend. Each test
 * gets a fresh backend and an app.base.url system property pointing at it, opens screens through
 * open, and polls the main looper with waitFor until replies arrive. After each test, every opened
 * screen is paused, stopped and destroyed. The test then fails if a destroyed activity or a
 * detached fragment is still on EventBus.
 */
package com.example.link.yuejiajia;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.example.link.yuejiajia.app.BaseApplication;
import com.example.link.yuejiajia.e.SpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubBackend;

/** Starts the stand-in backend on loopback, points the app at it, and waits for the app's replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestSupport {

    protected StubBackend backend;
    protected final List<ActivityController<?>> screens = new ArrayList<>();

    /** Also a fresh event bus and FileProvider folders: both are static and outlive a test. */
    @Before
    public void startBackend() throws Exception {
        // Clearing the static field makes EventBus.getDefault build a new bus, so subscribers left
        // over from an earlier test never get this test's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        backend = new StubBackend();
        // The value that start returns becomes the port of the base URL, which api() reads for
        // every request.
        System.setProperty("app.base.url", "http://127.0.0.1:" + backend.start(0) + "/");
    }

    @After
    public void stopBackend() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        // A destroyed screen or fragment has left the event bus.
        for (Object subscriber : ((Map<?, ?>) ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber")).keySet()) {
            // The check reads EventBus's private typesBySubscriber map, whose keys are all current
            // subscribers, so it needs no help from the screens.
            if (subscriber instanceof Activity && ((Activity) subscriber).isDestroyed()
                    || subscriber instanceof Fragment && !((Fragment) subscriber).isAdded()) {
                throw new AssertionError(subscriber + " is still on the event bus");
            }
        }
        System.clearProperty("app.base.url");
        backend.stop();
    }

    /** Opens a screen as Android would; it is closed after the test. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Inserting at index 0 keeps the list newest first, so teardown destroys the most recently
        // opened screen first.
        screens.add(0, controller);
        return controller.get();
    }

    /** Stores what a login stores (the seed's user 1 lives in estate 1). */
    protected static void loggedIn(int userId, int flatsId, String room) {
        SpUtils.put(BaseApplication.getContext(), "user_id", userId);
        SpUtils.put(BaseApplication.getContext(), "flats_id", flatsId);
        SpUtils.put(BaseApplication.getContext(), "room", room);
    }

    /** Runs the main looper until the condition holds (replies arrive on the main thread), failing after 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is on the wall clock, and the main looper is idled about every 10 ms, so a
        // result posted from another thread runs within one pass of the loop.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until this text is the latest toast. */
    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier toast with this text no longer counts
        // once a newer one appears.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A test's own request to the stand-in backend (to set up or check its state), and its reply. */
    protected static JSONObject api(String path, String json) {
        Request request = new Request.Builder().url(System.getProperty("app.base.url") + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try {
            // The call is synchronous on the test thread and uses a new OkHttpClient, not the
            // app's, so the app's client setup plays no part.
            return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view under this one that shows exactly this text, or null. */
    protected static View byText(View view, String text) {
        // The search is depth-first with parents before children, so when two views match, the
        // earlier one in child order wins. Only a TextView or a subclass such as Button or
        // EditText can match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * setText fires the field's text watchers but produces no key press or focus change.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a view inside a row or page; null while the row isn't there. */
    protected static String text(View root, int id) {
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Idling after the click runs anything the click posted to the main thread. Network
        // replies still need waitFor.
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one started last, or null. */
    protected static Intent started(Activity activity) {
        // Robolectric removes the intent it returns, so calling again moves on to an earlier one,
        // or null.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
