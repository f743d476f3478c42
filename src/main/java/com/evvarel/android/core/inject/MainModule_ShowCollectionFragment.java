/*
 * Registers ShowCollectionFragment by binding its fragment-scoped subcomponent factory into the
 * injector map under ShowCollectionFragment.class.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.shows.ShowCollectionFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainModule_ShowCollectionFragment.ShowCollectionFragmentSubcomponent.class)
public abstract class MainModule_ShowCollectionFragment {
  private MainModule_ShowCollectionFragment() {}

  /**
   * Lookup goes by the injected instance's exact class, so this key must match that class.
   */
  @Binds
  @IntoMap
  @ClassKey(ShowCollectionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ShowCollectionFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface ShowCollectionFragmentSubcomponent
      extends AndroidInjector<ShowCollectionFragment> {
    /**
     * A new subcomponent comes from this factory for each injection, so fragment-scoped objects
     * live with that one fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ShowCollectionFragment> {}
  }
}
