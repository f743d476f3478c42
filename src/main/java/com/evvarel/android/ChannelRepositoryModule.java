/*
 * Supplies the channel feature's data source as a @Remote ChannelDataSource built over the shared
 * ZoomerApiManager.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.remote.Remote;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.channels.source.ChannelDataSource;
import com.evvarel.android.features.channels.source.ChannelRemoteDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ChannelRepositoryModule {
    @Singleton
    @Provides
    @Remote
    ChannelDataSource provideChannelRemoteDataSource(ZoomerApiManager apiManager) {
        return new ChannelRemoteDataSource(apiManager);
    }
}
