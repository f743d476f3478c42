/*
 * Dagger factory that builds a RadioStationDataSource by calling the module's provider method with
 * an api manager from apiManagerProvider. Both the instance get and the static method lead to the
 * same module call, so the result is whatever that method returns.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.radio.source.RadioStationDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RadioStationRepositoryModule_ProvideRadioRemoteDataSourceFactory implements Factory<RadioStationDataSource> {
  private final RadioStationRepositoryModule module;

  private final Provider<ZoomerApiManager> apiManagerProvider;

  public RadioStationRepositoryModule_ProvideRadioRemoteDataSourceFactory(
      RadioStationRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public RadioStationDataSource get() {
    // Takes a fresh ZoomerApiManager from the provider on each call to get.
    return provideRadioRemoteDataSource(module, apiManagerProvider.get());
  }

  public static RadioStationRepositoryModule_ProvideRadioRemoteDataSourceFactory create(
      RadioStationRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    return new RadioStationRepositoryModule_ProvideRadioRemoteDataSourceFactory(module, apiManagerProvider);
  }

  public static RadioStationDataSource provideRadioRemoteDataSource(
      RadioStationRepositoryModule instance, ZoomerApiManager apiManager) {
    // Throws a NullPointerException carrying this message if the module method returns null, since
    // the binding is not @Nullable.
    return Preconditions.checkNotNull(instance.provideRadioRemoteDataSource(apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
