/*
 * Dagger Factory for ChannelViewModelFactory. get builds a new factory from the repository
 * provider's current value on each call. create wraps a provider for use in the object graph, and
 * newInstance builds a factory directly from a repository without any provider.
 */
package com.evvarel.android.features.channels;

import com.evvarel.android.features.channels.source.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelViewModelFactory_Factory implements Factory<ChannelViewModelFactory> {
  private final Provider<ChannelRepository> repositoryProvider;

  public ChannelViewModelFactory_Factory(Provider<ChannelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChannelViewModelFactory get() {
    // Nothing is cached here, so each call asks the provider again and returns a new object.
    return new ChannelViewModelFactory(repositoryProvider.get());
  }

  public static ChannelViewModelFactory_Factory create(
      Provider<ChannelRepository> repositoryProvider) {
    return new ChannelViewModelFactory_Factory(repositoryProvider);
  }

  /** Proxies {@link ChannelViewModelFactory#ChannelViewModelFactory} */
  public static ChannelViewModelFactory newInstance(
      ChannelRepository repository) {
    return new ChannelViewModelFactory(repository);
  }
}
