// Stand-in for the YouTube player library's YouTubePlayer, because YouTube can't be reached in
// this build. The implementation lives in views.YouTubePlayerView.
package com.evvarel.android.androidyoutubeplayer.core.player;

import androidx.annotation.NonNull;

import com.evvarel.android.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

public interface YouTubePlayer {
    void loadVideo(String videoId, float startSeconds);

    void play();

    void pause();

    boolean addListener(@NonNull YouTubePlayerListener listener);
}
