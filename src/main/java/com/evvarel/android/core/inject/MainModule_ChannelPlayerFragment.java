/*
 * Registers ChannelPlayerFragment with dispatching injection by placing its subcomponent factory
 * in the class-keyed AndroidInjector.Factory map.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.feed.ChannelPlayerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainModule_ChannelPlayerFragment.ChannelPlayerFragmentSubcomponent.class)
public abstract class MainModule_ChannelPlayerFragment {
  /**
   * Private and never called, because the class only holds bindings.
   */
  private MainModule_ChannelPlayerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ChannelPlayerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChannelPlayerFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface ChannelPlayerFragmentSubcomponent
      extends AndroidInjector<ChannelPlayerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChannelPlayerFragment> {}
  }
}
