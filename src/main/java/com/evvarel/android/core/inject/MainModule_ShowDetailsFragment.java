/*
 * Makes ShowDetailsFragment injectable by mapping ShowDetailsFragment.class to the factory of its
 * fragment-scoped subcomponent in the AndroidInjector.Factory map.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.shows.ShowDetailsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainModule_ShowDetailsFragment.ShowDetailsFragmentSubcomponent.class)
public abstract class MainModule_ShowDetailsFragment {
  /**
   * Private and unused, because the class only declares bindings.
   */
  private MainModule_ShowDetailsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ShowDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ShowDetailsFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface ShowDetailsFragmentSubcomponent extends AndroidInjector<ShowDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ShowDetailsFragment> {}
  }
}
