/*
 * Dagger members injector for ChannelPlayerFragment. For each instance it sets the Android
 * injector through the DaggerFragment helper, then writes the view-model factory straight into the
 * fragment's package-visible field. Each injection calls get() on both providers again.
 */
package com.evvarel.android.features.feed;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ChannelPlayerFragment_MembersInjector implements MembersInjector<ChannelPlayerFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<FeedViewModelFactory> viewModelFactoryProvider;

    public ChannelPlayerFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<FeedViewModelFactory> viewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Keeps the providers without resolving them; they are resolved only when injectMembers runs.
     */
    public static MembersInjector<ChannelPlayerFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<FeedViewModelFactory> viewModelFactoryProvider) {
        return new ChannelPlayerFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ChannelPlayerFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * This is static, so it can be called without an injector instance, and it assigns the value
     * as given.
     */
    public static void injectViewModelFactory(ChannelPlayerFragment instance,
                                              FeedViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
