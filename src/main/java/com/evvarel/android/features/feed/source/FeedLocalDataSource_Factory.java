/*
 * Builds FeedLocalDataSource instances for dependency injection: create wraps a Context provider,
 * and each get() asks that provider for a Context and passes it to newInstance, which calls the
 * constructor. Every get() returns a new object.
 */
package com.evvarel.android.features.feed.source;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedLocalDataSource_Factory implements Factory<FeedLocalDataSource> {
  private final Provider<Context> contextProvider;

  public FeedLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedLocalDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static FeedLocalDataSource_Factory create(Provider<Context> contextProvider) {
    return new FeedLocalDataSource_Factory(contextProvider);
  }

  public static FeedLocalDataSource newInstance(Context context) {
    return new FeedLocalDataSource(context);
  }
}
