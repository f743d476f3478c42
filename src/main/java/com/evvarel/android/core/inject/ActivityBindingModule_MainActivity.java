/*
 * Registers MainActivity's injector with dagger.android. The @IntoMap binding puts
 * MainActivitySubcomponent.Factory into the injector map under MainActivity.class, so injecting
 * that activity creates an @ActivityScoped subcomponent that installs MainModule.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_MainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBindingModule_MainActivity {
  /**
   * The private constructor means the module is never instantiated; it holds only abstract
   * bindings.
   */
  private ActivityBindingModule_MainActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory builder);

  /**
   * MainModule's fragment injectors are children of this subcomponent.
   */
  @Subcomponent(modules = MainModule.class)
  @ActivityScoped
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
