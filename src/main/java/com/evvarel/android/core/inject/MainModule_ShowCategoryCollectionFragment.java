/*
 * Lets ShowCategoryCollectionFragment be injected. The @Binds method stores the factory of its
 * fragment-scoped subcomponent in the AndroidInjector.Factory map under
 * ShowCategoryCollectionFragment.class.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.shows.ShowCategoryCollectionFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainModule_ShowCategoryCollectionFragment.ShowCategoryCollectionFragmentSubcomponent.class)
public abstract class MainModule_ShowCategoryCollectionFragment {
  private MainModule_ShowCategoryCollectionFragment() {}

  /**
   * Without this map entry, dispatching injection finds no factory for this fragment and fails.
   */
  @Binds
  @IntoMap
  @ClassKey(ShowCategoryCollectionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ShowCategoryCollectionFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface ShowCategoryCollectionFragmentSubcomponent
      extends AndroidInjector<ShowCategoryCollectionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ShowCategoryCollectionFragment> {}
  }
}
