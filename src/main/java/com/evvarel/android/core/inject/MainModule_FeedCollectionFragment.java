/*
 * Maps FeedCollectionFragment.class to the factory of its own fragment-scoped subcomponent, and
 * that is how the fragment gets its dependencies injected.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.feed.FeedCollectionFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainModule_FeedCollectionFragment.FeedCollectionFragmentSubcomponent.class)
public abstract class MainModule_FeedCollectionFragment {
  private MainModule_FeedCollectionFragment() {}

  /**
   * The map key must equal the class of the instance being injected. Without this entry, injecting
   * that fragment fails because no factory is found.
   */
  @Binds
  @IntoMap
  @ClassKey(FeedCollectionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FeedCollectionFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface FeedCollectionFragmentSubcomponent
      extends AndroidInjector<FeedCollectionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FeedCollectionFragment> {}
  }
}
