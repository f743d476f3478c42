package com.evvarel.android.util;

import static org.junit.Assert.assertEquals;

import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.features.feed.source.FeedDataSource;
import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.feed.source.FeedRepository_Factory;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The schedule rule around local midnight. The code reads three clocks (Calendar for the day,
 * Joda for midnight, System.currentTimeMillis for live and upcoming), so rather than fixing one of
 * them the test picks a time zone in which the real present is the wanted local time: all three
 * then agree, whatever the day and hour of the run.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelUtilsTest {
    private static final long HOUR = 3_600_000L;
    private static final long DAY = 24 * HOUR;

    private final TimeZone zone = TimeZone.getDefault();
    private final DateTimeZone jodaZone = DateTimeZone.getDefault();
    private long midnight;
    private int today;

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(jodaZone);
    }

    /**
     * Every day's feed "dN" (N = Calendar day) runs its items dN-1 to dN-4 for 12, 6, 3 and 3 hours.
     */
    @Test
    public void scheduleKeepsTheLiveItemAndWhatStartsWithin24HoursEitherSideOfMidnight() {
        localTimeIs(DAY - 2 * 60_000); // 23:58
        int tomorrow = today % 7 + 1;
        assertEquals(Arrays.asList(item(today, 4, 21), item(tomorrow, 1, 24), item(tomorrow, 2, 36),
                item(tomorrow, 3, 42), item(tomorrow, 4, 45)), schedule());

        localTimeIs(2 * 60_000); // 00:02
        tomorrow = today % 7 + 1;
        assertEquals(Arrays.asList(item(today, 1, 0), item(today, 2, 12), item(today, 3, 18),
                item(today, 4, 21), item(tomorrow, 1, 24)), schedule());
    }

    /**
     * Sets the default time zones so that the local time of day is now the given one, and notes
     * that day's midnight and Calendar day of week.
     */
    private void localTimeIs(long timeOfDay) {
        long now = System.currentTimeMillis();
        int offset = (int) Math.floorMod(timeOfDay - now, DAY);
        if (offset >= DAY / 2) offset -= DAY;
        TimeZone.setDefault(new SimpleTimeZone(offset, "channel-test"));
        DateTimeZone.setDefault(DateTimeZone.forOffsetMillis(offset));
        long localDays = Math.floorDiv(now + offset, DAY);
        midnight = localDays * DAY - offset;
        today = (int) ((localDays + 4) % 7) + 1; // 1 January 1970 was a Thursday (5)
    }

    private String item(int day, int n, int startHour) {
        return "d" + day + "-" + n + " at " + startHour * HOUR;
    }

    private List<String> schedule() {
        Map<Integer, String> feedIdByDay = new HashMap<>();
        for (int day = 1; day <= 7; day++) feedIdByDay.put(day, "d" + day);
        Channel channel = new Channel();
        channel.setFeedIdByDay(feedIdByDay);

        List<String> items = new ArrayList<>();
        for (Media media : ChannelUtils.getPlaylistForChannel(dayFeeds(), channel).blockingGet()) {
            items.add(media.getId() + " at " + (media.getStartTime() - midnight));
        }
        return items;
    }

    private static FeedRepository dayFeeds() {
        FeedDataSource source = new FeedDataSource() {
            @Override
            public Flowable<Feed> getFeed(String feedId) {
                Feed feed = new Feed();
                feed.setId(feedId);
                List<Media> playlist = new ArrayList<>();
                long[] hours = {12, 6, 3, 3};
                for (int i = 0; i < hours.length; i++) {
                    Media media = new Media();
                    media.setId(feedId + "-" + (i + 1));
                    media.setDuration(hours[i] * 3600);
                    playlist.add(media);
                }
                feed.setPlaylist(playlist);
                return Flowable.just(feed);
            }

            @Override
            public Flowable<Feed> getFeedForChannel(Channel channel) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void saveFeed(Feed feed) {
            }

            @Override
            public void refreshFeed() {
            }
        };
        return FeedRepository_Factory.newInstance(source, source);
    }
}
