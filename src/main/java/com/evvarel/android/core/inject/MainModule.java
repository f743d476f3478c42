/*
 * Lists the twelve fragments that can be injected inside MainActivity's subcomponent. Each
 * abstract method, marked @ContributesAndroidInjector, is backed by a MainModule_ class in this
 * package. That class declares a fragment-scoped subcomponent for the return type and binds its
 * factory into the injector map keyed by that fragment class. Dispatching injection finds a
 * fragment only through this map, so a fragment left out of this list has no factory here. Adding
 * a fragment means adding one more method of this shape.
 */
package com.evvarel.android.core.inject;

import com.evvarel.android.features.channels.ChannelCollectionFragment;
import com.evvarel.android.features.feed.ChannelFeedCollectionFragment;
import com.evvarel.android.features.feed.ChannelPlayerFragment;
import com.evvarel.android.features.feed.FeedCollectionFragment;
import com.evvarel.android.features.feed.FeedPlayerFragment;
import com.evvarel.android.features.home.HomeFragment;
import com.evvarel.android.features.media.MediaDetailsFragment;
import com.evvarel.android.features.radio.ParentRadioFragment;
import com.evvarel.android.features.radio.RadioFragment;
import com.evvarel.android.features.shows.ShowCategoryCollectionFragment;
import com.evvarel.android.features.shows.ShowCollectionFragment;
import com.evvarel.android.features.shows.ShowDetailsFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class MainModule {
    /**
     * Paired with MainModule_ShowHomeFragment, which takes its name from this method and not from
     * the fragment.
     */
    @ContributesAndroidInjector
    @FragmentScoped
    abstract HomeFragment showHomeFragment();

    @ContributesAndroidInjector
    @FragmentScoped
    abstract FeedCollectionFragment feedCollectionFragment();

    @ContributesAndroidInjector
    @FragmentScoped
    abstract FeedPlayerFragment feedPlayerFragment();

    @ContributesAndroidInjector
    @FragmentScoped
    abstract RadioFragment radioFragment();

    @ContributesAndroidInjector
    @FragmentScoped
    abstract ChannelPlayerFragment channelPlayerFragment();

    @ContributesAndroidInjector
    @FragmentScoped
    abstract ChannelCollectionFragment channelCollectionFragment();

    @ContributesAndroidInjector
    @FragmentScoped
    abstract ParentRadioFragment parentRadioFragment();

    @ContributesAndroidInjector
    @FragmentScoped
    abstract ChannelFeedCollectionFragment channelFeedCollectionFragment();

    @ContributesAndroidInjector
    @FragmentScoped
    abstract ShowCollectionFragment showCollectionFragment();

    @ContributesAndroidInjector
    @FragmentScoped
    abstract ShowDetailsFragment showDetailsFragment();

    @ContributesAndroidInjector
    @FragmentScoped
    abstract ShowCategoryCollectionFragment showCategoryCollectionFragment();

    @ContributesAndroidInjector
    @FragmentScoped
    abstract MediaDetailsFragment mediaDetailsFragment();

}
