/*
 * Provides the app-wide data layer: one ZoomerApiManager with no inputs, and one ZoomerDatabase
 * opened over the Application context.
 */
package com.evvarel.android.core.data;

import android.app.Application;

import com.evvarel.android.core.data.local.ZoomerDatabase;
import com.evvarel.android.core.data.remote.ZoomerApiManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DataModule {
    @Singleton
    @Provides
    ZoomerApiManager providesZoomerApiManager() {
        return new ZoomerApiManager();
    }

    @Singleton
    @Provides
    ZoomerDatabase providesZoomerDatabase(Application application) {
        return new ZoomerDatabase(application);
    }
}
