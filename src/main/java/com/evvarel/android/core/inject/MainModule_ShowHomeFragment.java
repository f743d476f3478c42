/*
 * Makes HomeFragment injectable. The file takes its name from MainModule's showHomeFragment
 * method, but its map key and its subcomponent both refer to HomeFragment.class.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.home.HomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainModule_ShowHomeFragment.HomeFragmentSubcomponent.class)
public abstract class MainModule_ShowHomeFragment {
  private MainModule_ShowHomeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(HomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeFragmentSubcomponent.Factory builder);

  /**
   * Fragment-scoped bindings are memoized per subcomponent, and one subcomponent is built for each
   * HomeFragment injection.
   */
  @FragmentScoped
  @Subcomponent
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeFragment> {}
  }
}
