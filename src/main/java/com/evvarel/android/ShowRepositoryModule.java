/*
 * Dagger module that binds the @Remote-qualified ShowDataSource to a ShowRemoteDataSource built on
 * the injected ZoomerApiManager, under @Singleton scope.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.remote.Remote;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.shows.source.ShowDataSource;
import com.evvarel.android.features.shows.source.ShowRemoteDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ShowRepositoryModule {
    @Singleton
    @Provides
    @Remote
    ShowDataSource provideShowRemoteDataSource(ZoomerApiManager apiManager) {
        return new ShowRemoteDataSource(apiManager);
    }
}
