/*
 * Supplies UserLocalDataSource instances for injection. get() takes a ZoomerDatabase from the
 * stored provider and builds a new data source on each call. create only stores the provider, and
 * newInstance builds from a database supplied directly. Both construction paths run the
 * constructor's null check.
 */
package com.evvarel.android.features.user;

import com.evvarel.android.core.data.local.ZoomerDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLocalDataSource_Factory implements Factory<UserLocalDataSource> {
  private final Provider<ZoomerDatabase> zoomerDatabaseProvider;

  public UserLocalDataSource_Factory(Provider<ZoomerDatabase> zoomerDatabaseProvider) {
    this.zoomerDatabaseProvider = zoomerDatabaseProvider;
  }

  @Override
  public UserLocalDataSource get() {
    return new UserLocalDataSource(zoomerDatabaseProvider.get());
  }

  public static UserLocalDataSource_Factory create(Provider<ZoomerDatabase> zoomerDatabaseProvider) {
    return new UserLocalDataSource_Factory(zoomerDatabaseProvider);
  }

  public static UserLocalDataSource newInstance(ZoomerDatabase zoomerDatabase) {
    return new UserLocalDataSource(zoomerDatabase);
  }
}
