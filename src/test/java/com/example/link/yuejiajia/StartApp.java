/*
 * Runs the app's launch path under Robolectric against a local StubBackend and reports the screen
 * it settles on. The Host runner first looks on the classpath for a Robolectric native graphics
 * library for this machine and, if one is there, switches graphics mode to NATIVE. The test then
 * starts the backend, puts its URL in app.base.url, resolves the launcher activity and follows
 * each activity start in turn. Only the last screen, the one that starts nothing further, has its
 * visible texts printed and, in NATIVE mode, a PNG written.
 */
package com.example.link.yuejiajia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.link.yuejiajia.app.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.StubBackend;

/** The start (mvn -B -q test -Dtest=StartApp): stand-in backend, then the launcher activity, its texts and a screenshot. */
@RunWith(StartApp.Host.class)
public class StartApp {

    /** Draws real pixels where Robolectric ships a native graphics library for this machine. */
    public static class Host extends RobolectricTestRunner {
        static {
            // Builds the resource folder from the OS and CPU names: an os.name containing mac with
            // os.arch arm64 gives native/mac/aarch64/, and amd64 becomes x86_64.
            String os = System.getProperty("os.name").toLowerCase();
            String dir = "native/" + (os.contains("mac") ? "mac" : os.contains("win") ? "windows" : "linux") + "/"
                    + System.getProperty("os.arch").replace("amd64", "x86_64").replace("arm64", "aarch64") + "/";
            for (String lib : new String[]{"librobolectric-nativeruntime.so", "librobolectric-nativeruntime.dylib", "robolectric-nativeruntime.dll"}) {
                // Any one of the three names being found is enough. The property is set in the
                // static initializer, before any Host is constructed.
                if (Host.class.getClassLoader().getResource(dir + lib) != null) System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Host(Class<?> test) throws InitializationError {
            super(test);
        }
    }

    @Test
    public void start() throws Exception {
        StubBackend backend = new StubBackend();
        // The port returned by start(0) goes into the base URL, and the property is set before any
        // activity is built.
        String url = "http://127.0.0.1:" + backend.start(0) + "/";
        System.setProperty("app.base.url", url);
        System.out.println("stand-in backend: " + url);
        Context context = BaseApplication.getContext();
        // Limiting the launcher intent to the app's own package and then naming the resolved class
        // makes the intent explicit, so getComponent() is never null in the loop.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ActivityInfo launcher = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(launcher.packageName, launcher.name);
        while (intent != null) {
            // Each pass sets up the activity named by the current intent and runs the work queued
            // on the main looper. It then takes whatever activity that screen started, so a
            // forwarding screen is followed until one starts nothing.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
            if (intent != null) continue;
            System.out.println("screen: " + activity.getClass().getSimpleName());
            View root = activity.getWindow().getDecorView();
            print(root);
            if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
                Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(shot));
                File png = new File("target/start.png").getAbsoluteFile();
                png.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(png)) {
                    shot.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot: " + png);
            }
        }
        backend.stop();
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped with its whole subtree, because the return comes
        // before the walk over its children.
        if (view.getVisibility() != View.VISIBLE) return;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        // TextInputLayout is checked on its own because it is not a TextView. A hint is printed,
        // in parentheses, only when there is no text, and removing AppCompat makes an
        // AppCompatTextView print as [TextView].
        CharSequence hint = view instanceof TextInputLayout ? ((TextInputLayout) view).getHint() : view instanceof TextView ? ((TextView) view).getHint() : null;
        String name = "  [" + view.getClass().getSimpleName().replace("AppCompat", "") + "] ";
        if (text != null && text.length() > 0) System.out.println(name + text);
        else if (hint != null && hint.length() > 0) System.out.println(name + "(" + hint + ")");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
