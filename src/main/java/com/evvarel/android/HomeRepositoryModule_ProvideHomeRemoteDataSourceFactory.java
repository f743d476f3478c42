/*
 * Supplies the @Remote HomeDataSource to the dependency graph. get takes a ZoomerApiManager from
 * its provider and passes it, with the held module, to the static provideHomeRemoteDataSource,
 * which calls the module method and rejects a null result.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.remote.ZoomerApiManager;

import com.evvarel.android.features.home.source.HomeDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory implements Factory<HomeDataSource> {
  private final HomeRepositoryModule module;

  /**
   * Queried on every get, so the provider decides whether the manager instance is shared.
   */
  private final Provider<ZoomerApiManager> apiManagerProvider;

  public HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory(HomeRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public HomeDataSource get() {
    // Each call builds a new home data source; this factory keeps no instance.
    return provideHomeRemoteDataSource(module, apiManagerProvider.get());
  }

  public static HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory create(HomeRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    return new HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory(module, apiManagerProvider);
  }

  public static HomeDataSource provideHomeRemoteDataSource(HomeRepositoryModule instance, ZoomerApiManager apiManager) {
    // A null from the module method throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideHomeRemoteDataSource(apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
