/*
 * Network side of the feed sources, fetching feeds through ZoomerApiManager. getFeed picks one of
 * two API calls by the form of the id and maps the response model to Feed; the other interface
 * methods throw UnsupportedOperationException.
 */
package com.evvarel.android.features.feed.source;

import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.FeedResponse;
import com.evvarel.android.core.models.PodcastFeedResponse;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FeedRemoteDataSource implements FeedDataSource {

    private ZoomerApiManager apiManager;

    @Inject
    public FeedRemoteDataSource(ZoomerApiManager apiManager) {
        this.apiManager = Preconditions.checkNotNull(apiManager);
    }

    @Override
    public Flowable<Feed> getFeed(String feedId) {
        Preconditions.checkNotNull(feedId);

        if (Feed.Companion.isPodcastFeed(feedId)) {
            // The numeric id sits after the first colon: an id such as "x:42" gives parts[1] =
            // "42" and podcastFeedId 42. An id with no colon throws ArrayIndexOutOfBoundsException
            // and a non-numeric part NumberFormatException, both before any request is made.
            String[] parts = feedId.split(":");
            Long podcastFeedId = Long.parseLong(parts[1]);

            return apiManager.getPodcastFeed(podcastFeedId)
                    .map(PodcastFeedResponse::toFeed)
                    .toFlowable();
        } else {
            return apiManager.getFeed(feedId)
                    .map(FeedResponse::toFeed)
                    .toFlowable();
        }
    }

    @Override
    public Flowable<Feed> getFeedForChannel(Channel channel) {
        throw new UnsupportedOperationException("Get remote feed for channel");
    }

    @Override
    public void saveFeed(Feed feed) {
        throw new UnsupportedOperationException("Save remote feed");
    }

    @Override
    public void refreshFeed() {
        throw new UnsupportedOperationException("Refresh remote feed");
    }
}
