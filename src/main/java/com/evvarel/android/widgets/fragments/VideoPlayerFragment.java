/*
 * Plays one media URL at a time in a PlayerView, using a player kept on MainActivity.shared so
 * that it outlives this fragment's views. A view model's LiveData of the current Video drives
 * playback: a non-null value goes to startVideo, which builds or reuses the player, prepares an
 * HLS or progressive source through a cache-backed data source, seeks, and starts play after a
 * short delay, while null stops it. A one-second main-thread ticker reports the position back to
 * the view model. Saved state and releasePlayer keep the track parameters, auto-play flag, window
 * and position. A screen-off receiver hands playback to MediaPlayerService, and a full-screen
 * button toggles the parent fragment's list views and the system bars.
 */
package com.evvarel.android.widgets.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.features.radio.MediaPlayerService;
import com.evvarel.android.util.GeneralUtils;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

public class VideoPlayerFragment extends Fragment implements PlayerControlView.VisibilityListener {

    /**
     * Callbacks the fragment needs from its host: the end of playback, a position report about
     * once a second, and the LiveData it observes for the Video to play.
     */
    public interface VideoPlayerViewModel {
        void onVideoEnded();

        void onVideoProgressChanged(long currentPosition);

        LiveData<Video> getNowPlayingVideo();
    }

    /**
     * Pairs a Media with the offset to start from, and the one-argument constructor uses 0.
     * startVideo passes the offset to the player's seekTo(long), which ExoPlayer reads as
     * milliseconds.
     */
    public static class Video {
        public Video(@NonNull Media media) {
            this(media, 0);
        }

        public Video(@NonNull Media media, int startingPosition) {
            this.media = media;
            this.startingPosition = startingPosition;
        }

        public int getStartingPosition() {
            return startingPosition;
        }

        public void setStartingPosition(int startingPosition) {
            this.startingPosition = startingPosition;
        }

        public Media getMedia() {
            return media;
        }

        public void setMedia(Media media) {
            this.media = media;
        }

        private Media media;
        private int startingPosition;
    }

    /**
     * Set through setViewModel. The progress tick skips reporting while this is null.
     */
    private VideoPlayerViewModel viewModel;
    /**
     * Holds the progress ticker subscription, which stopObservingVideoProgress clears.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    // Saved instance state keys.
    private static final String KEY_TRACK_SELECTOR_PARAMETERS = "track_selector_parameters";
    private static final String KEY_WINDOW = "window";
    private static final String KEY_POSITION = "position";
    private static final String KEY_AUTO_PLAY = "auto_play";
    /**
     * Process-wide cookie store that accepts cookies only from the server that set them.
     * onCreateView installs it as the default java.net CookieHandler.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER=new CookieManager();
    static {
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    MediaCodec decoder;
    MediaExtractor extractor;

    /**
     * Taken from the container in onCreateView and used for the player builder, preferences, Glide
     * and toasts.
     */
    private Context context;

    private ImageView program_thumbnail, imgFullscreen;
    private TextView program_title, program_description;
    private ImageView startExoBtn, pauseExoBtn;
    public DefaultTrackSelector trackSelector;
    public TrackGroupArray lastSeenTrackGroupArray;
    /**
     * Restored from saved state or built fresh in onCreateView, and refreshed from trackSelector
     * only when that field is non-null.
     */
    public DefaultTrackSelector.Parameters trackSelectorParameters;

    private PlayerView playerView;
    /**
     * Saved and restored with the position. clearStartPosition sets it to true, and releasePlayer
     * and updateStartPosition copy it from the player's play-when-ready.
     */
    private boolean startAutoPlay;

    /**
     * C.INDEX_UNSET means there is no saved position. Any other value makes initializePlayer seek
     * to startWindow and startPosition before preparing.
     */
    private int startWindow;
    private long startPosition;
    public DefaultAllocator allocator;
    /**
     * Set by startVideo. Until then, onResume returns before rebuilding the player.
     */
    private String videoUrl = "";
    private int videoStartTime = 0;
    /**
     * Both are looked up from the parent fragment's view in expandCollapseScreen and toggled by
     * videoFullScreen.
     */
    ViewGroup viewGroup;
    View line_bar;

    private CacheDataSourceFactory cacheDataSourceFactory;
    private SimpleCache simpleCache;
    /**
     * Non-null exactly while registered with MainActivity.shared, between the first onResume and
     * onDestroy.
     */
    private LockHomeReceiver mReceiver;

    /**
     * Writes the media type onto the shared activity before any view exists, because onCreateView
     * reads it to choose between the audio and video layouts.
     */
    public VideoPlayerFragment(String media_type) {
        MainActivity.shared.media_type = media_type;

    }

    /**
     * The platform needs this no-argument form to recreate the fragment. It leaves the shared
     * media type as it was.
     */
    public VideoPlayerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("==========flag","====="+MainActivity.shared.media_type);
        // Inflates the video layout first and replaces it with the audio layout when the shared
        // media type equals "audio", ignoring case. Both layouts need every id looked up below,
        // because the results are used without null checks.
        View rootView = inflater.inflate(R.layout.fragment_video_player, container,
                false);
        if (MainActivity.shared.media_type.equalsIgnoreCase("audio")) {
            rootView = inflater.inflate(R.layout.fragment_audio_player, container,
                    false);
        }
        // Relies on a non-null container.
        context = container.getContext();
        // Stores the preferences and their editor in static GeneralUtils fields. startExoPlayer,
        // pauseExoPlayer and stopVideo write the video_playing flag through this editor.
        GeneralUtils.pref = context.getSharedPreferences("zoomer", Context.MODE_PRIVATE);
        GeneralUtils.editor = GeneralUtils.pref.edit();

        // Installs the shared manager only when a different handler is the default, so repeated
        // view creation does not reset it.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        program_thumbnail = rootView.findViewById(R.id.program_thumbnail);
        program_title = rootView.findViewById(R.id.program_title);
        program_description = rootView.findViewById(R.id.program_description);
        program_description.setMovementMethod(new ScrollingMovementMethod());
        imgFullscreen = rootView.findViewById(R.id.bt_fullscreen);
        imgFullscreen.setOnClickListener(v -> videoFullScreen());

        startExoBtn = rootView.findViewById(R.id.exo_play);
        pauseExoBtn = rootView.findViewById(R.id.exo_pause);
        playerView = rootView.findViewById(R.id.exoplayer);
        // The fragment registers as the controller visibility listener, and its onVisibilityChange
        // takes no action.
        playerView.setControllerVisibilityListener(this);
        playerView.requestFocus();

        // After recreation, all four saved values come back. Otherwise fresh parameters and a
        // cleared position mean the first initializePlayer does not seek.
        if (savedInstanceState != null) {
            trackSelectorParameters = savedInstanceState.getParcelable(KEY_TRACK_SELECTOR_PARAMETERS);
            startAutoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY);
            startWindow = savedInstanceState.getInt(KEY_WINDOW);
            startPosition = savedInstanceState.getLong(KEY_POSITION);
        } else {
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(context).build();
            clearStartPosition();
        }

        // Must run after imgFullscreen is found, because it sets that view's background. It also
        // needs a parent fragment whose view holds feed_programming and line_bar.
        expandCollapseScreen();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing here means getViewLifecycleOwner is available. setViewModel calls the same
        // method, so the subscription happens as soon as both a view model and an added fragment
        // exist.
        startObservingNowPlayingVideo();
        // The ticker starts with the view and is cleared in onDestroyView.
        startObservingVideoProgress();
    }

    /**
     * Builds the shared player only when none exists. Either way this view shows the shared player
     * and the media loads through this fragment's cacheDataSourceFactory.
     */
    private final void initializePlayer(String url) {
        // Setup inside this block runs only when the player is created, not when it is reused. The
        // end listener reads the viewModel field of the fragment instance that built the player.
        if(MainActivity.shared.mExoPlayer == null){
            MainActivity.shared.mExoPlayer = new SimpleExoPlayer.Builder(context).build();
            MainActivity.shared.mExoPlayer.seekTo(0,0);
            MainActivity.shared.mExoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
            MainActivity.shared.mExoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_ENDED) viewModel.onVideoEnded();
                }
            });
        }
        // Rebuilt on every call. Reads go through the application's SimpleCache and misses are
        // fetched over HTTP, with a user agent built from the app name. FLAG_IGNORE_CACHE_ON_ERROR
        // sends reads to the network when the cache fails.
        cacheDataSourceFactory = new CacheDataSourceFactory(ZoomerApplication.Companion.getSimpleCache(),new DefaultHttpDataSourceFactory(Util.getUserAgent(context, getString(R.string.app_name))),CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        playerView.setPlayer(MainActivity.shared.mExoPlayer);
        // After clearStartPosition this is false, so prepare resets to the source's default
        // position. After a restore with window 0 and position 42000, the seek below runs and
        // prepare keeps that position.
        boolean haveStartPosition = startWindow != C.INDEX_UNSET;
        if (haveStartPosition) {
            MainActivity.shared.mExoPlayer.seekTo(startWindow, startPosition);
        }
        Uri uri = Uri.parse(url);
        // Any "m3u8" substring selects HLS, including one in a query string. For example,
        // ".../live/index.m3u8?x=1" goes to HLS and ".../clip.mp4" goes to the progressive source.
        if (url.contains("m3u8")) {
             /* This is the MediaSource representing the media to be played. */
            HlsMediaSource videoSource =
                    new HlsMediaSource.Factory(cacheDataSourceFactory).createMediaSource(uri);
            // The first flag resets the position to the source default unless a saved position was
            // sought above; the second keeps the remaining player state.
            MainActivity.shared.mExoPlayer.prepare(videoSource, !haveStartPosition, false);
        }
        else {
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(
                    cacheDataSourceFactory)
                    .createMediaSource(uri);
            MainActivity.shared.mExoPlayer.prepare(videoSource, !haveStartPosition, false);
        }
        // The player is left prepared but paused. The delayed runnable in startVideo starts it.
        MainActivity.shared.mExoPlayer.setPlayWhenReady(false);

    }

    /**
     * Resets to "no saved position, auto-play on". Both onCreateView and the restore path depend
     * on INDEX_UNSET meaning no seek.
     */
    protected void clearStartPosition() {
        startAutoPlay = true;
        startWindow = C.INDEX_UNSET;
        startPosition = C.TIME_UNSET;
    }

    /**
     * Can be called before or after the view exists, and startObservingNowPlayingVideo handles
     * both orders.
     */
    public void setViewModel(VideoPlayerViewModel viewModel) {
        this.viewModel = viewModel;
        startObservingNowPlayingVideo();
    }

    private void startObservingNowPlayingVideo() {
        if (isAdded() && viewModel != null) {
            // Tied to the view's lifecycle, so updates stop when the view is destroyed. A null
            // Video stops playback and any other value starts it.
            viewModel.getNowPlayingVideo().observe(getViewLifecycleOwner(), video -> {
                if (video != null) {
                    startVideo(video);
                } else {
                    stopVideo();
                }
            });
        }
    }

    public void  setVideoBackground(String image_url){

        Glide.with(getContext())
                .load(image_url)
                .into(new Target<Drawable>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onDestroy() {

                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void getSize(@NonNull SizeReadyCallback cb) {

                    }

                    @Override
                    public void removeCallback(@NonNull SizeReadyCallback cb) {

                    }

                    @Override
                    public void setRequest(@Nullable Request request) {

                    }

                    @Nullable
                    @Override
                    public Request getRequest() {
                        return null;
                    }
                });

    }

    /**
     * Throws NullPointerException for a null video or a media file URL that is null. The wait
     * before starting is 1000 ms, or 500 ms when the URL's MIME type contains "audio". A null MIME
     * type keeps the 1000 ms video path.
     */
    public void startVideo(Video video) {
        Preconditions.checkNotNull(video);
        videoUrl = Preconditions.checkNotNull(video.getMedia().getFileUrl());
        videoStartTime = video.getStartingPosition();
        String mimeTypeFromUrl = GeneralUtils.getMimeTypeFromUrl(videoUrl);
        int timeOut = 1000;
        if (mimeTypeFromUrl != null && mimeTypeFromUrl.contains("audio") ) {
            setVideoBackground(video.getMedia().getImageUrl());
            timeOut=500;
        }
        // The seek to the Video's own offset follows initializePlayer, so it overrides any
        // restored position within the current window. For example, an offset of 15000 starts at
        // 15 s.
        initializePlayer(videoUrl);
        MainActivity.shared.mExoPlayer.seekTo(videoStartTime);
        // The Handler binds to the calling thread's looper, which is the main thread for LiveData
        // updates. The runnable checks playerView and the player again, because the player may
        // have been released during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playerView != null && MainActivity.shared.mExoPlayer != null) {
                    // startExoPlayer acts only when the player is not playing. Pausing first makes
                    // the start always run, so the buttons and the video_playing flag are set
                    // again.
                    if (MainActivity.shared.mExoPlayer.isPlaying()) {
                        pauseExoPlayer();
                    }
                    startExoPlayer();
                }
            }
        }, timeOut);

        // Updates the thumbnail, title and description from the same Media that was started.
        Glide.with(context).load(video.getMedia().getImageUrl()).into(program_thumbnail);
        program_title.setText(video.getMedia().getTitle());
        program_description.setText(video.getMedia().getDescription());
    }

    /**
     * stop() keeps the shared instance for reuse. commit() writes the video_playing flag
     * synchronously.
     */
    public void stopVideo() {
        if(MainActivity.shared.mExoPlayer != null){
            MainActivity.shared.mExoPlayer.stop();
            Log.e("=======stop-video::","ok");
            GeneralUtils.editor.putBoolean("video_playing", false).commit();

        }
    }

    /**
     * Called every second on the main thread. It reports a position only while the player is set
     * to play.
     */
    private void onVideoProgressChanged() {
        // The player can be null after releasePlayer, and the tick keeps firing until the
        // disposables are cleared.
        if (MainActivity.shared.mExoPlayer == null) {
            return;
        }
        if (viewModel != null && playerView != null && MainActivity.shared.mExoPlayer.getPlayWhenReady()) {
            viewModel.onVideoProgressChanged(MainActivity.shared.mExoPlayer.getCurrentPosition());
        }
    }

    /**
     * One tick per 1000 ms on the main thread, where the player may be read. It is disposed
     * through the composite in stopObservingVideoProgress.
     */
    private void startObservingVideoProgress() {
        // Flowable.interval emits its first tick after 1000 ms on the main scheduler, so the
        // player is read on the thread it is used on.
        Disposable d = Flowable.interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doOnNext(tick -> onVideoProgressChanged()).subscribe();

        disposables.add(d);
    }

    private void stopObservingVideoProgress() {
        // clear() disposes the ticker but keeps the composite open for later adds. Releasing the
        // player here ends the shared instance as well.
        disposables.clear();
        releasePlayer();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        updateTrackSelectorParameters();
        updateStartPosition();
        outState.putParcelable(KEY_TRACK_SELECTOR_PARAMETERS, trackSelectorParameters);
        outState.putBoolean(KEY_AUTO_PLAY, startAutoPlay);
        outState.putInt(KEY_WINDOW, startWindow);
        outState.putLong(KEY_POSITION, startPosition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the view ends playback, stops MediaPlayerService and cancels all of the app's
        // notifications.
        stopObservingVideoProgress();

        Intent i = new Intent(getActivity(), MediaPlayerService.class);
        getActivity().stopService(i);
        ZoomerApplication.notificationManager.cancelAll();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the player on API 23 and below, or when it was released. Only a URL from an
        // earlier startVideo gets this far.
        if (Util.SDK_INT <= Build.VERSION_CODES.M || MainActivity.shared.mExoPlayer == null) {
            if (videoUrl.equals(""))
                return;
            initializePlayer(videoUrl);
            if (playerView != null) {
                playerView.onResume();
                Log.e("======resume-video::","ok");
            }
        }
        // The receiver only needs screen on and off events.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        // One receiver is registered with the shared activity, on the first resume, and
        // unregistered in onDestroy.
        if (mReceiver == null) {
            mReceiver = new LockHomeReceiver(MainActivity.shared);
            MainActivity.shared.registerReceiver(mReceiver, filter);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calling releasePlayer again takes no action when onDestroyView already nulled the
        // player. The receiver is unregistered from the activity it was registered with.
        releasePlayer();
        if (mReceiver != null) {
            mReceiver.activity.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Copies play-when-ready, the track parameters and the position before releasing the player.
     * Nulling the shared field makes the next initializePlayer build a new player, and other code
     * reading MainActivity.shared.mExoPlayer sees null.
     */
    public void releasePlayer() {
        if (MainActivity.shared.mExoPlayer != null) {
            startAutoPlay = MainActivity.shared.mExoPlayer.getPlayWhenReady();
            updateTrackSelectorParameters();
            updateStartPosition();
            MainActivity.shared.mExoPlayer.release();
            MainActivity.shared.mExoPlayer = null;
            trackSelector = null;
        }
        if (allocator != null) {
            allocator.reset();
            allocator = null;
        }
        if (decoder != null) {
            decoder.stop();
            decoder.release();
            decoder = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }


    }

    private void updateStartPosition() {
        if (MainActivity.shared.mExoPlayer != null) {
            startAutoPlay = MainActivity.shared.mExoPlayer.getPlayWhenReady();
            startWindow = MainActivity.shared.mExoPlayer.getCurrentWindowIndex();
            // A negative content position, such as C.TIME_UNSET, is stored as 0.
            startPosition = Math.max(0, MainActivity.shared.mExoPlayer.getContentPosition());
        }
    }

    private void updateTrackSelectorParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Checks the type first, because getSourceException is only valid for TYPE_SOURCE. Then it
     * walks the whole cause chain and returns true if any link is a BehindLiveWindowException.
     */
    public static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is cancelled, is ignored. Only the first
        // result is read, whatever the request code.
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer(videoUrl);
        } else {
            showToast(getString(R.string.storage_permission_denied));
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity.
            getActivity().finishAffinity();
        }
    }

    /**
     * Dereferences the shared player, so it must not be null here. Swaps the play and pause
     * buttons and records video_playing as true.
     */
    private void startExoPlayer() {
        if (playerView != null && !MainActivity.shared.mExoPlayer.isPlaying()) {
            MainActivity.shared.mExoPlayer.setPlayWhenReady(true);
            startExoBtn.setVisibility(View.GONE);
            pauseExoBtn.setVisibility(View.VISIBLE);

            Log.e("======exoPlayer::","true");
            GeneralUtils.editor.putBoolean("video_playing", true).commit();

        }
    }

    /**
     * Mirror of startExoPlayer: it acts only while playing and records video_playing as false.
     */
    private void pauseExoPlayer(){
        Log.e("======exoPlayer::","false");
        if (playerView != null && MainActivity.shared.mExoPlayer.isPlaying()) {
            MainActivity.shared.mExoPlayer.setPlayWhenReady(false);
            startExoBtn.setVisibility(View.VISIBLE);
            pauseExoBtn.setVisibility(View.GONE);
            GeneralUtils.editor.putBoolean("video_playing", false).commit();
        }
    }

    /**
     * Decides by the current visibility of feed_programming: visible collapses it to full screen,
     * and anything else expands it back.
     */
    private void videoFullScreen() {
        if (viewGroup != null) {
            if (viewGroup.getVisibility() == View.VISIBLE) {
                collapseScreen(viewGroup, line_bar);
            } else {
                expandScreen(viewGroup, line_bar);
            }
        }

    }

    /**
     * Shows the list and divider again, sets the expand icon and restores the system bars.
     */
    private void expandScreen(ViewGroup viewGroup, View line_bar) {

        viewGroup.setVisibility(View.VISIBLE);
        line_bar.setVisibility(View.VISIBLE);
        imgFullscreen.setBackgroundResource(R.drawable.video_fullscreen_expand);
        showNavigationBars();
    }

    /**
     * Hides the list and divider, sets the collapse icon and hides the system bars.
     */
    private void collapseScreen(ViewGroup viewGroup, View line_bar) {

        viewGroup.setVisibility(View.GONE);
        line_bar.setVisibility(View.GONE);

        imgFullscreen.setBackgroundResource(R.drawable.video_fullscreen_collapse);
        hideNavigationBars();
    }

    private void showNavigationBars() {

        // Runs only when hosted by MainActivity. setSystemUiVisibility replaces every earlier
        // flag, so the immersive flags set by hideNavigationBars are dropped.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showNavigationBars();
            // Show status bar
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Show navigation bar
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

    }

    private void hideNavigationBars() {

        // FLAG_FULLSCREEN hides the status bar. IMMERSIVE_STICKY with HIDE_NAVIGATION keeps the
        // navigation bar hidden, and it only reappears briefly after a swipe.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideNavigationBars();
            // Hide status bar
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Hide navigation bar
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        }


    }

    /**
     * Matches the icon, divider and system UI flags to the parent's feed_programming visibility
     * when the view is created. The window fullscreen flag and MainActivity's bar methods are left
     * untouched. parent.getView() must already exist.
     */
    private void expandCollapseScreen(){
        androidx.fragment.app.Fragment parent = getParentFragment();
        viewGroup = parent.getView().findViewById(R.id.feed_programming);
        line_bar = parent.getView().findViewById(R.id.line_bar);
        if (viewGroup.getVisibility() == View.VISIBLE) {
            imgFullscreen.setBackgroundResource(R.drawable.video_fullscreen_expand);
            line_bar.setVisibility(View.VISIBLE);
            Window window = getActivity().getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            imgFullscreen.setBackgroundResource(R.drawable.video_fullscreen_collapse);
            line_bar.setVisibility(View.GONE);
            Window window = getActivity().getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

    }

    @Override
    public void onVisibilityChange(int visibility) {


    }

    /**
     * Keeps the activity it was registered on, so onDestroy unregisters from that same activity.
     */
    private class LockHomeReceiver extends BroadcastReceiver {

        private Activity activity = null;

        public LockHomeReceiver(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context , Intent intent ) {
            // Keep playback going in the service once the screen turns off
            if (!intent.getAction().equals(Intent.ACTION_SCREEN_ON)
                    && intent.getAction().endsWith(Intent.ACTION_SCREEN_OFF))
            {
                // Starts the service only while the player is actually playing. From API 26, a
                // service started this way must call startForeground soon after starting.
                if (MainActivity.shared.mExoPlayer != null && MainActivity.shared.mExoPlayer.isPlaying()) {
                    Intent i = new Intent(getActivity(), MediaPlayerService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        activity.startForegroundService(i);
                    } else {
                        activity.startService(i);
                    }
                }
            }
        }

    }
}
