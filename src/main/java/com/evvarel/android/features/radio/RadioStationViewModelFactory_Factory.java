/*
 * Dagger provider for RadioStationViewModelFactory. Each get() asks the repository provider for a
 * repository and builds a new factory around it, with no caching at this level.
 */
package com.evvarel.android.features.radio;

import com.evvarel.android.features.radio.source.RadioStationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioStationViewModelFactory_Factory implements Factory<RadioStationViewModelFactory> {
  private final Provider<RadioStationRepository> repositoryProvider;

  public RadioStationViewModelFactory_Factory(Provider<RadioStationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RadioStationViewModelFactory get() {
    return newInstance(repositoryProvider.get());
  }

  public static RadioStationViewModelFactory_Factory create(
      Provider<RadioStationRepository> repositoryProvider) {
    return new RadioStationViewModelFactory_Factory(repositoryProvider);
  }

  /**
   * Builds a factory directly from a repository the caller already has, without going through the
   * provider.
   */
  public static RadioStationViewModelFactory newInstance(RadioStationRepository repository) {
    return new RadioStationViewModelFactory(repository);
  }
}
