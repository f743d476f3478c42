/*
 * Base model for the video player. It publishes the current Video, made of media plus a start
 * offset, in nowPlayingVideo. Each progress callback saves a watch-history record through
 * UserRepository and remembers the media id and offset. playVideo uses that memory to resume;
 * onVideoEnded clears it and stops.
 */
package com.evvarel.android.features.feed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MutableLiveData;

import com.evvarel.android.core.models.Media;
import com.evvarel.android.core.models.MediaWatchHistory;
import com.evvarel.android.features.user.UserRepository;
import com.evvarel.android.util.LogUtils;
import com.evvarel.android.util.RxViewModel;
import com.evvarel.android.widgets.fragments.VideoPlayerFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Holds the current video and records watch progress. Replaying the most recent media resumes from
 * its last progress, unless it played to its end.
 */
public class MediaPlayerViewModel extends RxViewModel implements VideoPlayerFragment.VideoPlayerViewModel {

    final private static String TAG = LogUtils.makeLogTag(MediaPlayerViewModel.class);

    /**
     * Used for saving progress and for reading watch history back.
     */
    private UserRepository userRepository;

    private MutableLiveData<VideoPlayerFragment.Video> nowPlayingVideo;

    /**
     * Protected so subclasses can clear it when a video ends; it is set only by progress reports
     * for media that has both an id and a duration.
     */
    protected String lastMediaId;
    /**
     * The progress in milliseconds, stored as an int and used as the start offset when lastMediaId
     * is played again.
     */
    private int lastMediaCurrentPosition;

    public MediaPlayerViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * Each call creates a new LiveData; LiveDataReactiveStreams subscribes to the repository
     * stream only while that LiveData has active observers.
     */
    public LiveData<MediaWatchHistory> getMediaWatchHistory (String mediaId) {
        return LiveDataReactiveStreams.fromPublisher(userRepository.getMediaWatchHistory(mediaId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public MutableLiveData<VideoPlayerFragment.Video> getNowPlayingVideo() {
        if (nowPlayingVideo == null){
            nowPlayingVideo = new MutableLiveData<>();
        }
        return nowPlayingVideo;
    }

    /**
     * False when either id is null or nothing is playing, so two media without ids never count as
     * the same.
     */
    public boolean isNowPlaying(Media media){
        return media.getId() != null
                && getNowPlayingVideo().getValue() != null
                && getNowPlayingVideo().getValue().getMedia().getId() != null
                && media.getId().equals(getNowPlayingVideo().getValue().getMedia().getId());

    }

    @Override
    public void onVideoProgressChanged(long progress) {
        VideoPlayerFragment.Video nowPlayingVideo = getNowPlayingVideo().getValue();
        if (nowPlayingVideo != null) {
            String mediaId = nowPlayingVideo.getMedia().getId();
            Long duration = nowPlayingVideo.getMedia().getDuration();
            // Progress for media with no id or no duration is neither remembered nor saved.
            if (mediaId != null && duration != null) {
                lastMediaId = mediaId;
                lastMediaCurrentPosition = Long.valueOf(progress).intValue();

                // The duration is in seconds, so 90 becomes 90000 ms, the same unit as progress in
                // the saved record.
                long durationInMillis = TimeUnit.SECONDS.toMillis(duration);
                MediaWatchHistory mediaWatchHistory = new MediaWatchHistory(mediaId, progress, durationInMillis);
                userRepository.saveMediaWatchHistory(mediaWatchHistory);
                LogUtils.LOGD(TAG, String.format(Locale.US, "id=%s, timestamp=%d, duration=%d",
                        nowPlayingVideo.getMedia().getId(),
                        progress,
                        nowPlayingVideo.getMedia().getDuration() * 1000L));
            }
        }
    }

    @Override
    public void onVideoEnded() {
        LogUtils.LOGD(TAG, "Video ended");
        // A finished video is not resumed: played again, it starts from its beginning.
        lastMediaId = null;
        stopVideo();
    }

    public void playVideo(Media media, int startPosition){
        // Only the last media is remembered, until it ends. Replaying it ignores the requested
        // start, so after progress 42000 on m, playVideo(m, 0) starts at 42000.
        if (lastMediaId != null && lastMediaId.equals(media.getId())){
            startPosition = lastMediaCurrentPosition;
        }
        getNowPlayingVideo().setValue(new VideoPlayerFragment.Video(media, startPosition));
    }

    /**
     * Clears only the video; lastMediaId stays, so playing the same media again resumes.
     */
    public void stopVideo(){
        getNowPlayingVideo().setValue(null);
    }

}
