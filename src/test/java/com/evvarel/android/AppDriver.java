package com.evvarel.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evvarel.android.core.data.remote.ServiceGenerator;
import com.evvarel.apistub.ApiServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Drives the app under Robolectric as the device does: from its launcher activity, with the API
 * stand-in answering its requests.
 */
public final class AppDriver {
    public static final ApiServer API;

    static {
        try {
            API = ApiServer.start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, API.baseUrl());
    }

    private AppDriver() {
    }

    /**
     * Runs the main looper until the condition holds, letting the app's background work land.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the activity that the intent names, up to its resumed state.
     */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A start(Intent intent) {
        try {
            Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the activity that the given one started last.
     */
    public static <A extends Activity> A next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return start(intent);
    }

    /**
     * Puts a launcher activity of the given package on the device, as an installed app has; returns it.
     */
    public static ComponentName installLauncherActivity(String packageName) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName launcher = new ComponentName(packageName, packageName + ".Launcher");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addActivityIfNotPresent(launcher);
        pm.addIntentFilterForActivity(launcher, filter);
        return launcher;
    }

    /**
     * The user leaves the activity for another app and comes back to it.
     */
    public static void leaveAndReturn(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
    }

    /**
     * Launches the app as the launcher does and follows the splash and start screens to MainActivity.
     */
    public static MainActivity launch() {
        return launch(launchIntent());
    }

    /**
     * The launcher's intent for this app.
     */
    public static Intent launchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * Launches the app with the given launch intent, e.g. one that carries a deep link's data.
     */
    public static MainActivity launch(Intent launchIntent) {
        Activity splash = start(launchIntent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity startScreen = next(splash);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(startScreen);
    }
}
