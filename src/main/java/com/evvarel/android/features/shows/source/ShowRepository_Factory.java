/*
 * Builds ShowRepository objects for injection. get() pulls a ShowDataSource from the stored
 * provider at call time and wraps it in a new repository, and newInstance does the same for a
 * source that is passed in directly.
 */
package com.evvarel.android.features.shows.source;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowRepository_Factory implements Factory<ShowRepository> {
  private final Provider<ShowDataSource> sourceProvider;

  public ShowRepository_Factory(Provider<ShowDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ShowRepository get() {
    return new ShowRepository(sourceProvider.get());
  }

  public static ShowRepository_Factory create(Provider<ShowDataSource> sourceProvider) {
    return new ShowRepository_Factory(sourceProvider);
  }

  public static ShowRepository newInstance(ShowDataSource source) {
    return new ShowRepository(source);
  }
}
