/*
 * Lets Dagger get HomeViewModelFactory objects. It keeps one provider per constructor argument,
 * and on each get() it pulls a value from all five and passes them to the factory's constructor.
 * The static create wraps providers into this object, while newInstance builds a factory directly
 * from ready values without any providers.
 */
package com.evvarel.android.features.home;

import android.app.Application;

import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.home.source.HomeRepository;
import com.evvarel.android.features.shows.source.ShowRepository;
import com.evvarel.android.features.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModelFactory_Factory implements Factory<HomeViewModelFactory> {
  /**
   * Providers are held instead of values, so what each get() receives depends on each provider's
   * own scoping.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ShowRepository> showRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  public HomeViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.showRepositoryProvider = showRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public HomeViewModelFactory get() {
    return newInstance(applicationProvider.get(), homeRepositoryProvider.get(), userRepositoryProvider.get(), showRepositoryProvider.get(), feedRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static HomeViewModelFactory_Factory create(
      Provider<Application> applicationProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new HomeViewModelFactory_Factory(applicationProvider, homeRepositoryProvider, userRepositoryProvider, showRepositoryProvider, feedRepositoryProvider);
  }

  /**
   * The same construction that get() uses, exposed so callers that already hold the dependencies
   * need no providers.
   */
  public static HomeViewModelFactory newInstance(Application application,
      HomeRepository homeRepository, UserRepository userRepository,
      ShowRepository showRepository, FeedRepository feedRepository) {
    return new HomeViewModelFactory(application, homeRepository, userRepository, showRepository, feedRepository);
  }
}
