/*
 * Keeps an in-memory cache of channels, keyed by id, in front of the remote source. Reads return
 * the cache unless it is empty or has been marked dirty by refreshChannels. Otherwise they fetch
 * the remote list, store each item and clear the dirty flag. Entries are only added or replaced,
 * never removed, so a channel absent from a newer remote list stays cached.
 */
package com.evvarel.android.features.channels.source;

import com.evvarel.android.core.data.remote.Remote;
import com.evvarel.android.core.models.Channel;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ChannelRepository implements ChannelDataSource {

  private ChannelDataSource mChannelRemoteDataSource;

  /**
   * LinkedHashMap keeps the order in which ids were first saved, so cached lists come back in that
   * order.
   */
  private LinkedHashMap<Long, Channel> mCachedChannels;
  private boolean mCacheIsDirty = false;

  @Inject
  ChannelRepository(@Remote ChannelDataSource channelRemoteDataSource) {
    mChannelRemoteDataSource = Preconditions.checkNotNull(channelRemoteDataSource);
    mCachedChannels = new LinkedHashMap<>();
  }

  @Override
  public Flowable<List<Channel>> getChannels() {
    // Respond immediately with cache if available and not dirty
    if (!mCacheIsDirty && !mCachedChannels.isEmpty()) {
      // Returns a copy, so callers cannot change the cache through the list they receive.
      return Flowable.just(new ArrayList<>(mCachedChannels.values()));
    }
    return getAndSaveRemoteChannels();
  }

  @Override
  public Flowable<Channel> getChannel(final Long id) {
    Preconditions.checkNotNull(id);

    final Channel cachedChannel = mCachedChannels.get(id);
    // A dirty cache skips even a hit, so after a refresh a single read reloads the whole remote
    // list.
    if (!mCacheIsDirty && cachedChannel != null) {
      return Flowable.just(cachedChannel);
    }

    // Load from the remote source if needed.
    return getAndSaveRemoteChannels()
        .concatMap(Flowable::fromIterable)
        .filter(item -> id.equals(item.getId()));
  }

  @Override
  public void saveChannel(Channel channel) {
    Preconditions.checkNotNull(channel);
    mCachedChannels.put(channel.getId(), channel);
  }

  @Override
  public void refreshChannels() {
    // Refreshed from the remote source on the next retrieval
    mCacheIsDirty = true;

  }

  private Flowable<List<Channel>> getAndSaveRemoteChannels() {
    return mChannelRemoteDataSource
        .getChannels()
        .doOnNext(channels -> {
          for (Channel item : channels) {
            saveChannel(item);
          }
          // doOnNext runs only when a list arrives, so a failed remote call leaves the cache dirty
          // and the next read tries the remote source again.
          mCacheIsDirty = false;
        });
  }
}
