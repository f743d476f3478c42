/*
 * Supplies the home screen's data source as a single @Remote HomeDataSource per component, built
 * over the shared ZoomerApiManager.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.remote.Remote;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.home.source.HomeDataSource;
import com.evvarel.android.features.home.source.HomeRemoteDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class HomeRepositoryModule {
    @Singleton
    @Provides
    @Remote
    HomeDataSource provideHomeRemoteDataSource(ZoomerApiManager apiManager) {
        return new HomeRemoteDataSource(apiManager);
    }
}
