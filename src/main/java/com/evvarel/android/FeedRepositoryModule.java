/*
 * Binds two FeedDataSource implementations under different qualifiers, so a consumer picks the
 * network variant with @Remote and the stored one with @Local.
 */
package com.evvarel.android;

import android.app.Application;

import com.evvarel.android.core.data.local.Local;
import com.evvarel.android.core.data.remote.Remote;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.feed.source.FeedDataSource;
import com.evvarel.android.features.feed.source.FeedLocalDataSource;
import com.evvarel.android.features.feed.source.FeedRemoteDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class FeedRepositoryModule {
    @Singleton
    @Provides
    @Remote
    FeedDataSource provideFeedRemoteDataSource(ZoomerApiManager apiManager) {
        return new FeedRemoteDataSource(apiManager);
    }

    @Singleton
    @Provides
    @Local
    FeedDataSource provideFeedLocalDataSource(Application application) {
        return new FeedLocalDataSource(application);
    }
}
