/*
 * Helpers that run the app's screens in Robolectric. launch and open build an activity from an
 * intent and take it to resumed. next and follow pick up the intents those screens start and open
 * them in turn. waitUntil pumps the main looper while other threads, such as the backend's,
 * answer. screenshot draws the screen that was reached into a PNG.
 */
package com.cyvelix.nt.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Runs the app as a phone would, under Robolectric: the launcher activity from the manifest, and every
 * screen the app's own code starts after it. The backend stand-in answers its requests on this machine.
 */
public class Phone {

    public static Backend startBackend() {
        try {
            // The IOException is rethrown unchecked, so callers need no throws clause.
            return new Backend().start();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates the launcher activity that the manifest names, and runs it to the resumed state. */
    public static Activity launch() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return open(launcher);
    }

    /** Opens the screen an intent names, as the system would. */
    public static Activity open(Intent intent) {
        try {
            // The flag has to be off before buildActivity runs setup, because hosted screens are
            // started during that lifecycle.
            noSandboxActivities();
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume, and on to visible.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Screens that host others (LocalActivityManager) start them through ActivityThread, which on this Android
     * version first asks the package manager whether the intent is an SDK-sandbox one; Robolectric's can't answer.
     * This phone has no SDK-sandbox activities, so the platform flag that asks is turned off.
     */
    private static void noSandboxActivities() throws ReflectiveOperationException {
        String pkg = "com.android.sdksandbox.flags.";
        // A FakeFeatureFlagsImpl wraps the real implementation and has the flag set to false. It
        // is then put into the static Flags.FEATURE_FLAGS that the platform reads, and it is
        // rebuilt on every open.
        Object flags = Class.forName(pkg + "FakeFeatureFlagsImpl").getConstructor(Class.forName(pkg + "FeatureFlags"))
                .newInstance(Class.forName(pkg + "FeatureFlagsImpl").getConstructor().newInstance());
        flags.getClass().getMethod("setFlag", String.class, boolean.class).invoke(flags,
                pkg + "sandbox_activity_sdk_based_context", false);
        java.lang.reflect.Field field = Class.forName(pkg + "Flags").getDeclaredField("FEATURE_FLAGS");
        field.setAccessible(true);
        field.set(null, flags);
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Idling first runs every message already posted, so the condition is checked at least
            // once even with a zero timeout.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The short sleep gives other threads time to post their answers before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets pending work (requests, their answers, posted messages) run for a while. */
    public static void settle(long ms) {
        // The condition never holds, so this always runs for the full time.
        waitUntil(() -> false, ms);
    }

    /** Waits for the screen to start another one, and opens it; null if it starts none in time. */
    public static Activity next(Activity from, long timeoutMs) {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the shadow's queue; the one-element array
        // lets the lambda store it.
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
        return started[0] == null ? null : open(started[0]);
    }

    /** Follows the screens the app routes to, from the given one, until it stays; returns the last. */
    public static Activity follow(Activity from, long timeoutMs) {
        Activity current = from;
        Activity next;
        // Each step waits up to timeoutMs, so following ends only after a screen has started
        // nothing for that long.
        while ((next = next(current, timeoutMs)) != null) {
            current = next;
        }
        return current;
    }

    /** Draws the screen's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A window that has not been laid out has zero size; 480×800 is used then, so the bitmap
        // can still be made.
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
