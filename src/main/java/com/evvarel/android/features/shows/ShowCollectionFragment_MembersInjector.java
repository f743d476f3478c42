/*
 * Fills the two injected fields of a ShowCollectionFragment from providers. injectMembers first
 * sets the Android injector through DaggerFragment_MembersInjector and then sets the view model
 * factory, asking each provider again on every call. The factory has to be in place before the
 * fragment's setupViewModel passes it to ViewModelProvider.
 */
package com.evvarel.android.features.shows;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ShowCollectionFragment_MembersInjector implements MembersInjector<ShowCollectionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ShowViewModelFactory> viewModelFactoryProvider;

  public ShowCollectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ShowViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ShowCollectionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ShowViewModelFactory> viewModelFactoryProvider) {
    return new ShowCollectionFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ShowCollectionFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class has to stay in the fragment's
   * package.
   */
  public static void injectViewModelFactory(ShowCollectionFragment instance,
      ShowViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
