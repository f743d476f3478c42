package com.evvarel.android.features.feed;

import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.features.channels.source.ChannelRepository;
import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.user.UserRepository;
import com.evvarel.android.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Feed view model bound to one channel. It first resolves the Channel, then loads that channel's
 * feed.
 */
public class ChannelFeedPlayerViewModel extends FeedPlayerViewModel {
  private static final String TAG = LogUtils.makeLogTag(ChannelFeedPlayerViewModel.class);

  private ChannelRepository channelRepository;
  private Long currentChannelId;

  public ChannelFeedPlayerViewModel(ChannelRepository channelRepository,
                                    FeedRepository feedRepository,
                                    UserRepository userRepository) {
    super(feedRepository, userRepository);
    this.channelRepository = channelRepository;
  }

  public void setChannel(Long channelId) {
    // Only a different id reloads. Both fragments call this on the shared instance, and the second
    // call with the same id changes nothing.
    if (currentChannelId == null || !currentChannelId.equals(channelId)) {
      this.currentChannelId = channelId;
      // Clears the old feed first, so observers do not show the previous channel's playlist while
      // the new one loads.
      getFeed().setValue(null);
      // The previous channel's load, if still running, could otherwise land later and replace
      // this channel's feed.
      if (feedLoad != null) feedLoad.dispose();
      loadChannel(currentChannelId);
    }
  }

  private void loadChannel(Long channelId) {
    // On success the loaded Channel goes to loadChannelFeed, and errors go to reportError. The
    // subscription joins compositeDisposable with the others.
    Disposable disposable =
      channelRepository.getChannel(channelId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(channel -> loadChannelFeed(channel), this::reportError);
    feedLoad = disposable;
    compositeDisposable.add(disposable);
  }

  private void loadChannelFeed(Channel channel) {
    // The day feeds are fetched anew: building the schedule writes start times into their items
    // and its playlist into the feed, so cached copies would give a wrong schedule.
    feedRepository.refreshFeed();
    Disposable disposable =
      feedRepository.getFeedForChannel(channel)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io()).subscribe(feed  -> updateFeed(feed),
        this::reportError);
    feedLoad = disposable;
    compositeDisposable.add(disposable);
  }

  @Override
  protected void updateFeed(Feed feed) {
    super.updateFeed(feed);
    // A missing or empty playlist still updates the base feed but starts no playback.
    if (feed == null || feed.getPlaylist() == null || feed.getPlaylist().isEmpty()) {
      return;
    }
    Media nowPlaying = feed.getPlaylist().get(0);
    // Only a live first item with a start time auto-plays. For example, a start 90 seconds ago
    // gives an offset of 90000 ms.
    if (nowPlaying.isLiveFeed() && nowPlaying.getStartTime() != null) {
      // Join a live feed at the position matching the time elapsed since it started
      long liveOffset = System.currentTimeMillis() - nowPlaying.getStartTime();
      playVideo(nowPlaying, (int) liveOffset);
    }
  }
}
