/*
 * Fetches the channel list from ZoomerApiManager and converts each response item into a Channel.
 * Only the list read is supported; single reads, saves and refresh throw
 * UnsupportedOperationException. ChannelRepository calls only getChannels on it.
 */
package com.evvarel.android.features.channels.source;

import com.evvarel.android.core.data.remote.ListResponse;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.ChannelResponse;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ChannelRemoteDataSource implements ChannelDataSource {
  private ZoomerApiManager apiManager;

  @Inject
  public ChannelRemoteDataSource(ZoomerApiManager apiManager) {
    // A null manager is rejected at construction instead of failing later on the first request.
    this.apiManager = Preconditions.checkNotNull(apiManager);
  }

  @Override
  public Flowable<List<Channel>> getChannels() {

    // Unwraps the list response, emits each item, converts it, then gathers the items back into
    // one list. For a response with three items the Flowable emits a single list of three
    // Channels; an empty response gives one empty list.
    return apiManager.getChannels().map(ListResponse::getItems).toFlowable().concatMap(
        Flowable::fromIterable).map(ChannelResponse::toChannel).toList().toFlowable();
  }

  @Override
  public Flowable<Channel> getChannel(final Long id) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void saveChannel(Channel channel) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void refreshChannels() {
    throw new UnsupportedOperationException();

  }
}
