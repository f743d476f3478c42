/*
 * Builds FeedRepository instances for dependency injection from two FeedDataSource providers,
 * remote then local, resolving both on every get() and passing them to newInstance, which calls
 * the package-visible constructor.
 */
package com.evvarel.android.features.feed.source;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedRepository_Factory implements Factory<FeedRepository> {
  private final Provider<FeedDataSource> feedRemoteDataSourceProvider;

  private final Provider<FeedDataSource> feedLocalDataSourceProvider;

  public FeedRepository_Factory(Provider<FeedDataSource> feedRemoteDataSourceProvider,
      Provider<FeedDataSource> feedLocalDataSourceProvider) {
    this.feedRemoteDataSourceProvider = feedRemoteDataSourceProvider;
    this.feedLocalDataSourceProvider = feedLocalDataSourceProvider;
  }

  @Override
  public FeedRepository get() {
    // Both providers share one type, so only argument order tells the roles apart: swapping them
    // would make the repository treat the local source as remote.
    return newInstance(feedRemoteDataSourceProvider.get(), feedLocalDataSourceProvider.get());
  }

  public static FeedRepository_Factory create(
      Provider<FeedDataSource> feedRemoteDataSourceProvider,
      Provider<FeedDataSource> feedLocalDataSourceProvider) {
    return new FeedRepository_Factory(feedRemoteDataSourceProvider, feedLocalDataSourceProvider);
  }

  public static FeedRepository newInstance(FeedDataSource feedRemoteDataSource,
      FeedDataSource feedLocalDataSource) {
    return new FeedRepository(feedRemoteDataSource, feedLocalDataSource);
  }
}
