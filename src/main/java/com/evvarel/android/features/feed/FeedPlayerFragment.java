/*
 * Shows one feed's player screen. It reads a required feed id and an optional start position from
 * its arguments. Through injected factories it gets two activity-scoped view models: one supplies
 * the show image, and the feed player model drives a FeedCollectionFragment in the programming
 * area and a VideoPlayerFragment in the player frame. The player frame is swapped or cleared
 * whenever the now-playing video changes. Orientation, resume, pause and teardown keep the
 * navigation bars and the programming list in step, and on API 26 and later a playing video can go
 * picture-in-picture through MainActivity.shared.
 */
package com.evvarel.android.features.feed;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.features.shows.ShowViewModel;
import com.evvarel.android.features.shows.ShowViewModelFactory;
import com.evvarel.android.widgets.fragments.VideoPlayerFragment;
import com.evvarel.android.widgets.fragments.ZoomerFragment;

import javax.annotation.Nullable;
import javax.inject.Inject;

public class FeedPlayerFragment extends ZoomerFragment {

    /**
     * Leaves the position key out of the bundle, so onCreate leaves startPosition null rather than
     * 0.
     */
    public static FeedPlayerFragment newInstance(String feedId){
        return newInstance(feedId, null);
    }
    /**
     * The position key is written only for a non-null value, because onCreate tells "no position"
     * from 0 by whether the key is present.
     */
    public static FeedPlayerFragment newInstance(String feedId, @Nullable Integer startPosition){
        FeedPlayerFragment fragment = new FeedPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_FEED_ID, feedId);
        if (startPosition != null) {
            bundle.putInt(PARAM_START_POSITION, startPosition);
        }
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Set by Dagger before use and read in onViewCreated; package-private so
     * FeedPlayerFragment_MembersInjector can assign it directly.
     */
    @Inject
    FeedViewModelFactory feedViewModelFactory;
    @Inject
    ShowViewModelFactory showViewModelFactory;
    private static final String PARAM_FEED_ID = "feed_id";
    private static final String PARAM_START_POSITION = "position";

    private FrameLayout mFeedPlayerFrame;
    /**
     * Its visibility follows the navigation bars in every show/hide path, so the list and the bars
     * stay in step.
     */
    public ViewGroup mFeedProgrammingContainer; //programación
    private ImageView mFeedImage;

    private String feedId;
    /**
     * Null means no position was requested; it is passed on unchanged to FeedCollectionFragment.
     */
    private Integer startPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        Bundle arguments = getArguments();
        // The fragment cannot work without a feed id, so arguments not built by newInstance fail
        // here at once.
        if (arguments == null || !arguments.containsKey(PARAM_FEED_ID)) {
            throw new IllegalArgumentException("Missing feed id");
        }
        feedId = arguments.getString(PARAM_FEED_ID);
        if (arguments.containsKey(PARAM_START_POSITION)) {
            startPosition = arguments.getInt(PARAM_START_POSITION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_player, container, false);
        mFeedImage = view.findViewById(R.id.feed_image);
        mFeedProgrammingContainer = view.findViewById(R.id.feed_programming);
        mFeedPlayerFrame = view.findViewById(R.id.feed_player);
        Log.e("======feedplayer", "ok");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both view models are scoped to the activity, so without one there is nothing to bind and
        // the whole setup is skipped.
        if (getActivity() == null) {
            return;
        }
        ShowViewModel showViewModel = new ViewModelProvider
                (getActivity(), showViewModelFactory).get(ShowViewModel.class);
        // The observer is bound to the view lifecycle, so it stops with the view; a null show
        // keeps whatever image is already shown.
        showViewModel.getActiveShow().observe(getViewLifecycleOwner(), show -> {
            if (show != null) {
                Glide.with(getContext())
                        .load(show.getImageUrl())
                        .into(mFeedImage);
            }
        });

        final FeedPlayerViewModel model = new ViewModelProvider
                (getActivity(), feedViewModelFactory).get(FeedPlayerViewModel.class);
        // replace leaves exactly one child in the container, even when the view is recreated and
        // this runs again.
        FeedCollectionFragment feedCollectionFragment = FeedCollectionFragment.newInstance(feedId, startPosition);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.feed_programming, feedCollectionFragment)
                .commit();

        // Every non-null video gets a fresh VideoPlayerFragment in place of the previous one, and
        // null clears the frame; the bars are hidden only while a video plays in landscape.
        model.getNowPlayingVideo().observe(getViewLifecycleOwner(), video -> {

            updateNavigationBarVisibility(video != null);
            if (video != null) {
                String player;
                // The type only needs to contain "audio": "audio/mpeg" gives the audio player,
                // while "video/mp4" or any other type gives the video player.
                if(video.getMedia().getType().contains("audio")){player="audio";}else{player="video";}
                VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment(player);
                // The player gets the same activity-scoped model, so its progress and end
                // callbacks reach FeedPlayerViewModel and advance the playlist.
                videoPlayerFragment.setViewModel(model);
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.feed_player, videoPlayerFragment)
                        .commit();
            }
            else {
                // When the frame holds nothing, there is nothing to remove and no transaction is
                // made.
                Fragment fragment = getChildFragmentManager().findFragmentById(R.id.feed_player);
                if (fragment != null) {
                    getChildFragmentManager()
                            .beginTransaction()
                            .remove(fragment)
                            .commit();
                }
            }
        });
    }

    @Override
    public void onResume() {

        super.onResume();
        // On resume the bars and the list are shown whatever the orientation; if the player was
        // left in picture-in-picture, the flag is cleared and playback resumes.
        showViewData(true);

        if(MainActivity.shared.mExoPlayer!=null && MainActivity.shared.isPlayerPIP ){
            MainActivity.shared.isPlayerPIP=false;
            MainActivity.shared.mExoPlayer.setPlayWhenReady(true);
        }

    }

    @Override
    public void onPause() {

        super.onPause();
        // A one-shot flag: it is cleared here and makes this pause skip the picture-in-picture
        // step.
        if(MainActivity.shared.isInfoWeb){
            MainActivity.shared.isInfoWeb=false;
            return;
        }
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {

        } else {

            // Picture-in-picture is entered only while the player exists, is actually playing and
            // has media_type "video".
            if(MainActivity.shared.mExoPlayer!=null && MainActivity.shared.mExoPlayer.isPlaying() && MainActivity.shared.media_type.equals("video") ) {

                minimize_exoplayer();

            }

        }

    }

    @Override
    public void onDestroyView(){

        // Runs before the view is torn down, so leaving in landscape does not leave the activity
        // with hidden bars.
        showNavigationBars();
        super.onDestroyView();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the bars and the list and portrait shows them; any other orientation
        // value leaves them as they are.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){

            showViewData(false);

        }else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){

            showViewData(true);

        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle item is consumed here and returns true, so it is not passed on to other
        // handlers.
        if (item.getItemId() == R.id.action_video_toggle) {
            if (mFeedProgrammingContainer != null) {
                mFeedProgrammingContainer.getVisibility();
            }
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Hides only when a video plays and the device is in landscape; a video stopping in landscape,
     * or any portrait case, shows the bars again.
     */
    private void updateNavigationBarVisibility(boolean isVideoNowPlaying) {

        if (isVideoNowPlaying && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideNavigationBars();
        } else {
            showNavigationBars();
        }

    }

    /**
     * Acts only when hosted by MainActivity; under any other activity neither the bars nor the
     * list change.
     */
    private void showNavigationBars() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showNavigationBars();
            mFeedProgrammingContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideNavigationBars() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideNavigationBars();
            mFeedProgrammingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the two methods above, this goes through MainActivity.shared rather than
     * getActivity(), with no host type check.
     */
    private void showViewData(boolean show){

        if(show) {
            MainActivity.shared.showNavigationBars();
            mFeedProgrammingContainer.setVisibility(View.VISIBLE);
        }else{
            MainActivity.shared.hideNavigationBars();
            mFeedProgrammingContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Below API 26 this does nothing; otherwise it asks for a 4:3 window and hides the bars and
     * the list for the small view.
     */
    public void minimize_exoplayer(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                Rational aspectRatio = new Rational(4,3);
                PictureInPictureParams mPictureInPictureParams = new PictureInPictureParams.Builder()
                        .setAspectRatio(aspectRatio).build();
                MainActivity.shared.enterPictureInPictureMode(mPictureInPictureParams);
                showViewData(false);
        }
    }
}
