/*
 * Registers ParentRadioFragment for injection. The @Binds method maps ParentRadioFragment.class to
 * the factory of this file's fragment-scoped subcomponent.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.radio.ParentRadioFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainModule_ParentRadioFragment.ParentRadioFragmentSubcomponent.class)
public abstract class MainModule_ParentRadioFragment {
  private MainModule_ParentRadioFragment() {}

  /**
   * Multibinding: the entry joins the other fragment factories in one map, so duplicate keys for
   * the same class would be rejected.
   */
  @Binds
  @IntoMap
  @ClassKey(ParentRadioFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ParentRadioFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface ParentRadioFragmentSubcomponent extends AndroidInjector<ParentRadioFragment> {
    /**
     * Its create(fragment) builds a fresh subcomponent for each injected ParentRadioFragment
     * instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ParentRadioFragment> {}
  }
}
