/*
 * Supplies a ZoomerFragment with its DispatchingAndroidInjector. The provider is held from
 * construction or create, is read only when injectMembers runs, and its result goes to the
 * DaggerFragment helper that sets the fragment's injector.
 */
package com.evvarel.android.widgets.fragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ZoomerFragment_MembersInjector implements MembersInjector<ZoomerFragment> {
  /**
   * Kept unresolved so that each injection asks the provider afresh.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public ZoomerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<ZoomerFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new ZoomerFragment_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(ZoomerFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
