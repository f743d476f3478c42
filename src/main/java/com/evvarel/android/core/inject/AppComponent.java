/*
 * Root singleton graph. It combines the data, repository, application and activity-binding
 * modules, and AndroidSupportInjectionModule supplies the injector maps that ActivityBindingModule
 * fills. The Builder must receive the Application before build(), because ApplicationModule binds
 * Context to that instance.
 */
package com.evvarel.android.core.inject;

import android.app.Application;

import com.evvarel.android.ChannelRepositoryModule;
import com.evvarel.android.FeedRepositoryModule;
import com.evvarel.android.HomeRepositoryModule;
import com.evvarel.android.RadioStationRepositoryModule;
import com.evvarel.android.ShowRepositoryModule;
import com.evvarel.android.UserRepositoryModule;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.data.DataModule;
import com.evvarel.android.features.feed.source.FeedRepository;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;
import dagger.android.support.DaggerApplication;

import javax.inject.Singleton;

@Component(modules = {DataModule.class,
        ActivityBindingModule.class,
        HomeRepositoryModule.class,
        FeedRepositoryModule.class,
        RadioStationRepositoryModule.class,
        ChannelRepositoryModule.class,
        UserRepositoryModule.class,
        ShowRepositoryModule.class,
        ApplicationModule.class,
        AndroidSupportInjectionModule.class})
@Singleton
public interface AppComponent extends AndroidInjector<DaggerApplication> {
    // Gives direct access to the graph's FeedRepository without field injection.
    FeedRepository getFeedRepository();

    @Override
    void inject(DaggerApplication instance);

    // Overload for the concrete application class, so its own @Inject fields are filled.
    void inject(ZoomerApplication application);

    @Component.Builder
    interface Builder {

        /**
         * Bound as given, so every Application and Context request in the graph resolves to this
         * instance.
         */
        @BindsInstance
        AppComponent.Builder application(Application application);

        AppComponent build();
    }
}
