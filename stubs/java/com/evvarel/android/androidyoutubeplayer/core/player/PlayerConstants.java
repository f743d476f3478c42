// Stand-in for the YouTube player library's PlayerConstants, because YouTube can't be reached in
// this build.
package com.evvarel.android.androidyoutubeplayer.core.player;

public final class PlayerConstants {
    private PlayerConstants() {
    }

    public enum PlayerState {
        UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
    }

    public enum PlaybackQuality {
        UNKNOWN, SMALL, MEDIUM, LARGE, DEFAULT
    }

    public enum PlaybackRate {
        UNKNOWN, RATE_0_5, RATE_1, RATE_1_5, RATE_2
    }

    public enum PlayerError {
        UNKNOWN, INVALID_PARAMETER, VIDEO_NOT_FOUND, VIDEO_NOT_PLAYABLE
    }
}
