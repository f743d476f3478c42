/*
 * Binds the factory of a fragment-scoped subcomponent for ChannelFeedCollectionFragment into the
 * injector map under that class, so dispatching injection can find it and use it.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.feed.ChannelFeedCollectionFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainModule_ChannelFeedCollectionFragment.ChannelFeedCollectionFragmentSubcomponent.class)
public abstract class MainModule_ChannelFeedCollectionFragment {
  private MainModule_ChannelFeedCollectionFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ChannelFeedCollectionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChannelFeedCollectionFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface ChannelFeedCollectionFragmentSubcomponent
      extends AndroidInjector<ChannelFeedCollectionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChannelFeedCollectionFragment> {}
  }
}
