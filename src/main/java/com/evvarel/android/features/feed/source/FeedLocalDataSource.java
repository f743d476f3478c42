/*
 * Local side of the feed sources, holding the application Context it is built with. Reading a feed
 * by id yields a Flowable that completes without items, saving does nothing, and the channel and
 * refresh calls throw UnsupportedOperationException.
 */
package com.evvarel.android.features.feed.source;

import android.content.Context;

import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.Feed;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FeedLocalDataSource implements FeedDataSource {

    private Context context;

    @Inject
    public FeedLocalDataSource(Context context) {
        this.context = Preconditions.checkNotNull(context);
    }

    @Override
    public Flowable<Feed> getFeed(String feedId) {
        Preconditions.checkNotNull(feedId);
        // Completing empty lets the repository's concat of local then remote move on to the
        // network source.
        return Flowable.empty();
    }

    @Override
    public Flowable<Feed> getFeedForChannel(Channel channel) {
        throw new UnsupportedOperationException("Get local feed for channel");
    }

    @Override
    public void saveFeed(Feed feed) {

    }

    @Override
    public void refreshFeed() {
        throw new UnsupportedOperationException("Refresh local feed");
    }
}
