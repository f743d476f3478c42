/*
 * Dagger members injector that fills ParentRadioFragment's injected fields from two providers.
 * injectMembers takes a fresh value from each provider on every call. It must run before the
 * fragment's onCreate, which uses viewModelFactory at once.
 */
package com.evvarel.android.features.radio;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ParentRadioFragment_MembersInjector implements MembersInjector<ParentRadioFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RadioStationViewModelFactory> viewModelFactoryProvider;

  public ParentRadioFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RadioStationViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ParentRadioFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RadioStationViewModelFactory> viewModelFactoryProvider) {
    return new ParentRadioFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ParentRadioFragment instance) {
    // The base DaggerFragment field is set first, then this fragment's own field.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ParentRadioFragment instance,
      RadioStationViewModelFactory viewModelFactory) {
    // This assigns the field directly, so it works only while viewModelFactory stays non-private
    // and in this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
