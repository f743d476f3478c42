/*
 * Contract shared by the repository and the remote source for reading, saving and refreshing
 * channels as RxJava streams.
 */
package com.evvarel.android.features.channels.source;

import com.evvarel.android.core.models.Channel;

import io.reactivex.Flowable;

import java.util.List;

public interface ChannelDataSource {
  Flowable<List<Channel>> getChannels();

  Flowable<Channel> getChannel(final Long id);

  void saveChannel(Channel channel);

  void refreshChannels();
}
