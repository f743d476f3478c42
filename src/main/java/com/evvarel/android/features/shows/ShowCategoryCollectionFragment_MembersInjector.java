/*
 * Dagger members injector that fills the fragment's injected fields. It sets the Android injector
 * inherited from DaggerFragment, then the view-model factory, taking each value from its provider
 * at injection time.
 */
package com.evvarel.android.features.shows;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ShowCategoryCollectionFragment_MembersInjector
    implements MembersInjector<ShowCategoryCollectionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ShowViewModelFactory> viewModelFactoryProvider;

  public ShowCategoryCollectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ShowViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ShowCategoryCollectionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ShowViewModelFactory> viewModelFactoryProvider) {
    return new ShowCategoryCollectionFragment_MembersInjector(
        androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ShowCategoryCollectionFragment instance) {
    // The superclass's Android injector is injected first, then this class's own field.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      ShowCategoryCollectionFragment instance, ShowViewModelFactory viewModelFactory) {
    // Writes the field directly, which works because viewModelFactory is package-private and this
    // injector is in the same package.
    instance.viewModelFactory = viewModelFactory;
  }
}
