/*
 * Connects FeedPlayerFragment to injection by binding its subcomponent factory into the injector
 * map under FeedPlayerFragment.class.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.feed.FeedPlayerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainModule_FeedPlayerFragment.FeedPlayerFragmentSubcomponent.class)
public abstract class MainModule_FeedPlayerFragment {
  private MainModule_FeedPlayerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FeedPlayerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FeedPlayerFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface FeedPlayerFragmentSubcomponent extends AndroidInjector<FeedPlayerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FeedPlayerFragment> {}
  }
}
