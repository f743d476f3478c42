/*
 * Builds feed player view models for ViewModelProvider from three injected repositories. It
 * returns ChannelFeedPlayerViewModel with all three, FeedPlayerViewModel with the feed and user
 * repositories, or throws for any other class.
 */
package com.evvarel.android.features.feed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.features.channels.source.ChannelRepository;
import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.user.UserRepository;

import javax.inject.Inject;

public class FeedViewModelFactory implements ViewModelProvider.Factory {

    private final ChannelRepository channelRepository;
    private final FeedRepository feedRepository;
    private final UserRepository userRepository;

    @Inject
    public FeedViewModelFactory(ChannelRepository channelRepository, FeedRepository feedRepository, UserRepository userRepository){
        this.channelRepository = channelRepository;
        this.feedRepository = feedRepository;
        this.userRepository = userRepository;
    }

    /**
     * Matching uses exact class equality, so a subclass of either model is not accepted and throws
     * like any unknown class.
     */
    @Override
    public ViewModel create(Class modelClass) {
        if (modelClass.equals(ChannelFeedPlayerViewModel.class)){
            // The channel variant is the only one that receives the channel repository.
            return new ChannelFeedPlayerViewModel(channelRepository, feedRepository, userRepository);
        }
        else if (modelClass.equals(FeedPlayerViewModel.class)){
            return new FeedPlayerViewModel(feedRepository, userRepository);
        }
        else {
            throw new IllegalArgumentException("Unknown model class");
        }
    }

}
