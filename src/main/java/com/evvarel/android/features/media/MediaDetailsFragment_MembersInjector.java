/*
 * Fills a MediaDetailsFragment's injected members: first the Android injector used by the Dagger
 * fragment base class, then the view-model factory field. Each injectMembers call takes new values
 * from both providers.
 */
package com.evvarel.android.features.media;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MediaDetailsFragment_MembersInjector implements MembersInjector<MediaDetailsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MediaDetailsViewModelFactory> mViewModelFactoryProvider;

  public MediaDetailsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MediaDetailsViewModelFactory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<MediaDetailsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MediaDetailsViewModelFactory> mViewModelFactoryProvider) {
    return new MediaDetailsFragment_MembersInjector(androidInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MediaDetailsFragment instance) {
    // Injection must finish before onCreate, which passes mViewModelFactory to ViewModelProvider.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, which works because mViewModelFactory is package-private and this
   * class is in the same package.
   */
  public static void injectMViewModelFactory(MediaDetailsFragment instance,
      MediaDetailsViewModelFactory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
