/*
 * Performs Dagger member injection for FeedPlayerFragment. It holds three providers, and each
 * injectMembers call takes one value from each. It sets the Android injector through
 * DaggerFragment's own injector, then the two view-model factory fields. The static inject methods
 * write the fragment's package-private fields directly, which is why those fields are not private.
 */
package com.evvarel.android.features.feed;

import com.evvarel.android.features.shows.ShowViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FeedPlayerFragment_MembersInjector
    implements MembersInjector<FeedPlayerFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;

  private final Provider<ShowViewModelFactory> showViewModelFactoryProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public FeedPlayerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<ShowViewModelFactory> showViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    this.showViewModelFactoryProvider = showViewModelFactoryProvider;
  }

  /**
   * Static entry point that gives the same result as the constructor.
   */
  public static MembersInjector<FeedPlayerFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<ShowViewModelFactory> showViewModelFactoryProvider) {
    return new FeedPlayerFragment_MembersInjector(androidInjectorProvider, feedViewModelFactoryProvider, showViewModelFactoryProvider);
  }

  /**
   * Every call asks the providers again, so whether the fragment gets shared or new factories
   * depends on how those providers are bound.
   */
  @Override
  public void injectMembers(FeedPlayerFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFeedViewModelFactory(instance, feedViewModelFactoryProvider.get());
    injectShowViewModelFactory(instance, showViewModelFactoryProvider.get());
  }

  /**
   * Exposed separately so the field can be set without going through the other two providers.
   */
  public static void injectFeedViewModelFactory(FeedPlayerFragment instance,
      FeedViewModelFactory feedViewModelFactory) {
    instance.feedViewModelFactory = feedViewModelFactory;
  }

  public static void injectShowViewModelFactory(FeedPlayerFragment instance,
      ShowViewModelFactory showViewModelFactory) {
    instance.showViewModelFactory = showViewModelFactory;
  }
}
