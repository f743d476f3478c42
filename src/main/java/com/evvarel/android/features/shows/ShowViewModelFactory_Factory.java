/*
 * Supplies ShowViewModelFactory instances to injection. get() asks the repository provider for a
 * repository and builds a new factory on every call, while newInstance builds one from a
 * repository already in hand. create only wraps the provider and does no other work.
 */
package com.evvarel.android.features.shows;

import com.evvarel.android.features.shows.source.ShowRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowViewModelFactory_Factory implements Factory<ShowViewModelFactory> {
  private final Provider<ShowRepository> repositoryProvider;

  public ShowViewModelFactory_Factory(Provider<ShowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShowViewModelFactory get() {
    return new ShowViewModelFactory(repositoryProvider.get());
  }

  public static ShowViewModelFactory_Factory create(Provider<ShowRepository> repositoryProvider) {
    return new ShowViewModelFactory_Factory(repositoryProvider);
  }

  public static ShowViewModelFactory newInstance(ShowRepository repository) {
    return new ShowViewModelFactory(repository);
  }
}
