/*
 * Supplies UserDataSource for Dagger by delegating to UserRepositoryModule. get() takes a
 * ZoomerDatabase from its provider on each call and passes it to the module's @Provides method
 * through the static helper, which rejects a null result.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.local.ZoomerDatabase;
import com.evvarel.android.features.user.UserDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRepositoryModule_ProvideUserLocalDataSourceFactory implements Factory<UserDataSource> {
  private final UserRepositoryModule module;

  private final Provider<ZoomerDatabase> zoomerDatabaseProvider;

  public UserRepositoryModule_ProvideUserLocalDataSourceFactory(UserRepositoryModule module,
      Provider<ZoomerDatabase> zoomerDatabaseProvider) {
    this.module = module;
    this.zoomerDatabaseProvider = zoomerDatabaseProvider;
  }

  @Override
  public UserDataSource get() {
    // No caching here; each call builds a new data source unless the component wraps this factory
    // in a scoped provider.
    return provideUserLocalDataSource(module, zoomerDatabaseProvider.get());
  }

  public static UserRepositoryModule_ProvideUserLocalDataSourceFactory create(
      UserRepositoryModule module, Provider<ZoomerDatabase> zoomerDatabaseProvider) {
    return new UserRepositoryModule_ProvideUserLocalDataSourceFactory(module, zoomerDatabaseProvider);
  }

  /**
   * Static so a component can call the module without a factory instance; a null from the module
   * throws NullPointerException with the message below.
   */
  public static UserDataSource provideUserLocalDataSource(UserRepositoryModule instance,
      ZoomerDatabase zoomerDatabase) {
    return Preconditions.checkNotNull(instance.provideUserLocalDataSource(zoomerDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
