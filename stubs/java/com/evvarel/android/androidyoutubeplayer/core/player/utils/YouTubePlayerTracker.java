// Stand-in for the YouTube player library's YouTubePlayerTracker, because YouTube can't be reached
// in this build. It remembers the last state, second, duration and video id the player reported.
package com.evvarel.android.androidyoutubeplayer.core.player.utils;

import androidx.annotation.NonNull;

import com.evvarel.android.androidyoutubeplayer.core.player.PlayerConstants;
import com.evvarel.android.androidyoutubeplayer.core.player.YouTubePlayer;
import com.evvarel.android.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public class YouTubePlayerTracker extends AbstractYouTubePlayerListener {
    private PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNKNOWN;
    private float currentSecond;
    private float videoDuration;
    private String videoId;

    @Override
    public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
        this.state = state;
    }

    @Override
    public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
        currentSecond = second;
    }

    @Override
    public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
        videoDuration = duration;
    }

    @Override
    public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String videoId) {
        this.videoId = videoId;
    }

    public PlayerConstants.PlayerState getState() {
        return state;
    }

    public float getCurrentSecond() {
        return currentSecond;
    }

    public float getVideoDuration() {
        return videoDuration;
    }

    public String getVideoId() {
        return videoId;
    }
}
