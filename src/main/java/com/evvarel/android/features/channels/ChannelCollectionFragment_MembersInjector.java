/*
 * Sets the injected fields on a ChannelCollectionFragment: the Android injector used by the Dagger
 * fragment base and the view model factory. injectMembers pulls a value from each provider on
 * every call, and it has to run before setupViewModel reads viewModelFactory, which is otherwise
 * null.
 */
package com.evvarel.android.features.channels;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ChannelCollectionFragment_MembersInjector
    implements MembersInjector<ChannelCollectionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ChannelViewModelFactory> viewModelFactoryProvider;

  public ChannelCollectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ChannelViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChannelCollectionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ChannelViewModelFactory> viewModelFactoryProvider) {
    return new ChannelCollectionFragment_MembersInjector(
        androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChannelCollectionFragment instance) {
    // The base class's injector is filled first, then this fragment's own field.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      ChannelCollectionFragment instance, ChannelViewModelFactory viewModelFactory) {
    // Direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
