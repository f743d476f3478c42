/*
 * Shows one media item's details and prepares a player for its link. onCreate reads the arguments
 * from newInstance, gets the activity-scoped MediaDetailsViewModel and starts loading the item.
 * onViewCreated observes the loaded Media to fill the header views, wire the play button and build
 * the player. The player exists from the first non-null Media until onDestroyView or a play-button
 * tap releases it. The hosting activity must implement MediaDetailsViewModel.Navigator, because
 * the play button hands navigation to it through the view model.
 */
package com.evvarel.android.features.media;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.widgets.fragments.ZoomerFragment;

import javax.inject.Inject;

public class MediaDetailsFragment extends ZoomerFragment {

    /**
     * Bundle keys: parseArguments requires the media, feed and position keys, while the channel
     * key is optional and only the four-argument newInstance writes it.
     */
    private static final String PARAM_CHANNEL_ID = "channel_id";
    private static final String PARAM_FEED_ID = "feed_id";
    private static final String PARAM_MEDIA_ID = "media_id";
    private static final String PARAM_POSITION = "position";

    private MediaDetailsViewModel mViewModel;

    private TextView mTitleTextView;
    private TextView mDescriptionTextView;
    private ImageView mThumbnailImageView;
    private TextView mStartTime;
    private Button mPlayButton;

    /**
     * Null until the first Media arrives and again after releasePlayer, so initializePlayer builds
     * it at most once per view.
     */
    private SimpleExoPlayer player;

    private Context context;
    private String mFeedId;
    private String mMediaId;
    /**
     * Boxed so that null can mean no channel was given; the play button then falls back to the
     * feed id.
     */
    private Long mChannelId;
    private int mPosition;

    // DI
    @Inject
    MediaDetailsViewModelFactory mViewModelFactory;

    /**
     * Leaves out the channel key, so mChannelId stays null. Null ids are stored as they are and
     * pass parseArguments, which checks that keys exist, not their values.
     */
    public static MediaDetailsFragment newInstance(String feedId, String mediaId,
                                                   int position) {
        MediaDetailsFragment fragment = new MediaDetailsFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_FEED_ID, feedId);
        args.putString(PARAM_MEDIA_ID, mediaId);
        args.putInt(PARAM_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The channel id takes precedence over the feed id when the play button is tapped; feedId and
     * mediaId may be null, and then onCreate clears the details instead of loading them.
     */
    public static MediaDetailsFragment newInstance(@NonNull Long channelId,
                                                   @Nullable String feedId,
                                                   @Nullable String mediaId,
                                                   int position) {
        MediaDetailsFragment fragment = new MediaDetailsFragment();
        Bundle args = new Bundle();
        args.putLong(PARAM_CHANNEL_ID, channelId);
        args.putString(PARAM_FEED_ID, feedId);
        args.putString(PARAM_MEDIA_ID, mediaId);
        args.putInt(PARAM_POSITION, position);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, because the id fields it fills decide below whether details are loaded.
        parseArguments();

        if (getActivity() != null) {
            // Scoped to the activity, so this instance and its LiveData outlive this fragment;
            // mViewModelFactory must already be injected here.
            mViewModel = new ViewModelProvider(getActivity(), mViewModelFactory).get(MediaDetailsViewModel.class);
            // The cast throws ClassCastException unless the activity implements Navigator.
            mViewModel.setNavigator((MediaDetailsViewModel.Navigator) getActivity());
            // setMedia throws on null, so without both ids the earlier details are only cleared.
            if (mFeedId != null && mMediaId != null) {
                mViewModel.setMedia(mFeedId, mMediaId);
            } else {
                mViewModel.getMediaDetails().setValue(null);
            }
        }
    }

    /**
     * Throws IllegalArgumentException when the bundle or any required key is absent. For example,
     * arguments from newInstance("f", "m", 2) give mFeedId f, mMediaId m and mPosition 2, and
     * leave mChannelId null.
     */
    private void parseArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalArgumentException("Missing arguments");
        }
        if (arguments.containsKey(PARAM_MEDIA_ID)) {
            mMediaId = arguments.getString(PARAM_MEDIA_ID);
        } else {
            throw new IllegalArgumentException("Missing media id");
        }
        if (arguments.containsKey(PARAM_FEED_ID)) {
            mFeedId = arguments.getString(PARAM_FEED_ID);
        } else {
            throw new IllegalArgumentException("Missing feed id");
        }
        if (arguments.containsKey(PARAM_POSITION)) {
            mPosition = arguments.getInt(PARAM_POSITION);
        } else {
            throw new IllegalArgumentException("Missing position");
        }
        if (arguments.containsKey(PARAM_CHANNEL_ID)) {
            mChannelId = arguments.getLong(PARAM_CHANNEL_ID);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program_details, container, false);
        context = container.getContext();

        // header
        mTitleTextView = view.findViewById(R.id.program_title);
        mDescriptionTextView = view.findViewById(R.id.program_description);
        mThumbnailImageView = view.findViewById(R.id.program_thumbnail);
        mStartTime = view.findViewById(R.id.program_startTime);

        // footer
        mPlayButton = view.findViewById(R.id.program_play_button);

        return view;
    }

    private void close() {
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tied to the view lifecycle, so a recreated view registers again and receives the latest
        // value; null values, such as the reset in onCreate, leave the views as they were.
        mViewModel.getMediaDetails().observe(getViewLifecycleOwner(), media -> {
            if (media != null) {
                mTitleTextView.setText(media.getTitle());
                mDescriptionTextView.setText(media.getDescription());
                // Hidden by default and shown only for live feeds, where it reads now live or the
                // formatted start time.
                mStartTime.setVisibility(View.GONE);
                if (media.isLiveFeed()) {
                    mStartTime.setVisibility(View.VISIBLE);
                    if (media.isNowLive()) {
                        mStartTime.setText(R.string.program_now_live);
                    } else {
                        mStartTime.setText(media.getStartTimeFormatted());
                    }
                }
                Glide.with(this)
                        .load(media.getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(mThumbnailImageView);

                // Releases the prepared player before handing navigation to the activity; the
                // channel id wins over the feed id, and with neither the tap only releases the
                // player.
                mPlayButton.setOnClickListener(newView -> {
                    releasePlayer();
                    if (mChannelId != null) {
                        mViewModel.playChannelAtPosition(mChannelId, mPosition);
                    } else if (mFeedId != null) {
                        mViewModel.playFeedAtPosition(mFeedId, mPosition);
                    }
                });

                // Reads back the value just delivered, which is non-null here; later emissions
                // keep the existing player, so only the first link is prepared.
                initializePlayer(mViewModel.getMediaDetails().getValue().getLink());
            }
        });
    }

    /**
     * Reads go through the application's shared cache, fetch over HTTP with the app-name user
     * agent, and skip the cache after a cache error. A URL containing m3u8 anywhere, such as
     * .../index.m3u8, gets an HLS source and any other URL a progressive one. prepare resets the
     * position but not the state, and with play-when-ready false the media loads but does not
     * start.
     */
    private final void initializePlayer(String mediaUrl) {
        if (player == null) {
            // 1. Create a default player
            player = new SimpleExoPlayer.Builder(context).build();
            CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(
                    ZoomerApplication.Companion.getSimpleCache(),
                    new DefaultHttpDataSourceFactory(Util.getUserAgent(context, getString(R.string.app_name))),
                    CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            Uri uri = Uri.parse(mediaUrl);
            if (mediaUrl.contains("m3u8")) {
                // HLS
                HlsMediaSource mediaSource = new HlsMediaSource.Factory(cacheDataSourceFactory).createMediaSource(uri);
                player.prepare(mediaSource, true, false);
            } else {
                // 2. Create the media_source
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(uri);
                // 3. Prepare the player with the source.
                player.prepare(mediaSource, true, false);
            }
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player along with the view, so the next onViewCreated builds a new one.
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
