/*
 * Dagger factory for MediaDetailsViewModelFactory. get() builds a new factory on every call from
 * whatever FeedRepository the provider returns, so nothing is cached here; create wraps a
 * provider, and newInstance builds directly from a repository.
 */
package com.evvarel.android.features.media;

import com.evvarel.android.features.feed.source.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaDetailsViewModelFactory_Factory implements Factory<MediaDetailsViewModelFactory> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public MediaDetailsViewModelFactory_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public MediaDetailsViewModelFactory get() {
    return newInstance(feedRepositoryProvider.get());
  }

  public static MediaDetailsViewModelFactory_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new MediaDetailsViewModelFactory_Factory(feedRepositoryProvider);
  }

  public static MediaDetailsViewModelFactory newInstance(FeedRepository feedRepository) {
    return new MediaDetailsViewModelFactory(feedRepository);
  }
}
