/*
 * Dagger members injector that fills a ChannelFeedCollectionFragment's injected fields from two
 * providers, first the Android injector and then the view-model factory. It calls get() on each
 * provider again for every instance it injects.
 */
package com.evvarel.android.features.feed;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ChannelFeedCollectionFragment_MembersInjector implements MembersInjector<ChannelFeedCollectionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FeedViewModelFactory> viewModelFactoryProvider;

  public ChannelFeedCollectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FeedViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * This static factory matches the constructor and keeps the providers without calling them.
   */
  public static MembersInjector<ChannelFeedCollectionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FeedViewModelFactory> viewModelFactoryProvider) {
    return new ChannelFeedCollectionFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChannelFeedCollectionFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The factory field is declared in FeedCollectionFragment, so that class's injector supplies
    // the static setter used here.
    FeedCollectionFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
