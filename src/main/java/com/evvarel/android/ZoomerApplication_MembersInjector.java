/*
 * Injects ZoomerApplication's members for Dagger: injectMembers takes a DispatchingAndroidInjector
 * from the provider on each call and hands it to DaggerApplication's members injector, which
 * stores it on the instance. create builds an injector from that provider.
 */
package com.evvarel.android;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ZoomerApplication_MembersInjector implements MembersInjector<ZoomerApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public ZoomerApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<ZoomerApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new ZoomerApplication_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(ZoomerApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
