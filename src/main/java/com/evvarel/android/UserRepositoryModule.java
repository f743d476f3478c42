/*
 * Dagger module that binds the @Local-qualified UserDataSource to a UserLocalDataSource built on
 * the injected ZoomerDatabase, one instance per component because of @Singleton.
 */
package com.evvarel.android;

import com.evvarel.android.core.data.local.Local;
import com.evvarel.android.core.data.local.ZoomerDatabase;
import com.evvarel.android.features.user.UserDataSource;
import com.evvarel.android.features.user.UserLocalDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class UserRepositoryModule {

    @Singleton
    @Provides
    @Local
    UserDataSource provideUserLocalDataSource(ZoomerDatabase zoomerDatabase) {
        return new UserLocalDataSource(zoomerDatabase);
    }
}
