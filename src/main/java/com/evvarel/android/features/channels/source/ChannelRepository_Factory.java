/*
 * Dagger Factory for ChannelRepository. get builds a repository from the remote data source
 * provider on each call. create wraps a provider for the object graph, and newInstance builds one
 * directly from a data source.
 */
package com.evvarel.android.features.channels.source;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelRepository_Factory implements Factory<ChannelRepository> {
  private final Provider<ChannelDataSource> channelRemoteDataSourceProvider;

  public ChannelRepository_Factory(Provider<ChannelDataSource> channelRemoteDataSourceProvider) {
    this.channelRemoteDataSourceProvider = channelRemoteDataSourceProvider;
  }

  @Override
  public ChannelRepository get() {
    // The repository constructor is package-private, and this class can call it because both share
    // the package.
    return new ChannelRepository(channelRemoteDataSourceProvider.get());
  }

  public static ChannelRepository_Factory create(
      Provider<ChannelDataSource> channelRemoteDataSourceProvider) {
    return new ChannelRepository_Factory(channelRemoteDataSourceProvider);
  }

  /** Proxies {@link ChannelRepository#ChannelRepository} */
  public static ChannelRepository newInstance(
      ChannelDataSource channelRemoteDataSource) {
    return new ChannelRepository(channelRemoteDataSource);
  }
}
