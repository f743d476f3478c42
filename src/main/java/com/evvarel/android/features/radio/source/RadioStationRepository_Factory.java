/*
 * Dagger factory for the repository. Each get() takes the remote data source from the provider and
 * builds a new RadioStationRepository through newInstance. newInstance can call the
 * package-private constructor because this factory is in the same package.
 */
package com.evvarel.android.features.radio.source;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioStationRepository_Factory implements Factory<RadioStationRepository> {
  private final Provider<RadioStationDataSource> radioRemoteDataSourceProvider;

  public RadioStationRepository_Factory(
      Provider<RadioStationDataSource> radioRemoteDataSourceProvider) {
    this.radioRemoteDataSourceProvider = radioRemoteDataSourceProvider;
  }

  @Override
  public RadioStationRepository get() {
    // The provider is queried on every call, so the data source comes from whatever binding
    // supplies it.
    return newInstance(radioRemoteDataSourceProvider.get());
  }

  public static RadioStationRepository_Factory create(
      Provider<RadioStationDataSource> radioRemoteDataSourceProvider) {
    return new RadioStationRepository_Factory(radioRemoteDataSourceProvider);
  }

  public static RadioStationRepository newInstance(RadioStationDataSource radioRemoteDataSource) {
    return new RadioStationRepository(radioRemoteDataSource);
  }
}
