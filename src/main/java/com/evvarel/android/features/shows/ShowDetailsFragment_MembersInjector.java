/*
 * Fills the injectable fields of a ShowDetailsFragment from two stored providers: first the
 * Android injector, through the DaggerFragment base-class injector, then the fragment's own
 * viewModelFactory field. The constructor and create only store the providers. injectMembers draws
 * one value from each provider on every call. The static injectViewModelFactory performs the same
 * field assignment without needing an injector instance.
 */
package com.evvarel.android.features.shows;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ShowDetailsFragment_MembersInjector implements MembersInjector<ShowDetailsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ShowViewModelFactory> viewModelFactoryProvider;

  public ShowDetailsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ShowViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ShowDetailsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ShowViewModelFactory> viewModelFactoryProvider) {
    return new ShowDetailsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ShowDetailsFragment instance) {
    // The inherited base-class member is set before the fragment's own field, so superclass
    // injection is complete first.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ShowDetailsFragment instance,
      ShowViewModelFactory viewModelFactory) {
    // Assigns the field directly, so viewModelFactory must be at least package-visible in
    // ShowDetailsFragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
