// Stand-in for the YouTube player library's YouTubePlayerTracker, because YouTube can't be reached
// in this build. The app only adds it to a player as a listener and reads nothing from it.
package com.evvarel.android.androidyoutubeplayer.core.player.utils;

import com.evvarel.android.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public class YouTubePlayerTracker extends AbstractYouTubePlayerListener {
}
