// Stand-in for the YouTube player library's YouTubePlayerView, because YouTube can't be reached in
// this build. It shows a plain placeholder naming the video, and its player reports the state the
// app drives (load, play, pause) to its listeners on the main looper, as the real player does.
package com.evvarel.android.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvarel.android.androidyoutubeplayer.core.player.PlayerConstants;
import com.evvarel.android.androidyoutubeplayer.core.player.YouTubePlayer;
import com.evvarel.android.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout {
    private static final String PLACEHOLDER_TEXT = "YouTube video";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView placeholder;
    private final Player player = new Player();
    private boolean released;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        placeholder = new TextView(context);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setText(PLACEHOLDER_TEXT);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * This player never pauses by itself when the view is hidden, so playback goes on either way.
     */
    public void enableBackgroundPlayback(boolean enable) {
    }

    /**
     * Adds the listener to the player; it gets onReady with the player on the main looper.
     */
    public boolean addYouTubePlayerListener(@NonNull YouTubePlayerListener listener) {
        player.addListener(listener);
        player.post(() -> listener.onReady(player));
        return true;
    }

    /**
     * Stops the player for good: pending and later events are dropped.
     */
    public void release() {
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private class Player implements YouTubePlayer {
        private final List<YouTubePlayerListener> listeners = new ArrayList<>();

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            placeholder.setText(PLACEHOLDER_TEXT + "\n" + videoId);
            changeState(PlayerConstants.PlayerState.BUFFERING);
            changeState(PlayerConstants.PlayerState.PLAYING);
        }

        @Override
        public void play() {
            changeState(PlayerConstants.PlayerState.PLAYING);
        }

        @Override
        public void pause() {
            changeState(PlayerConstants.PlayerState.PAUSED);
        }

        @Override
        public boolean addListener(@NonNull YouTubePlayerListener listener) {
            return listeners.add(listener);
        }

        private void changeState(PlayerConstants.PlayerState state) {
            post(() -> {
                for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
                    listener.onStateChange(this, state);
                }
            });
        }

        private void post(Runnable event) {
            if (!released) {
                mainHandler.post(event);
            }
        }
    }
}
