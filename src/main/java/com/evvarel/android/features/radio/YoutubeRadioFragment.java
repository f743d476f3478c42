/*
 * Plays one YouTube video whose id comes from the fragment arguments. When the player view reports
 * ready, the player is stored on MainActivity.shared, the video is loaded with start position 0
 * and isYoutubePlay is set. The state listener and a new YouTubePlayerTracker are then attached.
 * From then on the listener keeps MainActivity.shared.isYoutubePlay in step with play, pause and
 * end, and onDestroyView releases the player view.
 */
package com.evvarel.android.features.radio;

import android.app.PictureInPictureParams;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.androidyoutubeplayer.core.player.PlayerConstants;
import com.evvarel.android.androidyoutubeplayer.core.player.YouTubePlayer;
import com.evvarel.android.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.evvarel.android.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.evvarel.android.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.evvarel.android.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YoutubeRadioFragment extends Fragment {

    /**
     * Argument key written by newInstance and read in onCreate.
     */
    private static final String PARAM_VIDEO_ID = "video_id";

    /**
     * Created with the fragment, so constructing this class needs API 26 or higher, where
     * PictureInPictureParams was added.
     */
    private final PictureInPictureParams.Builder mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();

    /**
     * Keeps its initial value when the argument is absent.
     */
    private String videoId = "";
    private YouTubePlayerView youTubePlayerView;


    public static YoutubeRadioFragment newInstance(String videoId) {
        YoutubeRadioFragment fragment = new YoutubeRadioFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_VIDEO_ID, videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null && arguments.containsKey(PARAM_VIDEO_ID)) {
            // Set before onCreateView runs, so the onReady callback sees the argument's id.
            videoId = arguments.getString(PARAM_VIDEO_ID);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_youtuberadio, container, false);

        youTubePlayerView = view.findViewById(R.id.youtubePlayerView);
        youTubePlayerView.enableBackgroundPlayback(true);

        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // Other code reaches the player through MainActivity.shared, and each onReady
                // overwrites it with the most recently readied one.
                MainActivity.shared.mYouTubePlayer = youTubePlayer;

                MainActivity.shared.mYouTubePlayer.loadVideo(videoId, 0);
                MainActivity.shared.isYoutubePlay = true;
                // listener is a field initialized at construction, so it is already set here.
                MainActivity.shared.mYouTubePlayer.addListener(listener);
                // A fresh tracker replaces any earlier one on the activity.
                MainActivity.shared.tracker = new YouTubePlayerTracker();
                MainActivity.shared.mYouTubePlayer.addListener(MainActivity.shared.tracker);
            }
        });

        return view;
    }

    public YouTubePlayerListener listener = new YouTubePlayerListener() {
        @Override
        public void onReady(@NonNull YouTubePlayer youTubePlayer) {

        }

        @Override
        public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
            String stateText = state.name();
            // Compares the enum name case-insensitively; BUFFERING and any other state leave the
            // flag as it was.
            if(stateText.equalsIgnoreCase("PLAYING")) {
                MainActivity.shared.isYoutubePlay = true;
            } else if(stateText.equalsIgnoreCase("PAUSED")) {
                MainActivity.shared.isYoutubePlay = false;
            } else if(stateText.equalsIgnoreCase("ENDED")) {
                MainActivity.shared.isYoutubePlay = false;
            } else if(stateText.equalsIgnoreCase("BUFFERING")) {

            }
        }

        @Override
        public void onPlaybackQualityChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackQuality playbackQuality) {

        }

        @Override
        public void onPlaybackRateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackRate playbackRate) {

        }

        @Override
        public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError error) {

        }

        @Override
        public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {

        }

        @Override
        public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {

        }

        @Override
        public void onVideoLoadedFraction(@NonNull YouTubePlayer youTubePlayer, float loadedFraction) {

        }

        @Override
        public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String videoId) {

        }

        @Override
        public void onApiChange(@NonNull YouTubePlayer youTubePlayer) {

        }

    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player view that onCreateView created, so a view rebuilt from the back
        // stack does not leave the earlier player running.
        youTubePlayerView.release();
    }

}
