/*
 * Checks how the app starts. The first test launches through AppDriver and checks the bottom bar:
 * it is visible, has three items, has Home selected, and puts a HomeFragment in the container. The
 * second test releases the static media cache and runs the application's onCreate again, then
 * checks that another folder in the cache directory survives. The last two tests install the
 * ServedAd shadow, which answers the ad load and the later show on the main looper. They check
 * that StartActivity hands over to MainActivity and finishes whether or not the ad shows.
 */
package com.evvarel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evvarel.android.core.data.remote.ServiceGenerator;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesMainActivityWithItsBottomBar() {
        MainActivity activity = AppDriver.launch();

        View bar = activity.findViewById(R.id.bottom_navigation);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(3, activity.mBottomNavigationView.getMenu().size());
        assertEquals(R.id.action_home, activity.mBottomNavigationView.getSelectedItemId());
        // The container's fragment is added after launch, so the test idles until it exists before
        // checking its type.
        AppDriver.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof com.evvarel.android.features.home.HomeFragment);
    }

    @Test
    public void appStartKeepsOtherFilesOfTheCacheDirectory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As the image loader keeps its disk cache there.
        File other = new File(app.getCacheDir(), "image_manager_disk_cache/journal");
        // The parent folder has to exist before Files.write, or the write throws.
        other.getParentFile().mkdirs();
        Files.write(other.toPath(), new byte[]{1});

        // The next start of the app's process opens the media cache anew.
        ZoomerApplication.simpleCache.release();
        ZoomerApplication.simpleCache = null;
        app.onCreate();
        ZoomerApplication.simpleCache.getKeys(); // waits until the cache has read its folder
        // The file still exists, so opening the media cache left the other folders of the cache
        // directory alone.
        assertTrue(other.exists());
    }

    @Test
    @Config(instrumentedPackages = "com.google.android.gms.ads.admanager", shadows = ServedAd.class)
    public void adThatFailsToShowStillLeadsToMainActivity() {
        StartActivity startScreen = startScreenAfterServedAd(false);
        // Even when the ad fails to show, the start screen goes on to MainActivity and finishes,
        // so Back cannot return to it.
        assertTrue(AppDriver.next(startScreen) instanceof MainActivity);
        assertTrue(startScreen.isFinishing());
    }

    @Test
    @Config(instrumentedPackages = "com.google.android.gms.ads.admanager", shadows = ServedAd.class)
    public void shownAdLeadsToMainActivityAndBackDoesNotReturnToTheStartScreen() {
        StartActivity startScreen = startScreenAfterServedAd(true);
        assertTrue(AppDriver.next(startScreen) instanceof MainActivity);
        assertTrue(startScreen.isFinishing());
    }

    /** Launches the app as AppDriver.launch does, with an ad served that shows or fails to. */
    private static StartActivity startScreenAfterServedAd(boolean shows) {
        // The flag is static because shadow methods are static, and the ad's show reads it only
        // when its posted task runs. It therefore has to be set before the launch.
        ServedAd.shows = shows;
        String apiUrl = System.getProperty(ServiceGenerator.BASE_URL_PROPERTY);
        Activity splash = AppDriver.start(AppDriver.launchIntent());
        if (apiUrl != null) {
            // The shadow gives these tests a class loader of their own, whose AppDriver started
            // another API stand-in: the other tests keep theirs.
            System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, apiUrl);
        }
        // Moves the main looper clock on by one second, so delayed work posted by the splash
        // screen runs before AppDriver.next looks for the activity the splash started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartActivity startScreen = AppDriver.next(splash);
        // This idle runs the posted onAdLoaded and the show that follows it. The three seconds
        // after that let the posted content callback and any delayed handover run.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return startScreen;
    }

    /** The ad SDK when it has an ad to serve: the load succeeds, and showing it succeeds or fails. */
    @Implements(AdManagerInterstitialAd.class)
    public static class ServedAd {
        /**
         * True sends onAdShowedFullScreenContent, and false sends
         * onAdFailedToShowFullScreenContent. Each test sets it before launching.
         */
        static boolean shows;

        @Implementation
        protected static void load(Context context, String adUnitId, AdManagerAdRequest request,
                                   AdManagerInterstitialAdLoadCallback callback) {
            // Posting to the main looper makes the load answer asynchronous, as the SDK's is. The
            // callback runs only when the test idles the looper.
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> callback.onAdLoaded(new AdManagerInterstitialAd() {
                // show's posted task dereferences this field, so the app has to set the callback
                // before the looper runs that task.
                private FullScreenContentCallback contentCallback;

                @Override
                public void show(Activity activity) {
                    main.post(() -> {
                        // Only the "showed" event is sent, with no dismissal, so the handover has
                        // to happen on showing alone.
                        if (shows) {
                            contentCallback.onAdShowedFullScreenContent();
                        } else {
                            contentCallback.onAdFailedToShowFullScreenContent(new AdError("not shown"));
                        }
                    });
                }

                @Override
                public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                    contentCallback = callback;
                }
            }));
        }
    }
}
