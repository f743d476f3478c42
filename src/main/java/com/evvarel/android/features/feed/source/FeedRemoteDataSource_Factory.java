/*
 * Builds FeedRemoteDataSource instances for dependency injection from a ZoomerApiManager provider.
 * get() resolves the provider on every call and hands the result to newInstance, so each call
 * yields a fresh data source around whatever manager the provider returns.
 */
package com.evvarel.android.features.feed.source;

import com.evvarel.android.core.data.remote.ZoomerApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedRemoteDataSource_Factory implements Factory<FeedRemoteDataSource> {
  private final Provider<ZoomerApiManager> apiManagerProvider;

  public FeedRemoteDataSource_Factory(Provider<ZoomerApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public FeedRemoteDataSource get() {
    return newInstance(apiManagerProvider.get());
  }

  public static FeedRemoteDataSource_Factory create(Provider<ZoomerApiManager> apiManagerProvider) {
    return new FeedRemoteDataSource_Factory(apiManagerProvider);
  }

  public static FeedRemoteDataSource newInstance(ZoomerApiManager apiManager) {
    return new FeedRemoteDataSource(apiManager);
  }
}
