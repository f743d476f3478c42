/*
 * Supplies the @Remote ChannelDataSource to the dependency graph. get asks the ZoomerApiManager
 * provider for an instance on each call and passes it, with the held module, to the static
 * provideChannelRemoteDataSource, which calls the module method and rejects a null result.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.remote.ZoomerApiManager;

import com.evvarel.android.features.channels.source.ChannelDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelRepositoryModule_ProvideChannelRemoteDataSourceFactory implements Factory<ChannelDataSource> {
  private final ChannelRepositoryModule module;

  /**
   * Queried on every get, so the provider alone decides whether the manager is shared.
   */
  private final Provider<ZoomerApiManager> apiManagerProvider;

  public ChannelRepositoryModule_ProvideChannelRemoteDataSourceFactory(ChannelRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public ChannelDataSource get() {
    // Each call builds a new data source through the module; this factory caches nothing itself.
    return provideChannelRemoteDataSource(module, apiManagerProvider.get());
  }

  public static ChannelRepositoryModule_ProvideChannelRemoteDataSourceFactory create(ChannelRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    return new ChannelRepositoryModule_ProvideChannelRemoteDataSourceFactory(module, apiManagerProvider);
  }

  public static ChannelDataSource provideChannelRemoteDataSource(ChannelRepositoryModule instance, ZoomerApiManager apiManager) {
    // A null from the module method throws NullPointerException here instead of entering the
    // graph.
    return Preconditions.checkNotNull(instance.provideChannelRemoteDataSource(apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
