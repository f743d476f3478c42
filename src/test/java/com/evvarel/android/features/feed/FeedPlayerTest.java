/*
 * Exercises the feed screen of MainActivity on a phone-sized screen, so the list's rows can be
 * counted from its laid-out children. Each test gets its own launched activity from the field
 * initializer. run advances the main looper in 16 ms frames, with short real sleeps, until a
 * condition holds. feedList waits for the FeedPlayerFragment's view, the given row count and a
 * prepared player item. The tests cover listing, fullscreen and picture in picture, the details
 * screen, podcast share and subscribe panels, resuming from watch history, moving to the next item
 * and stopping after the last, panel state after rows are rebound, replaying from the start, a
 * single hand-off to the service when the screen goes off, and the warning for a missing feed.
 */
package com.evvarel.android.features.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.evvarel.android.AppDriver;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.features.media.MediaDetailsFragment;
import com.evvarel.android.features.radio.MediaPlayerService;
import com.evvarel.android.widgets.fragments.ShowHelpWebViewActivity;
import com.google.android.exoplayer2.source.hls.HlsManifest;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Feeds opened from MainActivity as its navigators do, on a phone-sized screen so that the list
 * shows its rows under the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FeedPlayerTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts from a fresh launch.
     */
    private final MainActivity activity = AppDriver.launch();

    /** Lets the app's clock run (frames, player, delayed taps) until the condition holds. */
    private static void run(BooleanSupplier condition) {
        // Up to 1500 rounds of 16 ms is about 24 s of looper time. The 5 ms real sleep per round
        // adds up to about 7.5 s of wall clock, which gives the player and network threads time to
        // progress. The condition is checked before each round.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked again after the loop, so running out of rounds fails the test
        // rather than returning quietly.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits for the feed screen's rows and the player's prepared item; returns the list. */
    private RecyclerView feedList(int rows) {
        // Commits the navigation's transaction so that screen() returns the new fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        run(() -> screen() instanceof FeedPlayerFragment && screen().getView() != null);
        RecyclerView list = screen().getView().findViewById(android.R.id.list);
        // getChildCount counts only laid-out rows, so the expected count depends on the screen
        // size. mExoPlayer stays null until the activity creates it.
        run(() -> list.getChildCount() == rows && activity.mExoPlayer != null
                && activity.mExoPlayer.getCurrentMediaItem() != null);
        return list;
    }

    private String playing() {
        return activity.mExoPlayer.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private FeedPlayerViewModel model() {
        return new ViewModelProvider(activity).get(FeedPlayerViewModel.class);
    }

    @Test
    public void feedListsItsItemsAndPlaysTheTappedOneFullscreenAndInPictureInPicture() {
        activity.navigateToFeed("homevid01", 1);
        RecyclerView list = feedList(3);

        assertEquals("Kitchen Table, Episode 4", text(list.getChildAt(0), R.id.program_title));
        assertEquals("Talk at Noon", text(list.getChildAt(2), R.id.program_title));
        // Row 1 shows the "now playing" label in its start-time field, because the feed was opened
        // at index 1.
        assertEquals(activity.getString(R.string.program_now_playing), text(list.getChildAt(1), R.id.program_startTime));
        assertEquals(AppDriver.API.baseUrl() + "files/clip.m3u8", playing());
        // The HLS manifest is available only after the player has prepared the stream, so the test
        // waits for playback first.
        run(() -> activity.mExoPlayer.isPlaying());
        assertTrue(activity.mExoPlayer.getCurrentManifest() instanceof HlsManifest);

        View programming = activity.findViewById(R.id.feed_programming);
        // Fullscreen hides the programming list, and a second click brings it back.
        activity.findViewById(R.id.bt_fullscreen).performClick();
        assertEquals(View.GONE, programming.getVisibility());
        activity.findViewById(R.id.bt_fullscreen).performClick();
        assertEquals(View.VISIBLE, programming.getVisibility());

        // Pausing the activity while a video plays is expected to put it into picture in picture.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        assertTrue(activity.isInPictureInPictureMode());
    }

    @Test
    public void rowOpensItsDetailsWhosePlayButtonPlaysTheFeedThere() {
        activity.navigateToFeed("featured01", 0);
        feedList(3).getChildAt(2).performClick();

        // The title is filled in only after the details load, so the test waits for non-empty
        // text.
        run(() -> screen() instanceof MediaDetailsFragment && screen().getView() != null
                && !text(screen().getView(), R.id.program_title).isEmpty());
        View details = screen().getView();
        assertEquals("Harbour Lights", text(details, R.id.program_title));
        assertEquals("Boats come home as the lights go on.", text(details, R.id.program_description));
        assertEquals(View.GONE, details.findViewById(R.id.program_startTime).getVisibility());

        details.findViewById(R.id.program_play_button).performClick();
        // The play button returns to the feed screen with index 2 as the now-playing position.
        feedList(3);
        assertEquals(Integer.valueOf(2), model().getNowPlayingVideoPosition().getValue());
        assertEquals(AppDriver.API.baseUrl() + "files/clip.mp4", playing());
    }

    @Test
    public void podcastFeedListsEpisodesWithShareAndSubscribePanels() {
        activity.navigateToPodcast(501L);
        View row = feedList(3).getChildAt(1);
        assertEquals("Soup", text(row, R.id.program_title));
        assertEquals("audio", activity.media_type);
        assertEquals(AppDriver.API.baseUrl() + "files/tone.mp3", playing());

        // The share icon switches this row to its share panel. The next click then opens a web
        // page, because no matching app is installed.
        row.findViewById(R.id.linear_img_share).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.linear_share).getVisibility());
        row.findViewById(R.id.linear_twitter).performClick();
        // The activity start may be posted, so the test waits until one is queued before taking
        // it.
        run(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowHelpWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("share_twitter", web.getStringExtra("web_flag"));
        // No Twitter app here: the tweet page opens in the web view, with the episode's link.
        Uri tweet = Uri.parse(web.getStringExtra("web_url"));
        assertEquals("twitter.com", tweet.getHost());
        assertTrue(tweet.getQueryParameter("url").endsWith("/files/tone.mp3"));
        row.findViewById(R.id.linear_copylink).performClick();
        run(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Copy link starts a chooser. The wrapped send intent carries the episode's link in
        // EXTRA_TEXT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppDriver.API.baseUrl() + "files/tone.mp3", send.getStringExtra(Intent.EXTRA_TEXT));

        // Remove closes the share panel before the RSS panel is opened in the same row.
        row.findViewById(R.id.linear_remove).performClick();
        row.findViewById(R.id.linear_img_rss).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.linear_rss).getVisibility());
        row.findViewById(R.id.linear_apple_podcast).performClick();
        run(() -> shadowOf(activity).peekNextStartedActivity() != null);
        web = shadowOf(activity).getNextStartedActivity();
        assertEquals("subscribe", web.getStringExtra("web_flag"));
        assertEquals(AppDriver.API.baseUrl() + "files/external.html?podcast=501&link=apple_podcast",
                web.getStringExtra("web_url"));
        row.findViewById(R.id.linear_google_podcast).performClick();
        run(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // No podcast app is installed, so the link opens that app's store page.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString()
                .endsWith("id=com.google.android.apps.podcasts"));
    }

    @Test
    public void playingSavesWatchHistoryThatRowsShowAndReplayResumesFromIt() {
        activity.navigateToFeed("featured01", 0);
        ProgressBar progress = feedList(3).getChildAt(0).findViewById(R.id.program_progress);
        // The first row's progress bar rises only once watch history has been saved during
        // playback.
        run(() -> progress.getProgress() > 0);

        // A season opened without an index stops the player; reopening the item resumes it.
        activity.navigateToFeed("show201s1");
        // The season is opened without an index, so the player stops and now-playing becomes null.
        // That history is what the reopening below resumes from.
        AppDriver.idleUntil(() -> model().getNowPlayingVideo().getValue() == null);
        activity.navigateToFeed("featured01", 0);
        feedList(3);
        // A position above zero means playback resumed from the saved history rather than from the
        // start.
        assertTrue(activity.mExoPlayer.getCurrentPosition() > 0);
    }

    @Test
    public void endOfAnItemPlaysTheNextAndTheEndOfTheLastStops() {
        activity.navigateToFeed("featured01", 1);
        feedList(3);
        assertEquals(AppDriver.API.baseUrl() + "files/tone.mp3", playing());

        // Once the item at index 1 ends, position 2 becomes current and its clip loads.
        run(() -> Integer.valueOf(2).equals(model().getNowPlayingVideoPosition().getValue()));
        assertEquals(AppDriver.API.baseUrl() + "files/clip.mp4", playing());

        // After the last item ends, now-playing is cleared and the player fragment is removed from
        // the screen.
        run(() -> model().getNowPlayingVideo().getValue() == null);
        assertNull(((FeedPlayerFragment) screen()).getChildFragmentManager().findFragmentById(R.id.feed_player));
    }

    @Test
    public void podcastRowsShowOnePanelEachAfterPlaybackMovesOn() {
        activity.navigateToPodcast(501L);
        RecyclerView list = feedList(3);
        // The share panel is opened on row 1 before playback moves on, so a reused row could carry
        // it into another item.
        list.getChildAt(1).findViewById(R.id.linear_img_share).performClick();

        // Each item's end rebinds the rows around the playing one, reusing the rows set aside.
        run(() -> Integer.valueOf(2).equals(model().getNowPlayingVideoPosition().getValue()));
        // Waiting for the rebind animation to finish makes the visibilities read below final.
        run(() -> list.getChildCount() == 3 && !list.isAnimating());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int shown = 0;
            for (int panel : new int[]{R.id.linear_main, R.id.linear_share, R.id.linear_rss}) {
                if (row.findViewById(panel).getVisibility() == View.VISIBLE) shown++;
            }
            // Each row must show exactly one of its main, share and RSS panels. The row's title in
            // the message names any row that fails.
            assertEquals(text(row, R.id.program_title), 1, shown);
        }
    }

    @Test
    public void anItemPlayedToItsEndStartsFromItsBeginningWhenPlayedAgain() {
        activity.navigateToFeed("featured01", 2);
        feedList(3);
        // Plays the last item through to its end.
        run(() -> model().getNowPlayingVideo().getValue() == null);

        activity.navigateToFeed("featured01", 2);
        feedList(3);
        assertEquals(AppDriver.API.baseUrl() + "files/clip.mp4", playing());
        // An item that ended starts again at position 0 instead of resuming at its end.
        assertEquals(0, activity.mExoPlayer.getCurrentPosition());
    }

    @Test
    public void screenOffAfterComingBackFromDetailsHandsPlaybackToTheServiceOnce() {
        activity.navigateToFeed("featured01", 0);
        // Opens the details screen and returns twice before the screen goes off.
        for (int i = 0; i < 2; i++) {
            feedList(3).getChildAt(2).performClick();
            run(() -> screen() instanceof MediaDetailsFragment && screen().getView() != null);
            activity.onBackPressed(); // the toolbar's up arrow
        }
        feedList(3);
        run(() -> activity.mExoPlayer.isPlaying());
        // The loop body is empty: each call removes one started service from the queue, until none
        // are left.
        while (shadowOf(activity).getNextStartedService() != null) {
            // drops the services started so far
        }

        // The screen goes off: the system hands its broadcast to each receiver registered for it.
        Intent screenOff = new Intent(Intent.ACTION_SCREEN_OFF);
        // Robolectric does not deliver this broadcast on its own here, so the test calls each
        // matching registered receiver directly.
        for (BroadcastReceiver receiver : shadowOf(activity.getApplication()).getReceiversForIntent(screenOff)) {
            receiver.onReceive(activity, screenOff);
        }
        int started = 0;
        for (Intent i; (i = shadowOf(activity).getNextStartedService()) != null; ) {
            if (MediaPlayerService.class.getName().equals(i.getComponent().getClassName())) started++;
        }
        // Exactly one start of MediaPlayerService, even though the details screen was opened and
        // left twice.
        assertEquals(1, started);
    }

    @Test
    public void feedTheApiAnswers404ForShowsTheWarning() {
        activity.navigateToFeed("nosuch01", 0);
        // A feed the server answers with 404 shows a dialog, which the test waits for before
        // reading its message.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_msg)
                .startsWith("Error loading the feed"));
    }
}
