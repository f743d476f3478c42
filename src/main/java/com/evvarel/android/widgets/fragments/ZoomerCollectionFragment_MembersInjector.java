/*
 * Injects a ZoomerCollectionFragment by giving it the DispatchingAndroidInjector from the stored
 * provider, through DaggerFragment's injection helper. Both the constructor and the static create
 * factory only keep the provider, so nothing is fetched until injectMembers runs.
 */
package com.evvarel.android.widgets.fragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ZoomerCollectionFragment_MembersInjector<T> implements MembersInjector<ZoomerCollectionFragment<T>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public ZoomerCollectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static <T> MembersInjector<ZoomerCollectionFragment<T>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new ZoomerCollectionFragment_MembersInjector<T>(androidInjectorProvider);
  }

  @Override
  public void injectMembers(ZoomerCollectionFragment<T> instance) {
    // The provider is queried on every call, not once at construction.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
