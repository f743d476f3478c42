/*
 * Serves feeds from a remote and a local FeedDataSource, backed by an in-memory map from feed id
 * to Feed. getFeed answers from the map unless refreshFeed has marked it dirty; otherwise it tries
 * local storage first and the network second, caching whatever either emits. A remote emission
 * also saves the feed locally and clears the dirty flag, so one refresh forces only the next
 * network read. getFeedForChannel combines the channel's feed for the current weekday with its
 * playlist.
 */
package com.evvarel.android.features.feed.source;

import com.evvarel.android.core.data.local.Local;
import com.evvarel.android.core.data.remote.Remote;
import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.util.ChannelUtils;
import com.evvarel.android.util.GeneralUtils;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FeedRepository implements FeedDataSource {

    private FeedDataSource mFeedLocalDataSource;
    private FeedDataSource mFeedRemoteDataSource;

    private HashMap<String, Feed> mCachedFeeds;
    private boolean mCacheIsDirty = false;

    @Inject
    FeedRepository(@Remote FeedDataSource feedRemoteDataSource, @Local FeedDataSource feedLocalDataSource) {
        mFeedRemoteDataSource = Preconditions.checkNotNull(feedRemoteDataSource);
        mFeedLocalDataSource = Preconditions.checkNotNull(feedLocalDataSource);
        mCachedFeeds = new HashMap<String, Feed>();
    }

    @Override
    public Flowable<Feed> getFeed(String feedId) {
        Preconditions.checkNotNull(feedId);

        if (!mCacheIsDirty && mCachedFeeds.containsKey(feedId)) {
            return Flowable.just(mCachedFeeds.get(feedId));
        }

        Flowable<Feed> remoteFeed = getAndSaveRemoteFeed(feedId);

        if (mCacheIsDirty) {
            // If the cache is dirty we need to fetch new data from the network.
            return remoteFeed;
        } else {
            // Query the local storage if available. If not, query the network.
            Flowable<Feed> localFeed = getAndCacheLocalFeed(feedId);
            // concat subscribes to the remote Flowable only after the local one completes, and
            // firstOrError keeps just the first feed; if both complete empty the result fails with
            // NoSuchElementException.
            return Flowable.concat(localFeed, remoteFeed).firstOrError().toFlowable();
        }
    }

    @Override
    public Flowable<Feed> getFeedForChannel(Channel channel) {
        Flowable<Feed> feedFlowable = getFeed(channel.getFeedId(GeneralUtils.getDayOfWeek()));
        Flowable<List<Media>> channelPlaylist = ChannelUtils.getPlaylistForChannel(this, channel).toFlowable();

        // zip sets the playlist on the Feed object itself; on a cache hit that object is the one
        // stored in mCachedFeeds, so the cached feed keeps the playlist afterwards.
        return Flowable.zip(feedFlowable, channelPlaylist, (feed, playlist) -> {
            feed.setPlaylist(playlist);
            return feed;
        });
    }

    @Override
    public void saveFeed(Feed feed) {
        Preconditions.checkNotNull(feed);
        mFeedLocalDataSource.saveFeed(feed);
    }

    @Override
    public void refreshFeed() {
        mCacheIsDirty = true;
    }

    private Flowable<Feed> getAndSaveRemoteFeed(String feedId) {
        Preconditions.checkNotNull(feedId);
        return mFeedRemoteDataSource.getFeed(feedId)
                .doOnNext(feed -> {
                    mCachedFeeds.put(feedId, feed);
                    saveFeed(feed);
                    // The flag is cleared only when the network actually emits a feed, so a failed
                    // fetch leaves the next getFeed going to the network again.
                    mCacheIsDirty = false;
                });
    }

    private Flowable<Feed> getAndCacheLocalFeed(String feedId) {
        Preconditions.checkNotNull(feedId);
        return mFeedLocalDataSource.getFeed(feedId)
                .doOnNext(feed -> {
                    mCachedFeeds.put(feedId, feed);
                });
    }
}
