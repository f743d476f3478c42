/*
 * Registers an activity-scoped injector for MainActivity. Its subcomponent installs MainModule, so
 * fragments shown in that activity can be injected.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.MainActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ActivityBindingModule {
    @ContributesAndroidInjector(modules = MainModule.class)
    @ActivityScoped
    abstract MainActivity mainActivity();
}
