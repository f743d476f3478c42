/*
 * Dagger factory that builds a HomeRepository around a HomeDataSource: get() takes a source from
 * the provider on each call, while newInstance builds the repository from a source passed in
 * directly.
 */
package com.evvarel.android.features.home.source;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<HomeDataSource> sourceProvider;

  public HomeRepository_Factory(Provider<HomeDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public HomeRepository get() {
    return newInstance(sourceProvider.get());
  }

  public static HomeRepository_Factory create(Provider<HomeDataSource> sourceProvider) {
    return new HomeRepository_Factory(sourceProvider);
  }

  public static HomeRepository newInstance(HomeDataSource source) {
    return new HomeRepository(source);
  }
}
