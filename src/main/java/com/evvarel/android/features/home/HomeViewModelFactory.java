/*
 * Builds HomeViewModel instances for ViewModelProvider. It holds the application and the four
 * repositories that Dagger passes to its constructor and gives the same ones to every view model
 * it creates.
 */
package com.evvarel.android.features.home;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.home.source.HomeRepository;
import com.evvarel.android.features.shows.source.ShowRepository;
import com.evvarel.android.features.user.UserRepository;

import javax.inject.Inject;

public class HomeViewModelFactory implements ViewModelProvider.Factory {

    private Application application;
    private HomeRepository homeRepository;
    private UserRepository userRepository;
    private ShowRepository showRepository;
    private FeedRepository feedRepository;

    @Inject
    public HomeViewModelFactory(
            Application application,
            HomeRepository homeRepository,
            UserRepository userRepository,
            ShowRepository showRepository,
            FeedRepository feedRepository
    ) {
        this.application = application;
        this.homeRepository = homeRepository;
        this.userRepository = userRepository;
        this.showRepository = showRepository;
        this.feedRepository = feedRepository;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return new HomeViewModel(application, this.homeRepository, this.userRepository, this.showRepository, this.feedRepository);
    }
}
