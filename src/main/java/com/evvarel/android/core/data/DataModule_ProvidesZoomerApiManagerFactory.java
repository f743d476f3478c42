/*
 * Supplies ZoomerApiManager to the graph. get passes the held module to the static
 * providesZoomerApiManager, which calls the module's no-argument method.
 */
package com.evvarel.android.core.data;

import com.evvarel.android.core.data.remote.ZoomerApiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesZoomerApiManagerFactory implements Factory<ZoomerApiManager> {
  private final DataModule module;

  public DataModule_ProvidesZoomerApiManagerFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ZoomerApiManager get() {
    // Each call constructs a new manager; this factory caches nothing.
    return providesZoomerApiManager(module);
  }

  public static DataModule_ProvidesZoomerApiManagerFactory create(DataModule module) {
    return new DataModule_ProvidesZoomerApiManagerFactory(module);
  }

  public static ZoomerApiManager providesZoomerApiManager(DataModule instance) {
    // A null from the module throws NullPointerException instead of entering the graph.
    return Preconditions.checkNotNull(instance.providesZoomerApiManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
