/*
 * Loads one media item from a feed's playlist, exposes it as LiveData and forwards play requests
 * to a Navigator. setMedia clears the current value, searches the feed on an io thread and
 * delivers matches on the main thread. Failures are logged and reported and never reach the
 * LiveData.
 */
package com.evvarel.android.features.media;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.util.LogUtils;
import com.evvarel.android.util.RxViewModel;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class MediaDetailsViewModel extends RxViewModel {

    private static final String TAG = LogUtils.makeLogTag(MediaDetailsViewModel.class);

    private FeedRepository feedRepository;

    private MutableLiveData<Media> mediaDetails;

    /**
     * Weak so that the view model does not keep the activity reachable; it starts empty, so play
     * calls made before setNavigator do nothing.
     */
    private WeakReference<Navigator> navigator = new WeakReference<>(null);

    public MediaDetailsViewModel(FeedRepository feedRepository) {
        this.feedRepository = feedRepository;
    }

    /**
     * Created lazily on first access; every caller shares this one instance.
     */
    public MutableLiveData<Media> getMediaDetails() {
        if (mediaDetails == null) {
            mediaDetails = new MutableLiveData<Media>();
        }
        return mediaDetails;
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = new WeakReference<>(navigator);
    }

    public void playChannelAtPosition(Long channelId, int position) {
        if (navigator.get() != null) {
            navigator.get().navigateToChannel(channelId, position);
        }
    }

    public void playFeedAtPosition(String feedId, int position) {
        if (navigator.get() != null) {
            navigator.get().navigateToFeed(feedId, position);
        }
    }

    public void setMedia(@NonNull String feedId, @NonNull String mediaId) {
        Preconditions.checkNotNull(feedId);
        Preconditions.checkNotNull(mediaId);

        // Cleared first so that observers do not show the previous item while the new one loads.
        getMediaDetails().setValue(null);
        Disposable disposable = getMedia(feedId, mediaId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateMedia, this::handleError);
        compositeDisposable.add(disposable);
    }

    /**
     * Emits every non-null playlist entry whose id equals mediaId; if there are duplicates the
     * LiveData ends on the last match, and if there is no match it stays null.
     */
    private Flowable<Media> getMedia(@NonNull String feedId, @NonNull String mediaId) {
        return feedRepository.getFeed(feedId).map(feed -> feed.getPlaylist())
                .flatMap(medias -> Flowable.fromIterable(medias))
                .filter(item -> item != null && mediaId.equals(item.getId()));
    }

    private void updateMedia(Media media) {
        getMediaDetails().setValue(media);
    }

    private void handleError(Throwable e) {
        LogUtils.LOGE(TAG, "Error loading home playlist: " + e.getMessage());
        ZoomerApplication.crashlytics.recordException(e);
    }

    public interface Navigator {
        void navigateToFeed(String feedId, int currentItemIndex);

        void navigateToChannel(Long channelId, int currentItemIndex);
    }
}
