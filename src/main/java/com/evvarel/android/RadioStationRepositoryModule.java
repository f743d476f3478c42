/*
 * Dagger module that binds the @Remote-qualified RadioStationDataSource to a
 * RadioStationRemoteDataSource built on the injected ZoomerApiManager, under @Singleton scope.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.remote.Remote;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.radio.source.RadioStationDataSource;
import com.evvarel.android.features.radio.source.RadioStationRemoteDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class RadioStationRepositoryModule {
    @Singleton
    @Provides
    @Remote
    RadioStationDataSource provideRadioRemoteDataSource(ZoomerApiManager apiManager) {
        return new RadioStationRemoteDataSource(apiManager);
    }
}
