/*
 * Makes Context requests resolve to the Application passed to the AppComponent Builder.
 */
package com.evvarel.android.core.inject;

import android.app.Application;
import android.content.Context;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ApplicationModule {
    @Binds
    abstract Context bindContext(Application application);
}
