/*
 * Dagger factory that builds FeedViewModelFactory from three repository providers. get() resolves
 * each provider and passes the values to the @Inject constructor through newInstance.
 */
package com.evvarel.android.features.feed;

import com.evvarel.android.features.channels.source.ChannelRepository;
import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedViewModelFactory_Factory implements Factory<FeedViewModelFactory> {
  /**
   * The providers are only stored here; none is resolved until get() is called.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FeedViewModelFactory_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Each call resolves all three providers and builds a new FeedViewModelFactory, so any sharing
   * comes from how this factory is bound.
   */
  @Override
  public FeedViewModelFactory get() {
    return newInstance(channelRepositoryProvider.get(), feedRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Static entry point that gives the same result as the constructor.
   */
  public static FeedViewModelFactory_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FeedViewModelFactory_Factory(channelRepositoryProvider, feedRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Builds the object directly from ready repositories, bypassing the providers; get() also uses
   * it.
   */
  public static FeedViewModelFactory newInstance(ChannelRepository channelRepository,
      FeedRepository feedRepository, UserRepository userRepository) {
    return new FeedViewModelFactory(channelRepository, feedRepository, userRepository);
  }
}
