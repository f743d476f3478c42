/*
 * Dagger factory for the remote data source. Each get() pulls an API manager from the provider and
 * passes it to newInstance, which constructs a new RadioStationRemoteDataSource.
 */
package com.evvarel.android.features.radio.source;

import com.evvarel.android.core.data.remote.ZoomerApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioStationRemoteDataSource_Factory implements Factory<RadioStationRemoteDataSource> {
  private final Provider<ZoomerApiManager> apiManagerProvider;

  public RadioStationRemoteDataSource_Factory(Provider<ZoomerApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public RadioStationRemoteDataSource get() {
    // A fresh API manager is requested from the provider on every call.
    return newInstance(apiManagerProvider.get());
  }

  public static RadioStationRemoteDataSource_Factory create(
      Provider<ZoomerApiManager> apiManagerProvider) {
    return new RadioStationRemoteDataSource_Factory(apiManagerProvider);
  }

  public static RadioStationRemoteDataSource newInstance(ZoomerApiManager apiManager) {
    return new RadioStationRemoteDataSource(apiManager);
  }
}
