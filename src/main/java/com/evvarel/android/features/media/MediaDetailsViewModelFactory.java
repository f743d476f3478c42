/*
 * Passes the injected FeedRepository to each new MediaDetailsViewModel.
 */
package com.evvarel.android.features.media;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.features.feed.source.FeedRepository;

import javax.inject.Inject;

public class MediaDetailsViewModelFactory implements ViewModelProvider.Factory {

    private final FeedRepository feedRepository;

    @Inject
    public MediaDetailsViewModelFactory(FeedRepository feedRepository) {
        this.feedRepository = feedRepository;
    }

    @NonNull
    @Override
    public ViewModel create(@NonNull Class modelClass) {
        return new MediaDetailsViewModel(feedRepository);
    }
}
