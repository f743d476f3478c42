/*
 * Supplies UserRepository instances for injection. get() draws a UserDataSource from the provider
 * passed to create and wraps it in a new repository, so that provider decides which source the
 * repository delegates to. newInstance does the same with a source supplied directly.
 */
package com.evvarel.android.features.user;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserDataSource> userLocalDataSourceProvider;

  public UserRepository_Factory(Provider<UserDataSource> userLocalDataSourceProvider) {
    this.userLocalDataSourceProvider = userLocalDataSourceProvider;
  }

  @Override
  public UserRepository get() {
    return new UserRepository(userLocalDataSourceProvider.get());
  }

  public static UserRepository_Factory create(
      Provider<UserDataSource> userLocalDataSourceProvider) {
    return new UserRepository_Factory(userLocalDataSourceProvider);
  }

  public static UserRepository newInstance(UserDataSource userLocalDataSource) {
    return new UserRepository(userLocalDataSource);
  }
}
