/*
 * Contract shared by the local, remote and repository feed sources for reading, saving and
 * refreshing feeds as Flowables.
 */
package com.evvarel.android.features.feed.source;

import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.Feed;

import io.reactivex.Flowable;

public interface FeedDataSource {

    Flowable<Feed> getFeed(String feedId);

    Flowable<Feed> getFeedForChannel(Channel channel);

    void saveFeed(Feed feed);

    void refreshFeed();
}
