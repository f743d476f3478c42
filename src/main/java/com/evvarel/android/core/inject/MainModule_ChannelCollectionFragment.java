/*
 * Lets ChannelCollectionFragment be injected. The @Binds method puts this file's subcomponent
 * factory into the AndroidInjector.Factory map under ChannelCollectionFragment.class, and each
 * injection builds a new fragment-scoped subcomponent from it.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.channels.ChannelCollectionFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainModule_ChannelCollectionFragment.ChannelCollectionFragmentSubcomponent.class)
public abstract class MainModule_ChannelCollectionFragment {
  private MainModule_ChannelCollectionFragment() {}

  /**
   * Lookup uses the fragment's exact runtime class, so a subclass finds no entry here.
   */
  @Binds
  @IntoMap
  @ClassKey(ChannelCollectionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChannelCollectionFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface ChannelCollectionFragmentSubcomponent
      extends AndroidInjector<ChannelCollectionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChannelCollectionFragment> {}
  }
}
