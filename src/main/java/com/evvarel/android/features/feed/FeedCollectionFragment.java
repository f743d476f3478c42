/*
 * Shows a feed's playlist of media as a scrolling list that stays in step with an activity-scoped
 * FeedPlayerViewModel. The fragment arguments carry a feed id and an optional start position,
 * which onCreate passes to the view model's setFeed. The view model's feed LiveData fills the
 * adapter and toggles a spinner. Its now-playing position rebinds the old and new rows and scrolls
 * to the new one. The nested adapter binds each row's text, thumbnail, status label and watch
 * progress, and for podcast feeds it wires panels of subscribe and share buttons. Each of those
 * buttons blinks and then acts after 600 ms.
 */
package com.evvarel.android.features.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.core.models.MediaWatchHistory;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.adapters.ZoomerCollectionAdapter;
import com.evvarel.android.widgets.fragments.ZoomerCollectionFragment;

import javax.inject.Inject;

public class FeedCollectionFragment extends ZoomerCollectionFragment<Media> {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String PARAM_FEED_ID = "feed_id";
    private static final String PARAM_START_POSITION = "start_position";

    /**
     * Shared with the adapter. Because it is scoped to the activity, other fragments in the same
     * activity that ask for this class get the same instance.
     */
    protected FeedPlayerViewModel viewModel;
    /**
     * Index of the row last marked as now playing, or null when none is marked, so that row can be
     * refreshed once playback moves elsewhere.
     */
    private Integer currentPosition;

    @Inject
    protected FeedViewModelFactory viewModelFactory;

    public static FeedCollectionFragment newInstance(String feedId) {
        return newInstance(feedId, null);
    }

    /**
     * A null startPosition leaves the key out of the bundle, so onCreate later passes null to
     * setFeed rather than 0.
     */
    public static FeedCollectionFragment newInstance(String feedId, @Nullable Integer startPosition) {
        FeedCollectionFragment fragment = new FeedCollectionFragment();

        Bundle args = new Bundle();
        args.putString(PARAM_FEED_ID, feedId);
        if (startPosition != null) args.putInt(PARAM_START_POSITION, startPosition);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void setupViewModel() {
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(FeedPlayerViewModel.class);
    }

    @Override
    protected void setupAdapter() {
        setAdapter(new FeedCollectionAdapter(this, viewModel));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments throw. Arguments without a feed id are accepted, but then setFeed is
        // never called.
        Bundle arguments = getArguments();
        if (arguments == null) throw new IllegalArgumentException("Missing feed id");

        if (arguments.containsKey(PARAM_FEED_ID)) {
            String feedId = getArguments().getString(PARAM_FEED_ID);
            // The containsKey check is needed because Bundle.getInt returns 0 for an absent key,
            // which could not be told apart from a real start position of 0.
            Integer startPosition = arguments.containsKey(PARAM_START_POSITION) ?
                    arguments.getInt(PARAM_START_POSITION) : null;
            // viewModel must already be set at this point, or this call throws a
            // NullPointerException.
            viewModel.setFeed(feedId, startPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_program_collection, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both observers are bound to the view's lifecycle, so they end when the view is destroyed
        // and are added again on the next onViewCreated without piling up.
        viewModel.getFeed().observe(getViewLifecycleOwner(), this::updateFeed);
        viewModel.getNowPlayingVideoPosition().observe(getViewLifecycleOwner(), this::updatePosition);

    }

    private void updateFeed(Feed feed) {
        // A null feed clears the list and shows the spinner. A loaded feed shows its playlist and
        // hides the spinner.
        getAdapter().setItems(feed != null ? feed.getPlaylist() : null);
        if (feed == null) showSpinner();
        else hideSpinner();
    }

    /**
     * Example: playback moves from row 2 to row 5. Row 2 is rebound, which drops its now-playing
     * label; row 5 is rebound and scrolled into view; the field becomes 5. A null position only
     * refreshes the old row.
     */
    private void updatePosition(Integer currentPosition) {
        if (this.currentPosition != null) getAdapter().notifyItemChanged(this.currentPosition);
        if (currentPosition != null) {
            getAdapter().notifyItemChanged(currentPosition);
            getRecyclerView().scrollToPosition(currentPosition);
        }
        this.currentPosition = currentPosition;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement the view model's Navigator interface. Otherwise attaching fails
        // with a message that includes the app version and the context.
        if (!(context instanceof FeedPlayerViewModel.Navigator)) {
            throw new RuntimeException(GeneralUtils.versionName() + ":" + context.toString()
                    + "must implement FeedCollectionFragment.Navigator");
        }

        // viewModel must already be set here. The navigator is the host context itself.
        viewModel.setNavigator((FeedPlayerViewModel.Navigator) context);
    }

    /**
     * Binds Media rows from one layout. It reads now-playing state and watch history from the
     * shared view model and sends row clicks back to it.
     */
    public static class FeedCollectionAdapter extends ZoomerCollectionAdapter<Media> {

        /**
         * Owner of the per-row watch-history observers. In this file it is the fragment itself.
         */
        private LifecycleOwner lifecycleOwner;
        private FeedPlayerViewModel viewModel;

        FeedCollectionAdapter(@NonNull LifecycleOwner lifecycleOwner, FeedPlayerViewModel viewModel) {
            this.lifecycleOwner = lifecycleOwner;
            this.viewModel = viewModel;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_item_program, parent, false);
            return new FeedMediaViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates FeedMediaViewHolder.
            FeedMediaViewHolder h = (FeedMediaViewHolder) holder;
            Media media = getItem(position);

            h.title.setText(media.getTitle());
            h.description.setText(media.getDescription());

            Glide.with(h.rootView.getContext())
                    .load(media.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(h.thumbnail);

            showMoreButtons(h, media);

            // The label is reset first because rows are recycled, and a reused row would otherwise
            // keep the previous item's label. Now playing takes priority over live. A live feed
            // shows "now live" or else its formatted start time.
            h.startTime.setVisibility(View.GONE);
            if (viewModel.isNowPlaying(media)) {
                h.startTime.setVisibility(View.VISIBLE);
                h.startTime.setText(R.string.program_now_playing);

            } else if (media.isLiveFeed()) {
                h.startTime.setVisibility(View.VISIBLE);
                if (media.isNowLive()) h.startTime.setText(R.string.program_now_live);
                else h.startTime.setText(media.getStartTimeFormatted());
            }

            // Progress is cleared so a reused row does not show the old media's progress before
            // the new history arrives. It stays at 0 when the history is null.
            h.progress.setProgress(0);

            // Observers are detached from the LiveData this row watched before, so history for its
            // previous media can no longer overwrite this row's progress bar.
            if (h.historyLiveData != null) {
                if (h.historyLiveData.hasObservers()) h.historyLiveData.removeObservers(lifecycleOwner);
            }
            h.historyLiveData = viewModel.getMediaWatchHistory(media.getId());
            h.historyLiveData.observe(lifecycleOwner, mediaWatchHistory -> {
                if (mediaWatchHistory != null) {
                    // Float division keeps fractions. Example: timestamp 300 and length 1200 give
                    // 0.25 × 100 = 25.0, and the bar is set to 25.
                    float percentage = ((float) mediaWatchHistory.getTimestamp() / (float) mediaWatchHistory.getMediaLength()) * 100f;
                    h.progress.setProgress((int) percentage);
                }
            });

            h.rootView.setOnClickListener(view -> viewModel.navigateToMediaDetails(position));
        }


        // Podcast feeds get subscribe and share buttons
        private void showMoreButtons(FeedMediaViewHolder h, Media media) {

            // Only media whose feed id contains "podcasts" touch these panels. Other rows leave
            // the panel visibility as they find it. A podcast row opens on its main panel, even
            // when the recycled row had its share or rss panel open.
            if (media.getFeedId() != null && media.getFeedId().contains("podcasts")) {
                showItem("remove", h);

                // The rss toggle appears when any one of the six subscribe URLs is non-null. Only
                // null is checked here, while each button below also hides on an empty string.
                if (media.getAPodcastUrl() == null && media.getGPodcastUrl() == null && media.getSpotifyUrl() == null && media.getStitcherUrl() == null && media.getTuneinUrl() == null && media.getRssUrl() == null) {
                    h.linear_img_rss.setVisibility(View.GONE);
                } else {
                    h.linear_img_rss.setVisibility(View.VISIBLE);
                }

                // Each subscribe button is shown only when its own URL is non-null and non-empty.
                if (media.getAPodcastUrl() == null || media.getAPodcastUrl().equals("")) {
                    h.linear_apple_podcast.setVisibility(View.GONE);
                } else {
                    h.linear_apple_podcast.setVisibility(View.VISIBLE);
                }

                if (media.getGPodcastUrl() == null || media.getGPodcastUrl().equals("")) {
                    h.linear_google_podcast.setVisibility(View.GONE);
                } else {
                    h.linear_google_podcast.setVisibility(View.VISIBLE);
                }

                if (media.getSpotifyUrl() == null || media.getSpotifyUrl().equals("")) {
                    h.linear_spotify.setVisibility(View.GONE);
                } else {
                    h.linear_spotify.setVisibility(View.VISIBLE);
                }

                if (media.getStitcherUrl() == null || media.getStitcherUrl().equals("")) {
                    h.linear_stitcher.setVisibility(View.GONE);
                } else {
                    h.linear_stitcher.setVisibility(View.VISIBLE);
                }

                if (media.getTuneinUrl() == null || media.getTuneinUrl().equals("")) {
                    h.linear_tuneln.setVisibility(View.GONE);
                } else {
                    h.linear_tuneln.setVisibility(View.VISIBLE);
                }

                if (media.getRssUrl() == null || media.getRssUrl().equals("")) {
                    h.linear_rss_rss.setVisibility(View.GONE);
                } else {
                    h.linear_rss_rss.setVisibility(View.VISIBLE);
                }

                // Copy-link depends on the file URL because that URL is the text shareData sends.
                if (media.getFileUrl() == null || media.getFileUrl().equals("")) {
                    h.linear_copylink.setVisibility(View.GONE);
                } else {
                    h.linear_copylink.setVisibility(View.VISIBLE);
                }

                // Listeners are set again on every bind so they capture this row's media and
                // replace the listeners left by a recycled row. The share and rss toggles open
                // their panels, and both remove buttons return to the main panel.
                h.linear_img_share.setOnClickListener(view -> showItem("share", h));
                h.linear_img_rss.setOnClickListener(view -> showItem("rss", h));

                h.linear_remove.setOnClickListener(view -> showItem("remove", h));
                h.linear_remove1.setOnClickListener(view -> showItem("remove", h));

                // Two subscribe buttons go through openNativeApp, which targets a specific
                // package. The rest go through openWeb with the tag "subscribe".
                h.linear_google_podcast.setOnClickListener(view -> {
                    openNativeApp(media.getGPodcastUrl(), "google", h.linear_google_podcast);
                });

                h.linear_tuneln.setOnClickListener(view -> openNativeApp(media.getTuneinUrl(), "tunein", h.linear_tuneln));

                h.linear_spotify.setOnClickListener(view -> openWeb(media.getSpotifyUrl(), "subscribe", h.linear_spotify));

                h.linear_apple_podcast.setOnClickListener(view -> openWeb(media.getAPodcastUrl(), "subscribe", h.linear_apple_podcast));

                h.linear_stitcher.setOnClickListener(view -> openWeb(media.getStitcherUrl(), "subscribe", h.linear_stitcher));

                h.linear_rss_rss.setOnClickListener(view -> openWeb(media.getRssUrl(), "subscribe", h.linear_rss_rss));

                // 1. facebook
                h.linear_facebook.setOnClickListener(view -> openSocialWeb(media, "share_facebook", h.linear_facebook));

                //2. twitter
                h.linear_twitter.setOnClickListener(view -> openSocialWeb(media, "share_twitter", h.linear_twitter));

                //3. copylink
                h.linear_copylink.setOnClickListener(view -> {
                    shareData(media, h.linear_copylink);
                });
            }
        }


        /**
         * Maps the shareIn tag to a package name, leaving an empty string for any other tag. It
         * blinks the view, then after 600 ms asks GeneralUtils.openDeepLinkApp to open linkUrl
         * through MainActivity.shared. The Handler uses the calling thread's looper, so the
         * delayed work runs on the thread where the click arrived.
         */
        private void openNativeApp(String linkUrl, String shareIn, View view) {
            String packageName = "";
            if (shareIn.equals("google")) {
                packageName = "com.google.android.apps.podcasts";
            }
            if (shareIn.equals("tunein")) {
                packageName = "tunein.player";
            }
            if (shareIn.equals("stitcher")) {
                packageName = "com.stitcher.app";
            }

            GeneralUtils.blinkItem(view);
            String finalPackageName = packageName;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GeneralUtils.openDeepLinkApp(MainActivity.shared, finalPackageName, linkUrl, "");
                }
            }, 600);
        }

        /**
         * Sends the media's file URL as plain text through the system chooser after the blink and
         * a 600 ms delay.
         */
        private void shareData(Media media, View view) {
            String finalUrl = media.getFileUrl();
            Log.e("=======episode--3", "==" + finalUrl);

            GeneralUtils.blinkItem(view);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT,
                            "Share Data");
                    intent.putExtra(Intent.EXTRA_TEXT, finalUrl);
                    MainActivity.shared.startActivity(Intent.createChooser(intent, "Share Data"));
                }
            }, 600);
        }

        private void openSocialWeb(Media media, String shareIn, View view) {
            String finalName = media.getCategory();
            String link = media.getLink();
            String finalUrl = link.startsWith("http://") ? link.replace("http://", "https://") : link;
            String packageName = "";
            if (shareIn.equals("share_twitter")) {
                packageName = "com.twitter.android";
            }
            if (shareIn.equals("share_facebook")) {
                packageName = "com.facebook.katana";
            }

            GeneralUtils.blinkItem(view);
            String finalPackageName = packageName;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openSocialApp(MainActivity.shared, finalPackageName, finalUrl, finalName, shareIn);
                }
            }, 600);
        }

        private void openSocialApp(Context context, String packageName, String finalUrl, String finalName, String shareIn) {
            // A null launch intent means the package is not installed. Only the tweet branch uses
            // this check.
            Intent myIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);

            if (shareIn.equals("share_twitter")) {
                // Both parameters are percent-encoded. For example, a category of Morning Show
                // becomes Morning%20Show, and a link's own "&" becomes %26.
                String url = "https://twitter.com/intent/tweet?text=" + Uri.encode("Listen to the " + finalName + " at") + "&url=" + Uri.encode(finalUrl);
                Log.e("========tw-url", "" + url);

                //app not installed
                if (myIntent == null) {
                    // Without the app installed, the tweet-intent URL opens in the web view.
                    MainActivity.shared.navigateToUrl(url, shareIn);
                } else {
                    // With the app installed, an ACTION_VIEW intent for the tweet URL lets the
                    // system choose which installed app handles it.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }

            } else if (shareIn.equals("share_facebook")) {
                // share through the facebook sdk
                Log.e("========fb-url1", "" + finalUrl);
                // The link is shared with the category as its quote. When ShareDialog.canShow is
                // false, nothing is shown.
                ShareLinkContent linkContent = new ShareLinkContent.Builder().setQuote(finalName)
                        .setContentUrl(Uri.parse(finalUrl))
                        .build();

                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareDialog shareDialog = new ShareDialog(MainActivity.shared);
                    shareDialog.show(linkContent);
                }
            }

        }

        /**
         * After the blink and a 600 ms delay, hands the URL and tag to
         * MainActivity.shared.navigateToUrl.
         */
        private void openWeb(String finalUrl, String shareIn, View view) {
            GeneralUtils.blinkItem(view);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.shared.navigateToUrl(finalUrl, shareIn);
                }
            }, 600);
        }

        /**
         * Case-insensitive. For the three known types exactly one of the main, share and rss
         * panels is left visible. Any other type leaves the panels unchanged.
         */
        private void showItem(String type, FeedMediaViewHolder h) {
            if (type.equalsIgnoreCase("share")) {
                h.linear_share.setVisibility(View.VISIBLE);
                h.linear_rss.setVisibility(View.GONE);
                h.linear_main.setVisibility(View.GONE);
            } else if (type.equalsIgnoreCase("rss")) {
                h.linear_rss.setVisibility(View.VISIBLE);
                h.linear_share.setVisibility(View.GONE);
                h.linear_main.setVisibility(View.GONE);
            } else if (type.equalsIgnoreCase("remove")) {
                h.linear_main.setVisibility(View.VISIBLE);
                h.linear_rss.setVisibility(View.GONE);
                h.linear_share.setVisibility(View.GONE);
            }
        }

        /**
         * Looks up each child view once per inflated row, so binding never searches the view tree.
         */
        class FeedMediaViewHolder extends RecyclerView.ViewHolder {
            View rootView;
            TextView title;
            TextView description;
            TextView startTime;
            ImageView thumbnail;
            ProgressBar progress;

            /**
             * The LiveData this row currently observes, kept so the next bind can detach it.
             */
            LiveData<MediaWatchHistory> historyLiveData;

            /**
             * Every id looked up in the constructor must exist in view_item_program, or the field
             * stays null and binding fails on it.
             */
            LinearLayout linear_main, linear_remove, linear_remove1, linear_share, linear_rss, linear_img_share, linear_img_rss, linear_apple_podcast, linear_google_podcast, linear_spotify,
                    linear_stitcher, linear_tuneln, linear_rss_rss, linear_facebook, linear_twitter, linear_copylink;

            public FeedMediaViewHolder(@NonNull View itemView) {
                super(itemView);
                this.rootView = itemView;
                title = itemView.findViewById(R.id.program_title);
                description = itemView.findViewById(R.id.program_description);
                startTime = itemView.findViewById(R.id.program_startTime);
                thumbnail = itemView.findViewById(R.id.program_thumbnail);
                progress = itemView.findViewById(R.id.program_progress);

                linear_main = itemView.findViewById(R.id.linear_main);
                linear_remove = itemView.findViewById(R.id.linear_remove);
                linear_remove1 = itemView.findViewById(R.id.linear_remove1);
                linear_share = itemView.findViewById(R.id.linear_share);
                linear_rss = itemView.findViewById(R.id.linear_rss);
                linear_img_share = itemView.findViewById(R.id.linear_img_share);
                linear_img_rss = itemView.findViewById(R.id.linear_img_rss);

                linear_apple_podcast = itemView.findViewById(R.id.linear_apple_podcast);
                linear_google_podcast = itemView.findViewById(R.id.linear_google_podcast);
                linear_spotify = itemView.findViewById(R.id.linear_spotify);
                linear_stitcher = itemView.findViewById(R.id.linear_stitcher);
                linear_tuneln = itemView.findViewById(R.id.linear_tuneln);
                linear_rss_rss = itemView.findViewById(R.id.linear_rss_rss);

                linear_facebook = itemView.findViewById(R.id.linear_facebook);
                linear_twitter = itemView.findViewById(R.id.linear_twitter);
                linear_copylink = itemView.findViewById(R.id.linear_copylink);
            }
        }

    }
}
