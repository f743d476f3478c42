/*
 * Makes MediaDetailsFragment injectable. Its fragment-scoped subcomponent factory is entered into
 * the AndroidInjector.Factory map under MediaDetailsFragment.class, where dispatching injection
 * looks it up.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.media.MediaDetailsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainModule_MediaDetailsFragment.MediaDetailsFragmentSubcomponent.class)
public abstract class MainModule_MediaDetailsFragment {
  /**
   * Never instantiated, because the class only carries bindings.
   */
  private MainModule_MediaDetailsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MediaDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MediaDetailsFragmentSubcomponent.Factory builder);

  @FragmentScoped
  @Subcomponent
  public interface MediaDetailsFragmentSubcomponent extends AndroidInjector<MediaDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MediaDetailsFragment> {}
  }
}
