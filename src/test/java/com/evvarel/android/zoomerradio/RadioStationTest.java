/*
 * Drives the app under Robolectric through four scenarios: video and audio on the station screen
 * with background play, the shared player's pause and screen-off receiver across lifecycle
 * changes, a podcast episode on the station screen's player, and hand-offs to other installed
 * apps. Each scenario starts with AppDriver.launch() and, except the last, takes the RadioActivity
 * intent that MainActivity starts by itself, then builds that activity from the same intent.
 * Playback state is always read from MainActivity's mExoPlayer and isYoutubePlay, even when
 * RadioActivity is the screen being clicked.
 */
package com.evvarel.android.zoomerradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvarel.android.AppDriver;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.features.radio.MediaPlayerService;
import com.evvarel.android.features.radio.RadioActivity;
import com.evvarel.android.features.radio.YoutubeRadioFragment;
import com.evvarel.android.features.shows.ShowCollectionFragment;
import com.evvarel.android.settings.SettingsActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class RadioStationTest {
    @Test
    public void stationScreenOpensThePlayerWhichPlaysVideoAndAudioAndKeepsPlayingInTheBackground() throws Exception {
        MainActivity main = AppDriver.launch();
        // Checked before any waiting, so the selector row must be visible as soon as the launch
        // returns.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_zr_selectors).getVisibility());
        // The first screen opens the player for the "zr" selector on its own, once station 0 is in.
        AppDriver.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity removes it, so
        // later reads on shadowOf(main) see only activities started after this one.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("zr", intent.getStringExtra("flag"));
        assertEquals("stubLive001", intent.getStringExtra("video_key"));
        // Only the suffix is compared, so the assertion does not depend on the host and port in
        // front of it.
        assertTrue(intent.getStringExtra("audio_url").endsWith("/files/tone.mp3"));

        // setup() takes the activity through create, start and resume, which is where it has to
        // start the video.
        ActivityController<RadioActivity> controller = Robolectric.buildActivity(RadioActivity.class, intent).setup();
        RadioActivity radio = controller.get();
        AppDriver.idleUntil(() -> main.isYoutubePlay);
        assertTrue(radio.getSupportFragmentManager().findFragmentById(R.id.youtube_container) instanceof YoutubeRadioFragment);

        radio.txt_audio.performClick();
        AppDriver.idleUntil(() -> main.mExoPlayer.isPlaying());
        assertFalse(main.isYoutubePlay);
        assertEquals(View.VISIBLE, radio.radioImgGif.getVisibility());
        // No idling between these clicks and the asserts, so each tap must flip playWhenReady at
        // once and not in a posted task.
        radio.img_play.performClick();
        assertFalse(main.mExoPlayer.getPlayWhenReady());
        radio.img_play.performClick();
        assertTrue(main.mExoPlayer.getPlayWhenReady());

        // Only onUserLeaveHint is sent here, so the screen has to enter picture-in-picture from
        // that callback.
        controller.userLeaving();
        assertTrue(radio.isInPictureInPictureMode());

        // Screen off: the service keeps the stream going in the foreground, as the manifest allows.
        ShadowService service = shadowOf(Robolectric.buildService(MediaPlayerService.class).create().startCommand(0, 1).get());
        assertNotNull(service.getLastForegroundNotification().getSmallIcon());
        assertTrue(main.mExoPlayer.getPlayWhenReady());
        // Reads the foreground service type from the installed manifest, so the media-playback
        // type must be declared there.
        ServiceInfo info = main.getPackageManager().getServiceInfo(new ComponentName(main, MediaPlayerService.class), 0);
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, info.getForegroundServiceType());

        radio.img_setting.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(radio).getNextStartedActivity().getComponent().getClassName());
        // The back control starts MainActivity rather than only finishing, and it must also pause
        // the shared player.
        radio.img_setting_back.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(radio).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.mExoPlayer.getPlayWhenReady());
    }

    @Test
    public void playerScreenKeepsTheUsersPauseAndOneReceiverAndReleasesItsPlayerWhenOpenedAgain() {
        MainActivity main = AppDriver.launch();
        AppDriver.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<RadioActivity> controller = Robolectric.buildActivity(RadioActivity.class, intent).setup();
        RadioActivity radio = controller.get();
        radio.txt_audio.performClick();
        AppDriver.idleUntil(() -> main.mExoPlayer.isPlaying());

        // Back from picture-in-picture the stream plays again; paused then, it stays paused when
        // the user switches away and back.
        controller.userLeaving().pause();
        radio.onPictureInPictureModeChanged(false, radio.getResources().getConfiguration());
        controller.resume();
        AppDriver.idleUntil(() -> main.mExoPlayer.isPlaying());
        radio.img_play.performClick();
        // A full background round trip after the user's pause must not restart playback.
        controller.pause().stop().restart().resume();
        assertFalse(main.mExoPlayer.getPlayWhenReady());
        // Exactly one screen-off receiver after stop, restart and resume; a registration on every
        // resume without a matching unregister would make this two.
        assertEquals(1, screenOffReceivers());

        // Playing in picture-in-picture while the station screen opens the player again: the new
        // player replaces the first, which stops.
        radio.img_play.performClick();
        // Kept here because opening a second station screen replaces main.mExoPlayer.
        SimpleExoPlayer first = main.mExoPlayer;
        AppDriver.idleUntil(first::isPlaying);
        controller.userLeaving().pause();
        // The first screen is paused in picture-in-picture while a second one is set up from the
        // same intent; the first player must have stopped by the time setup returns.
        Robolectric.buildActivity(RadioActivity.class, intent).setup();
        assertFalse(first.isPlaying());
        controller.stop().destroy();
        // The first screen is destroyed while the second is still open, and the count must stay at
        // one.
        assertEquals(1, screenOffReceivers());
    }

    @Test
    public void podcastEpisodePlaysOnThePlayerThatTheStationScreenBuilt() {
        MainActivity main = AppDriver.launch();
        AppDriver.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The station screen builds the shared player; back closes the screen.
        Robolectric.buildActivity(RadioActivity.class, shadowOf(main).getNextStartedActivity()).setup().pause().stop().destroy();
        SimpleExoPlayer stationPlayer = main.mExoPlayer;

        main.findViewById(R.id.action_podcasts).performClick();
        AppDriver.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ShowCollectionFragment
                && ((RecyclerView) main.findViewById(android.R.id.list)).getChildCount() > 0);
        ((RecyclerView) main.findViewById(android.R.id.list)).getChildAt(0).performClick();
        // The episode starts a moment after it loads.
        AppDriver.idleUntil(() -> {
            // Advancing the looper clock by 100 ms on each poll lets a delayed start come due;
            // idling without moving the clock would never run it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return main.mExoPlayer.isPlaying();
        });
        // The episode must play on the same player the station screen built, not on a new one.
        assertEquals(stationPlayer, main.mExoPlayer);
    }

    private static int screenOffReceivers() {
        // Counts the receivers registered at runtime whose filter matches ACTION_SCREEN_OFF, as
        // Robolectric records them for the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).size();
    }

    @Test
    public void concertsSiblingStationAndHomeHandOffToTheOtherApps() {
        // The .zaap app is installed; the sibling station app is not.
        String zaap = "com.evvarel.android.zaap";
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo installed = new PackageInfo();
        installed.packageName = zaap;
        pm.installPackage(installed);
        // The returned component is what the concerts and home hand-offs must target.
        ComponentName launcher = AppDriver.installLauncherActivity(zaap);

        MainActivity main = AppDriver.launch();
        // Here getNextStartedActivity is polled instead of peeked, so the radio intent that starts
        // on its own is used up and the next started activity comes from the clicks below.
        AppDriver.idleUntil(() -> shadowOf(main).getNextStartedActivity() != null);

        main.findViewById(R.id.linear_concerts).performClick();
        Intent concerts = shadowOf(main).getNextStartedActivity();
        assertEquals(launcher, concerts.getComponent());
        assertEquals("music", concerts.getStringExtra("flag_data"));
        // The sibling app is not installed, so the tap must open a link naming its package as the
        // id parameter instead of launching it.
        main.findViewById(R.id.linear_solid).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("id=com.evvarel.android.newclassicalfm"));
        // Selecting the home tab hands off to the same launcher as concerts.
        main.mBottomNavigationView.setSelectedItemId(R.id.action_home);
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());

        // Back from the .zaap app, the radio tab is selected again.
        AppDriver.leaveAndReturn(main);
        assertEquals(R.id.action_radio, main.mBottomNavigationView.getSelectedItemId());
    }
}
