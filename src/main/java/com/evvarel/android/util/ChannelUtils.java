/*
 * Builds a channel's playlist for today and tomorrow from FeedRepository feeds. It stamps each
 * item with a start time as if the items play back to back from local midnight, then keeps only
 * the items that report being upcoming or live now. getPlaylistForChannel calls
 * getChannelMediaStreamForDay once per day and concatenates the two streams, so today's items
 * always come first.
 */
package com.evvarel.android.util;

import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.features.feed.source.FeedRepository;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * Channel utilities
 */

public class ChannelUtils {

    public static Single<List<Media>> getPlaylistForChannel(FeedRepository repository, Channel channel) {
        // Preconditions.checkNotNull throws NullPointerException at once on a null argument.
        Preconditions.checkNotNull(repository);
        Preconditions.checkNotNull(channel);

        // These are Calendar day numbers from 1 to 7, and Saturday's next day wraps to Sunday.
        int today = GeneralUtils.getDayOfWeek();
        int tomorrow = GeneralUtils.getNextDayOfWeek(today);

        // concat subscribes to tomorrow's stream only after today's completes, so order is kept.
        // toList emits a single list once both have finished.
        return Flowable.concat(
                getChannelMediaStreamForDay(repository, channel, today),
                getChannelMediaStreamForDay(repository, channel, tomorrow)
        ).toList()
                .map(mediaList -> {
                    // Start times count from today's midnight in the device's default time zone.
                    Long curTime = new DateTime().withTimeAtStartOfDay().getMillis();

                    for (Media media : mediaList) {
                        // Times are set on the Media objects themselves, before filtering, so
                        // every item, kept or not, moves the clock forward for the ones after it.
                        media.setStartTime(curTime);

                        long mediaDuration = 0L;
                        if (media.getDuration() != null) {
                            mediaDuration = media.getDuration().longValue();
                        }
                        // Durations are in seconds. Items of 1800 and 3600 seconds starting at
                        // midnight M get start times M and M+1,800,000 ms, and the next item
                        // starts at M+5,400,000 ms. A null duration adds nothing.
                        curTime += TimeUnit.SECONDS.toMillis(mediaDuration);
                    }

                    return mediaList;
                })
                .map(mediaList -> {
                    List<Media> filteredList = new ArrayList<>();

                    for (Media media : mediaList) {
                        // An item is kept if either isUpcoming or isNowLive returns true.
                        if (!media.isUpcoming() && !media.isNowLive()) {
                            continue;
                        }

                        filteredList.add(media);
                    }

                    return filteredList;
                });
    }

    public static Flowable<Media> getChannelMediaStreamForDay(FeedRepository repository, Channel channel, int dayIndex) {
        Preconditions.checkNotNull(repository);
        Preconditions.checkNotNull(channel);
        // The day index picks the feed id; concatMap flattens each feed's playlist without
        // reordering it.
        return repository.getFeed(channel.getFeedId(dayIndex))
                .map(feed -> feed.getPlaylist())
                .concatMap(mediaList -> Flowable.fromIterable(mediaList));
    }

}
