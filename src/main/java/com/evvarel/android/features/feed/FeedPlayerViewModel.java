/*
 * Adds a playlist to MediaPlayerViewModel. It loads a Feed by id from FeedRepository, publishes it
 * in feed, and tracks the playlist index of the current video in nowPlayingVideoPosition. setFeed
 * either starts a new load for a different feed or only jumps to a new index within the current
 * one. When the load arrives, updateFeed stops playback and plays the remembered start index. When
 * a video ends, the next index plays until the list runs out. Requests to open media details go
 * out through a weakly held Navigator.
 */
package com.evvarel.android.features.feed;

import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.util.Assertions;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.user.UserRepository;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class FeedPlayerViewModel extends MediaPlayerViewModel {

    public interface Navigator{
        void navigateToMediaDetails(Media media, int startPosition);
    }

    private static final String TAG = LogUtils.makeLogTag(FeedPlayerViewModel.class);

    /**
     * Held weakly so the model, which outlives views, does not keep the navigator alive; it starts
     * empty, so navigateToMediaDetails does nothing until setNavigator.
     */
    protected WeakReference<Navigator> navigator = new WeakReference<>(null);

    protected FeedRepository feedRepository;

    private MutableLiveData<Feed> feed;
    /**
     * Null while nothing plays; set by playVideo(int, int) and cleared by stopVideo.
     */
    private MutableLiveData<Integer> nowPlayingVideoPosition;

    /**
     * Kept after the load, so each updateFeed call plays this index again.
     */
    protected Integer startPosition;

    /** The running load of the feed last set (in the channel subclass, of its channel or feed). */
    protected Disposable feedLoad;

    public FeedPlayerViewModel(FeedRepository feedRepository, UserRepository userRepository) {
        super(userRepository);
        this.feedRepository = feedRepository;
    }

    public void setFeed(String feedId){
        setFeed(feedId, null);
    }
    /**
     * With feed "a" playing index 2: setFeed("a", 2) changes nothing, setFeed("a", 5) plays index
     * 5, setFeed("a") keeps playing, and setFeed("b", 5) clears the feed and plays index 5 once
     * "b" arrives.
     */
    public void setFeed(String feedId, Integer startPosition){
        this.startPosition = startPosition;
        if (!isCurrentFeed(feedId)){
            // Clearing first makes isCurrentFeed false while loading, so observers see no feed and
            // a repeated call with the same id starts a new load.
            getFeed().setValue(null);
            loadFeed(feedId);
        }
        else if (startPosition != null && !startPosition.equals(getNowPlayingVideoPosition().getValue())){
            playVideo(this.startPosition, 0);
        }
    }

    private boolean isCurrentFeed(String feedId){
        // feedId must not be null; a null id is rejected here before any comparison.
        Assertions.checkNotNull(feedId);
        return getFeed().getValue() != null && feedId.equals(getFeed().getValue().getId());
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = new WeakReference<>(navigator);
    }

    /**
     * The index is not bounds-checked here, so the caller must pass a valid playlist position.
     */
    public void navigateToMediaDetails(int position){
        Feed feed = getFeed().getValue();
        if (navigator.get() != null && feed != null && feed.getPlaylist() != null){
            Media media = feed.getPlaylist().get(position);
            navigator.get().navigateToMediaDetails(media, position);
        }
    }

    public MutableLiveData<Feed> getFeed() {
        if (feed == null){
            feed = new MutableLiveData<>();
        }
        return feed;
    }

    public MutableLiveData<Integer> getNowPlayingVideoPosition() {
        if (nowPlayingVideoPosition == null){
            nowPlayingVideoPosition = new MutableLiveData<>();
        }
        return nowPlayingVideoPosition;
    }

    protected void loadFeed(String feedId){
        // An earlier feed's load still running could otherwise land later and replace this feed.
        if (feedLoad != null) feedLoad.dispose();

        // The fetch runs on an IO thread and results come back on the main thread, which setValue
        // in updateFeed requires; failures go to reportError.
        Disposable disposable = feedRepository.getFeed(feedId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateFeed, this::reportError);

        // Kept so the next loadFeed can cancel this load; it is also held in compositeDisposable
        // with the model's other subscriptions.
        feedLoad = disposable;
        compositeDisposable.add(disposable);

    }

    /**
     * Stopping first clears the index, so an out-of-range start position leaves playback stopped
     * instead of keeping the old feed's video.
     */
    protected void updateFeed(Feed feed) {
        getFeed().setValue(feed);
        stopVideo();
        if (startPosition != null){
            playVideo(startPosition, 0);
        }
    }

    /**
     * position is a playlist index and startPosition an offset in the player's progress units; an
     * index outside the list is ignored and the current playback stays.
     */
    protected void playVideo(int position, int startPosition){
        Feed feed = getFeed().getValue();
        if (feed != null && feed.getPlaylist() != null && 0 <= position && position < feed.getPlaylist().size()) {
            Media media = feed.getPlaylist().get(position);
            playVideo(media, startPosition);
            // The index is published after the video, so nowPlayingVideo observers already see the
            // new media when the index changes.
            getNowPlayingVideoPosition().setValue(position);
        }
    }

    @Override
    public void stopVideo() {
        super.stopVideo();
        getNowPlayingVideoPosition().setValue(null);
    }

    @Override
    public void onVideoEnded() {
        Feed feed = getFeed().getValue();
        // In a five-item playlist, index 3 ending plays index 4 and index 4 ending stops; with no
        // index known, nextPosition is null and playback stops.
        Integer nextPosition = getNowPlayingVideoPosition().getValue() != null ? getNowPlayingVideoPosition().getValue() + 1 : null;
        // A finished video is not resumed: played again, it starts from its beginning.
        lastMediaId = null;
        if (feed != null && feed.getPlaylist() != null && nextPosition != null && 0 <= nextPosition && nextPosition < feed.getPlaylist().size()) {
            playVideo(nextPosition, 0);
        }
        else {
            stopVideo();
        }
    }

    /**
     * Logs the error, records it in Crashlytics and shows a warning dialog through
     * MainActivity.shared.
     */
    protected void reportError(Throwable error){
        LogUtils.LOGE(TAG, "====Error loading the feed: "+error);
        ZoomerApplication.crashlytics.recordException(error);
        GeneralUtils.openWarningDialog(MainActivity.shared,MainActivity.shared.getResources().getString(R.string.error),
                "Error loading the feed" + "\n\n"+ MainActivity.shared.getResources().getString(R.string.internet_connection_require));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Drops the navigator so nothing is handed out after the model is cleared.
        navigator.clear();
        navigator = null;
    }
}
