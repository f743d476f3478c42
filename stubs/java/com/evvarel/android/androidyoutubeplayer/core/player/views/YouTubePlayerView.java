// Stand-in for the YouTube player library's YouTubePlayerView, because YouTube can't be reached in
// this build. It shows a plain placeholder naming the video, and its player keeps the playback
// state the app drives (load, play, pause) and reports it to listeners on the main looper, as the
// real player does.
package com.evvarel.android.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvarel.android.androidyoutubeplayer.core.player.PlayerConstants;
import com.evvarel.android.androidyoutubeplayer.core.player.YouTubePlayer;
import com.evvarel.android.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class YouTubePlayerView extends FrameLayout {
    private static final String PLACEHOLDER_TEXT = "YouTube video";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView placeholder;
    private final Player player = new Player();
    private boolean backgroundPlayback;
    private boolean released;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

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
     * Without background playback, the player pauses when the view's window is hidden.
     */
    public void enableBackgroundPlayback(boolean enable) {
        backgroundPlayback = enable;
    }

    /**
     * Adds the listener to the player; it gets onReady with the player on the main looper.
     */
    public boolean addYouTubePlayerListener(@NonNull final YouTubePlayerListener listener) {
        if (released || !player.listeners.add(listener)) {
            return false;
        }
        mainHandler.post(() -> {
            if (!released && player.listeners.contains(listener)) {
                listener.onReady(player);
            }
        });
        return true;
    }

    /**
     * Stops the player for good: pending events are dropped and later calls on it do nothing.
     */
    public void release() {
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
        player.listeners.clear();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != VISIBLE && !backgroundPlayback) {
            player.pause();
        }
    }

    private interface Event {
        void deliver(YouTubePlayerListener listener);
    }

    private class Player implements YouTubePlayer {
        final Set<YouTubePlayerListener> listeners = new LinkedHashSet<>();
        private PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNSTARTED;
        private String videoId;
        private float positionSeconds;
        private long playingSinceMs;

        @Override
        public void loadVideo(final String videoId, float startSeconds) {
            if (released) {
                return;
            }
            if (videoId == null || videoId.trim().isEmpty()) {
                post(l -> l.onError(this, PlayerConstants.PlayerError.INVALID_PARAMETER));
                return;
            }
            this.videoId = videoId;
            positionSeconds = startSeconds;
            placeholder.setText(PLACEHOLDER_TEXT + "\n" + videoId);
            post(l -> l.onVideoId(this, videoId));
            changeState(PlayerConstants.PlayerState.BUFFERING);
            changeState(PlayerConstants.PlayerState.PLAYING);
        }

        @Override
        public void play() {
            if (released || videoId == null || state == PlayerConstants.PlayerState.PLAYING) {
                return;
            }
            changeState(PlayerConstants.PlayerState.PLAYING);
        }

        @Override
        public void pause() {
            if (released || state != PlayerConstants.PlayerState.PLAYING) {
                return;
            }
            changeState(PlayerConstants.PlayerState.PAUSED);
            final float second = positionSeconds;
            post(l -> l.onCurrentSecond(this, second));
        }

        @Override
        public boolean addListener(@NonNull YouTubePlayerListener listener) {
            return !released && listeners.add(listener);
        }

        /**
         * Leaving PLAYING adds the time played to the position.
         */
        private void changeState(final PlayerConstants.PlayerState newState) {
            long now = SystemClock.uptimeMillis();
            if (state == PlayerConstants.PlayerState.PLAYING) {
                positionSeconds += (now - playingSinceMs) / 1000f;
            }
            if (newState == PlayerConstants.PlayerState.PLAYING) {
                playingSinceMs = now;
            }
            state = newState;
            post(l -> l.onStateChange(this, newState));
        }

        /**
         * Delivers the event later on the main looper to the listeners registered by then.
         */
        private void post(final Event event) {
            mainHandler.post(() -> {
                if (released) {
                    return;
                }
                for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
                    event.deliver(listener);
                }
            });
        }
    }
}
