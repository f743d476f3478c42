/*
 * Dagger Factory for ChannelRemoteDataSource. get builds a new data source from the API manager
 * provider on each call. create wraps a provider for the object graph, and newInstance builds one
 * directly from a manager.
 */
package com.evvarel.android.features.channels.source;

import com.evvarel.android.core.data.remote.ZoomerApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelRemoteDataSource_Factory implements Factory<ChannelRemoteDataSource> {
  private final Provider<ZoomerApiManager> apiManagerProvider;

  public ChannelRemoteDataSource_Factory(Provider<ZoomerApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public ChannelRemoteDataSource get() {
    // Each call asks the provider again, so repeated calls return separate instances unless
    // scoping is applied where this factory is used.
    return new ChannelRemoteDataSource(apiManagerProvider.get());
  }

  public static ChannelRemoteDataSource_Factory create(
      Provider<ZoomerApiManager> apiManagerProvider) {
    return new ChannelRemoteDataSource_Factory(apiManagerProvider);
  }

  /** Proxies {@link ChannelRemoteDataSource#ChannelRemoteDataSource} */
  public static ChannelRemoteDataSource newInstance(
      ZoomerApiManager apiManager) {
    return new ChannelRemoteDataSource(apiManager);
  }
}
