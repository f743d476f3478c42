/*
 * Dagger factory that builds a ShowDataSource by passing an api manager from apiManagerProvider to
 * the module's provider method. The instance get and the static method both end in that one module
 * call.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.shows.source.ShowDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowRepositoryModule_ProvideShowRemoteDataSourceFactory implements Factory<ShowDataSource> {
  private final ShowRepositoryModule module;

  private final Provider<ZoomerApiManager> apiManagerProvider;

  public ShowRepositoryModule_ProvideShowRemoteDataSourceFactory(ShowRepositoryModule module,
      Provider<ZoomerApiManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public ShowDataSource get() {
    // Takes a fresh ZoomerApiManager from the provider on each call to get.
    return provideShowRemoteDataSource(module, apiManagerProvider.get());
  }

  public static ShowRepositoryModule_ProvideShowRemoteDataSourceFactory create(
      ShowRepositoryModule module, Provider<ZoomerApiManager> apiManagerProvider) {
    return new ShowRepositoryModule_ProvideShowRemoteDataSourceFactory(module, apiManagerProvider);
  }

  public static ShowDataSource provideShowRemoteDataSource(ShowRepositoryModule instance,
      ZoomerApiManager apiManager) {
    // Throws a NullPointerException with this message if the module method returns null, since the
    // binding is not @Nullable.
    return Preconditions.checkNotNull(instance.provideShowRemoteDataSource(apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
