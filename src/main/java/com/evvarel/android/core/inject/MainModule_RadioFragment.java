/*
 * Enters RadioFragment's subcomponent factory into the class-keyed injector map, which lets
 * dispatching injection fill RadioFragment's dependencies.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.radio.RadioFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainModule_RadioFragment.RadioFragmentSubcomponent.class)
public abstract class MainModule_RadioFragment {
  private MainModule_RadioFragment() {}

  /**
   * The key is RadioFragment.class exactly, and lookup does not match subclasses.
   */
  @Binds
  @IntoMap
  @ClassKey(RadioFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RadioFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface RadioFragmentSubcomponent extends AndroidInjector<RadioFragment> {
    /**
     * Each create(fragment) call yields a new subcomponent, so fragment-scoped objects are not
     * shared between fragment instances.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RadioFragment> {}
  }
}
