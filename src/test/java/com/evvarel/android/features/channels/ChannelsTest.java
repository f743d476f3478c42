/*
 * Covers the channel list and a channel's player on a tall screen, so that every row is laid out.
 * The first test waits for the two channels, forces a refresh through onRefresh, waits for a new
 * list object, and taps the second channel. The second test checks that the schedule is live-first
 * and back-to-back, and where playback starts, for two channels and a revisit. The third records
 * every feed value while switching channels early, and checks that only the second channel's feeds
 * appear. shown idles the looper before reading the container, and scheduleShown waits for the
 * feed and compares its size with the list's rows.
 */
package com.evvarel.android.features.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.AppDriver;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.features.feed.ChannelFeedCollectionFragment;
import com.evvarel.android.features.feed.ChannelFeedPlayerViewModel;
import com.evvarel.android.features.feed.ChannelPlayerFragment;
import com.evvarel.android.widgets.fragments.VideoPlayerFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The channel list and a channel's schedule player against the API stand-in (channels 100, 101).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h2000dp")
public class ChannelsTest {

    @Test
    public void listShowsTheChannelsPullReloadsThemAndATapOpensThatChannel() {
        MainActivity activity = AppDriver.launch();
        activity.navigateToChannels();
        ChannelCollectionFragment list = (ChannelCollectionFragment) shown(activity);
        // The adapter fills from the network asynchronously. Once both channels are in, channel
        // 100 is at position 0.
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Long.valueOf(100), list.getAdapter().getItem(0).getId());

        ChannelViewModel viewModel = new ViewModelProvider(activity).get(ChannelViewModel.class);
        // The reference is kept so the wait below compares identity: a reload publishes a new list
        // object even when its contents are equal.
        List<Channel> before = viewModel.getChannels().getValue();
        list.mSwipeRefreshLayout.setRefreshing(true); // as the pull does
        // No gesture is simulated, so onRefresh is called directly. The refresh indicator set
        // above must be cleared when the reload completes, as the check after the wait expects.
        list.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The wait compares with != on purpose: equal contents from the reload would not satisfy
        // an equals check.
        AppDriver.idleUntil(() -> viewModel.getChannels().getValue() != before);
        assertFalse(list.mSwipeRefreshLayout.isRefreshing());
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 1 is channel 101. findViewHolderForAdapterPosition only finds laid-out rows,
        // which the tall screen qualifier provides.
        list.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        List<Media> schedule = scheduleShown(activity);
        assertTrue(schedule.get(0).getId().startsWith("tv101"));
    }

    @Test
    public void channelPlaysTodayAndTomorrowInTimeOrderFromTheLiveItem() {
        MainActivity activity = AppDriver.launch();

        activity.navigateToTv();
        assertLiveSchedule(activity, "tv100");
        activity.navigateToChannel(101L);
        assertLiveSchedule(activity, "tv101");
        activity.navigateToTv(); // its day feeds are cached by now
        assertLiveSchedule(activity, "tv100");
    }

    @Test
    public void switchingChannelBeforeTheFirstHasLoadedShowsOnlyTheSecondsSchedule() {
        MainActivity activity = AppDriver.launch();
        activity.navigateToTv();
        activity.getSupportFragmentManager().executePendingTransactions();
        List<String> feeds = new ArrayList<>();
        // observeForever needs no lifecycle owner, so it records every value, nulls included, even
        // while no fragment is started. The observer is never removed and lives until the test
        // ends.
        new ViewModelProvider(activity).get(ChannelFeedPlayerViewModel.class).getFeed()
                .observeForever(feed -> feeds.add(feed == null ? null : feed.getId()));

        activity.navigateToChannel(101L); // before channel 100's schedule has come
        assertLiveSchedule(activity, "tv101");
        // Waits a wall-clock second, so that a late answer for channel 100 would already have been
        // recorded before the check.
        long settled = System.currentTimeMillis() + 1000;
        AppDriver.idleUntil(() -> System.currentTimeMillis() > settled);
        // Nulls come from the feed being cleared between channels. Only real feed ids are judged.
        feeds.removeIf(Objects::isNull);
        // Printing the list as the message shows which feeds slipped in if the check fails.
        assertTrue(feeds.toString(), feeds.stream().allMatch(id -> id.startsWith("tv101")));
    }

    private static void assertLiveSchedule(MainActivity activity, String feedPrefix) {
        List<Media> items = scheduleShown(activity);
        // Only the first item is live. Every later item must belong to the same feed and be
        // upcoming.
        assertTrue(items.get(0).isNowLive());
        for (int i = 1; i < items.size(); i++) {
            Media previous = items.get(i - 1);
            assertTrue(items.get(i).getId().startsWith(feedPrefix));
            assertTrue(items.get(i).isUpcoming());
            // The start time is in milliseconds and the duration in seconds. For example, a start
            // of 1,000,000 with a duration of 60 gives a next start of 1,060,000.
            assertEquals(previous.getStartTime() + previous.getDuration() * 1000, (long) items.get(i).getStartTime());
        }
        VideoPlayerFragment.Video playing = new ViewModelProvider(activity).get(ChannelFeedPlayerViewModel.class)
                .getNowPlayingVideo().getValue();
        // assertSame requires the player to hold the very Media object at index 0, not an equal
        // copy.
        assertSame(items.get(0), playing.getMedia());
        // Playback starts at the live offset, which is the time elapsed since the live item began,
        // give or take 5000 ms. An item that began 90 s ago gives about 90000.
        assertEquals(System.currentTimeMillis() - items.get(0).getStartTime(), playing.getStartingPosition(), 5000);
    }

    /**
     * Waits for the opened channel's schedule and returns it, checking that its list shows it.
     */
    private static List<Media> scheduleShown(MainActivity activity) {
        ChannelPlayerFragment player = (ChannelPlayerFragment) shown(activity);
        ChannelFeedPlayerViewModel viewModel = new ViewModelProvider(activity).get(ChannelFeedPlayerViewModel.class);
        AppDriver.idleUntil(() -> viewModel.getFeed().getValue() != null);
        List<Media> items = viewModel.getFeed().getValue().getPlaylist();
        ChannelFeedCollectionFragment list = (ChannelFeedCollectionFragment)
                player.getChildFragmentManager().findFragmentById(R.id.feed_programming);
        // The nested programming list must show one row per playlist item.
        assertEquals(items.size(), list.getAdapter().getItemCount());
        return items;
    }

    private static Fragment shown(MainActivity activity) {
        // Idling first commits pending fragment transactions, so the container read below reflects
        // the latest navigation.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
