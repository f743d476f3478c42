/*
 * Supplies ZoomerDatabase to the graph. get takes an Application from its provider and passes it,
 * with the held module, to the static providesZoomerDatabase, which calls the module method and
 * rejects a null result.
 */
package com.evvarel.android.core.data;

import android.app.Application;

import com.evvarel.android.core.data.local.ZoomerDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidesZoomerDatabaseFactory implements Factory<ZoomerDatabase> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public DataModule_ProvidesZoomerDatabaseFactory(DataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ZoomerDatabase get() {
    // Each call creates a new ZoomerDatabase helper over the provided Application; the factory
    // holds no instance of its own.
    return providesZoomerDatabase(module, applicationProvider.get());
  }

  public static DataModule_ProvidesZoomerDatabaseFactory create(DataModule module,
      Provider<Application> applicationProvider) {
    return new DataModule_ProvidesZoomerDatabaseFactory(module, applicationProvider);
  }

  public static ZoomerDatabase providesZoomerDatabase(DataModule instance,
      Application application) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.providesZoomerDatabase(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
