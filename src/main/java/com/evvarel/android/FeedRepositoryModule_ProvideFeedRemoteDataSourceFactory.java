/*
 * Supplies the @Remote FeedDataSource to the dependency graph. get takes a ZoomerApiManager from
 * its provider and passes it, with the held module, to the static provideFeedRemoteDataSource,
 * which calls the module method and rejects a null result.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.remote.ZoomerApiManager;

import com.evvarel.android.features.feed.source.FeedDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedRepositoryModule_ProvideFeedRemoteDataSourceFactory implements Factory<FeedDataSource> {
  private final FeedRepositoryModule module;

  /**
   * Queried on every get, so the provider decides whether the manager instance is shared.
   */
  private final Provider<ZoomerApiManager> apiManagerProvider;

  public FeedRepositoryModule_ProvideFeedRemoteDataSourceFactory(FeedRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public FeedDataSource get() {
    // Each call builds a new remote data source; this factory keeps no instance.
    return provideFeedRemoteDataSource(module, apiManagerProvider.get());
  }

  public static FeedRepositoryModule_ProvideFeedRemoteDataSourceFactory create(FeedRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    return new FeedRepositoryModule_ProvideFeedRemoteDataSourceFactory(module, apiManagerProvider);
  }

  public static FeedDataSource provideFeedRemoteDataSource(FeedRepositoryModule instance, ZoomerApiManager apiManager) {
    // A null from the module method throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideFeedRemoteDataSource(apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
