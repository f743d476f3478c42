/*
 * Supplies the @Local FeedDataSource to the dependency graph. get takes an Application from its
 * provider and passes it, with the held module, to the static provideFeedLocalDataSource, which
 * calls the module method and rejects a null result.
 */
package com.evvarel.android;

import android.app.Application;

import com.evvarel.android.features.feed.source.FeedDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedRepositoryModule_ProvideFeedLocalDataSourceFactory implements Factory<FeedDataSource> {
  private final FeedRepositoryModule module;

  private final Provider<Application> applicationProvider;

  public FeedRepositoryModule_ProvideFeedLocalDataSourceFactory(FeedRepositoryModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FeedDataSource get() {
    // Each call asks for the Application and builds a new local data source; nothing is cached
    // here.
    return provideFeedLocalDataSource(module, applicationProvider.get());
  }

  public static FeedRepositoryModule_ProvideFeedLocalDataSourceFactory create(FeedRepositoryModule module, Provider<Application> applicationProvider) {
    return new FeedRepositoryModule_ProvideFeedLocalDataSourceFactory(module, applicationProvider);
  }

  public static FeedDataSource provideFeedLocalDataSource(FeedRepositoryModule instance, Application application) {
    // A null from the module method throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideFeedLocalDataSource(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
