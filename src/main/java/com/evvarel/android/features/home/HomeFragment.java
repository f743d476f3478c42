/*
 * Home screen that lists mixed items published by HomeViewModel: the Feed at position 0 as an
 * auto-advancing featured pager, later Feeds as horizontal media rows, ShowCategory items as
 * tappable images and Strings as description text. setupViewModel fetches the activity-scoped view
 * model, which onAttach then needs to register the host as its Navigator, and onViewCreated
 * observes getHomeScreenFeed so every list it emits goes through updateFeeds into
 * FeedCollectionAdapter. The nested pager and row adapters forward taps to the view model's
 * navigate methods, and each media row follows its item's watch-history LiveData to fill a
 * progress bar. Pulling to refresh checks connectivity and asks the view model to refresh after
 * one second.
 */
package com.evvarel.android.features.home;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evvarel.android.R;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.core.models.MediaWatchHistory;
import com.evvarel.android.core.models.ShowCategory;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.adapters.ZoomerCollectionAdapter;
import com.evvarel.android.widgets.adapters.ZoomerPagerAdapter;
import com.evvarel.android.widgets.fragments.ZoomerCollectionFragment;

import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Inject;

public class HomeFragment extends ZoomerCollectionFragment<Object> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shown from onViewCreated until updateFeeds receives a non-null list.
     */
    ProgressBar home_progress_view;
    Context context;
    /**
     * Injected factory that setupViewModel hands to ViewModelProvider; it must be set before
     * setupViewModel runs.
     */
    @Inject
    HomeViewModelFactory viewModelFactory;
    private HomeViewModel viewModel;
    SwipeRefreshLayout mSwipeRefreshLayout;


    @Override
    protected void setupViewModel() {
        FragmentActivity activity = Preconditions.checkNotNull(getActivity());
        // Scoping the provider to the activity makes every fragment of that activity share one
        // HomeViewModel, which also outlives this fragment's recreation.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(HomeViewModel.class);
    }

    @Override
    protected void setupAdapter() {
        // The fragment is passed as LifecycleOwner so nested media rows can observe watch-history
        // LiveData for as long as it lives.
        setAdapter(new FeedCollectionAdapter(this, viewModel));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // viewModel is used here, so setupViewModel must already have run; a host that doesn't
        // implement HomeViewModel.Navigator stops the fragment with a RuntimeException prefixed by
        // the app version.
        if (context instanceof HomeViewModel.Navigator) {
            viewModel.setNavigator((HomeViewModel.Navigator) context);
        } else {
            throw new RuntimeException(GeneralUtils.versionName() + ":" + context.toString() + "must implement HomeViewModel.Navigator");
        }
    }


    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                              Bundle savedInstanceState) {
        // The context comes from the container, so this expects to be inflated into a parent view.
        context = container.getContext();
        View v =  inflater.inflate(R.layout.fragment_home, container, false);
        home_progress_view = v.findViewById(R.id.home_progress_view);

        // Lookup the swipe container view
        mSwipeRefreshLayout = v.findViewById(R.id.swipe_container);
        // Setup refresh listener which triggers new data loading
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        return v;
    }


    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both showSpinner and the progress view stay up until the first non-null list arrives in
        // updateFeeds.
        showSpinner();
        home_progress_view.setVisibility(View.VISIBLE);

        // Observe the LiveData object returned by the HomeScreen call and execute the
        // helper method when the data changes.
        Observer<List<Object>> feedCollectionObserver = this::updateFeeds;
        // Tying the observer to the view lifecycle drops it when the view is destroyed, so
        // recreating the view does not stack observers.
        viewModel.getHomeScreenFeed().observe(getViewLifecycleOwner(), feedCollectionObserver);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Helper method to update the return HomeScreen in the recyclerView.
     * @param feeds - the list of collections for a home screen
     *                 returned by the LiveData object .
     */
    private void updateFeeds(List<Object> feeds) {
        // The list, null included, goes to the adapter before the loading state is chosen: null
        // keeps the progress view and the refresh animation running, any list hides both.
        getAdapter().setItems(feeds);

        if(feeds == null) {
            home_progress_view.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(true);
        }else{
            home_progress_view.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }


    @Override
    public void onConfigurationChanged( Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){

        }
    }


    /**
     * RecyclerView collection adapter for the HomeScreen Feed.
     */
    public static class FeedCollectionAdapter extends ZoomerCollectionAdapter<Object> {

        /**
         * View type ids returned by getItemViewType and switched on in onCreateViewHolder;
         * position 0 selects the featured type only when it holds a Feed.
         */
        private static final int TYPE_FEED_FEATURED = 0;
        private static final int TYPE_FEED_ITEM = 1;
        private static final int TYPE_SHOW_CATEGORY = 2;
        private static final int TYPE_DESCRIPTION = 3;

        private LifecycleOwner lifecycleOwner;
        private HomeViewModel viewModel;

        FeedCollectionAdapter(LifecycleOwner lifecycleOwner, HomeViewModel viewModel) {
            this.lifecycleOwner = lifecycleOwner;
            this.viewModel = viewModel;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            if (viewType == TYPE_FEED_FEATURED) {
                // Each featured holder owns one MediaPagerAdapter created here; onBindViewHolder
                // only swaps the Feed it shows.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_feed_featured, parent, false);

                ViewPager pager = v.findViewById(R.id.featured_list);
                MediaPagerAdapter adapter = new MediaPagerAdapter(v.getContext(), viewModel);
                pager.setAdapter(adapter);

                return new FeaturedFeedViewHolder(v);
            } else if (viewType == TYPE_FEED_ITEM) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_feed, parent, false);

                // Each row gets its own horizontal list and MediaCollectionAdapter, which
                // onBindViewHolder later fills with the row's Feed.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(v.getContext(), RecyclerView.HORIZONTAL, false);

                RecyclerView recyclerView = v.findViewById(android.R.id.list);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(new MediaCollectionAdapter(lifecycleOwner, viewModel));

                return new FeedViewHolder(v);
            } else if (viewType == TYPE_SHOW_CATEGORY) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_image, parent, false);
                return new ShowCategoryViewHolder(v);
            } else if (viewType == TYPE_DESCRIPTION) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_description, parent, false);
                TextView descTextView = v.findViewById(R.id.description);
                // Description text is set to 18 sp here, whatever size the layout gives it.
                descTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                return new DescriptionViewHolder(v);
            } else {
                throw new RuntimeException(GeneralUtils.versionName() + ":Unknown view type: " + viewType);
            }
        }


        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
            // Binding dispatches on the item's class, then on the holder's class for Feeds,
            // relying on getItemViewType having paired them; an item of any other class is left
            // unbound.
            Object object = getItem(position);

            if (object instanceof  Feed) {
                Feed feed = (Feed) object;
                if (holder instanceof FeaturedFeedViewHolder) {
                    FeaturedFeedViewHolder featuredFeedViewHolder = (FeaturedFeedViewHolder) holder;

                    // The cast holds because onCreateViewHolder installs a MediaPagerAdapter in
                    // every featured pager.
                    MediaPagerAdapter adapter = (MediaPagerAdapter) featuredFeedViewHolder.pager.getAdapter();
                    adapter.setFeed(feed);
                } else if (holder instanceof FeedViewHolder) {
                    FeedViewHolder feedViewHolder = (FeedViewHolder) holder;
                    feedViewHolder.title.setText(feed.getTitle());
                    feedViewHolder.description.setText(feed.getDescription());

                    MediaCollectionAdapter adapter = (MediaCollectionAdapter) feedViewHolder.list.getAdapter();
                    adapter.setFeed(feed);
                }
            } else if (object instanceof ShowCategory) {
                ShowCategory showCategory = (ShowCategory) object;
                ShowCategoryViewHolder showCategoryViewHolder = (ShowCategoryViewHolder) holder;
                Glide.with(showCategoryViewHolder.image.getContext())
                        .load(showCategory.getImageUrl())
                        .into(showCategoryViewHolder.image);

                // The listener is set again on each bind so a reused holder navigates to the
                // category it now shows.
                showCategoryViewHolder.root.setOnClickListener(v -> {
                    viewModel.navigateToShowsByCategory(showCategory);
                });
            } else if (object instanceof String) {
                String description = (String) object;
                DescriptionViewHolder descriptionViewHolder = (DescriptionViewHolder) holder;
                descriptionViewHolder.description.setText(description);
            }
        }

        @Override
        public void onViewAttachedToWindow( RecyclerView.ViewHolder holder) {
            if (holder instanceof FeaturedFeedViewHolder) {
                FeaturedFeedViewHolder featuredFeedViewHolder = (FeaturedFeedViewHolder) holder;
                // The first page change happens 5000 ms after the row appears; the runnable then
                // reposts itself.
                featuredFeedViewHolder.handler.postDelayed(featuredFeedViewHolder.runnable, 5000);
            }
        }

        @Override
        public void onViewDetachedFromWindow( RecyclerView.ViewHolder holder) {
            if (holder instanceof FeaturedFeedViewHolder) {
                FeaturedFeedViewHolder featuredFeedViewHolder = (FeaturedFeedViewHolder) holder;
                // Removing the callbacks on detach stops the loop for rows scrolled off screen and
                // keeps a later attach from starting a second loop alongside the first.
                featuredFeedViewHolder.handler.removeCallbacks(featuredFeedViewHolder.runnable);
            }
        }

        /**
         *  Getting view type
         */
        @Override
        public int getItemViewType(int position) {
            // Example: items [Feed A, Feed B, ShowCategory C, "About"] give types 0, 1, 2, 3; a
            // ShowCategory at position 0 still gets type 2, and any class other than Feed,
            // ShowCategory or String throws.
            Object object = getItem(position);
            boolean isFeed = object instanceof Feed;

            if (isFeed && isPositionHeader(position)) {
                return TYPE_FEED_FEATURED;
            } else if (isFeed) {
                return TYPE_FEED_ITEM;
            } else if (object instanceof ShowCategory) {
                return TYPE_SHOW_CATEGORY;
            } else if(object instanceof String){
                return TYPE_DESCRIPTION;

            }else {
                throw new RuntimeException(GeneralUtils.versionName() + ":Unknown home feed type");
            }
        }

        private boolean isPositionHeader(int position) {
            return position == 0;
        }

        /**
         *  FeedViewHolder helper class
         */
        private class FeedViewHolder extends RecyclerView.ViewHolder {
            View root;
            TextView title;
            TextView description;
            RecyclerView list;

            FeedViewHolder( View itemView) {
                super(itemView);
                root = itemView;
                title = itemView.findViewById(R.id.feed_title);
                description = itemView.findViewById(R.id.feed_description);
                list = itemView.findViewById(android.R.id.list);
            }
        }

        /**
         *  ShowCategoryViewHolder helper class
         */
        private class ShowCategoryViewHolder extends RecyclerView.ViewHolder {
            View root;
            ImageView image;
            ShowCategoryViewHolder( View itemView) {
                super(itemView);
                root = itemView;
                image = itemView.findViewById(R.id.image);
            }
        }

        /**
         * FeaturedFeedViewHolder helper class
         */
        private class FeaturedFeedViewHolder extends RecyclerView.ViewHolder {
            View root;
            ViewPager pager;
            Handler handler;
            Runnable runnable;

            public FeaturedFeedViewHolder( View itemView) {
                super(itemView);
                root = itemView;
                pager = itemView.findViewById(R.id.featured_list);

                // Created on the thread that builds the holder, so the runnable runs on that
                // thread's looper.
                handler = new Handler();
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        PagerAdapter pagerAdapter = pager.getAdapter();
                        // Advances one page and wraps to the first at the end: with 3 pages,
                        // current page 2 gives 3, which is reset to 0. With no adapter the pager
                        // is told to stay on its current page.
                        int nextPage = pager.getCurrentItem();

                        if (pagerAdapter != null) {
                            nextPage += 1;

                            if (nextPage >= pagerAdapter.getCount()) {
                                nextPage = 0;
                            }
                        }

                        pager.setCurrentItem(nextPage, true);
                        // Reposting itself keeps the 5000 ms cycle going until
                        // onViewDetachedFromWindow removes it.
                        handler.postDelayed(this, 5000);
                    }
                };
            }
        }

        /**
         *  DescriptionViewHolder helper class
         */
        private class DescriptionViewHolder extends RecyclerView.ViewHolder {
            View root;
            TextView description;

            public DescriptionViewHolder( View itemView) {
                super(itemView);
                root = itemView;
                description = itemView.findViewById(R.id.description);
            }
        }

    }



    /**
     * MediaPagerAdapter helper class
     */
    public static class MediaPagerAdapter extends ZoomerPagerAdapter<Media> {
        private Feed feed;
        private HomeViewModel viewModel;

        public MediaPagerAdapter( Context context, HomeViewModel viewModel) {
            super(context);
            setInfiniteScroll(true);
            this.viewModel = viewModel;
        }

        public void setFeed(Feed feed) {
            this.feed = feed;
            // A null feed clears the pager by passing a null playlist to setItems.
            List<Media> playlist = feed != null ? feed.getPlaylist() : null;
            setItems(playlist);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Media media = getItem(position);

            View layout = LayoutInflater.from(context)
                    .inflate(R.layout.view_item_media_featured, container, false);

            ImageView image = layout.findViewById(R.id.media_image);
            TextView title = layout.findViewById(R.id.media_title);

            Glide.with(context)
                    .load(media.getImageUrl())
                    .into(image);

            title.setText(media.getTitle());

            // Pager positions are reduced modulo the item count before navigation: with 4 items,
            // position 9 sends index 1.
            layout.setOnClickListener(v -> viewModel.navigateToFeed(media.getFeedId(), position % items.size()));

            // The page is added to the container and returned as its key, as ViewPager's adapter
            // contract requires.
            container.addView(layout);

            return layout;
        }
    }

    /**
     * MediaCollectionAdapter helper class
     */
    public static class MediaCollectionAdapter extends ZoomerCollectionAdapter<Media> {
        private Feed feed;
        private LifecycleOwner lifecycleOwner;
        private HomeViewModel viewModel;

        MediaCollectionAdapter(LifecycleOwner lifecycleOwner, HomeViewModel viewModel) {
            this.lifecycleOwner = lifecycleOwner;
            this.viewModel = viewModel;
        }

        public void setFeed(Feed feed) {
            this.feed = feed;
            // Unlike MediaPagerAdapter.setFeed, this reads the playlist directly, so feed must not
            // be null here.
            setItems(feed.getPlaylist());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_media, parent, false);
            return new MediaViewHolder(view);
        }

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder baseHolder, int position) {
            MediaViewHolder holder = (MediaViewHolder) baseHolder;
            Media media = getItem(position);

            Glide.with(holder.image.getContext())
                    .load(media.getImageUrl())
                    .into(holder.image);

            holder.title.setText(media.getTitle());

            // Cleared before the history arrives, and the LiveData of the media bound before is let
            // go, so a reused holder shows only the progress of its current media.
            holder.progress.setProgress(0);
            if (holder.historyLiveData != null) {
                holder.historyLiveData.removeObservers(lifecycleOwner);
            }
            holder.historyLiveData = viewModel.getMediaWatchHistory(media.getId());
            // Observed with the fragment's lifecycle, so the observer is removed when the fragment
            // is destroyed, or earlier when this holder is rebound.
            holder.historyLiveData.observe(lifecycleOwner, mediaWatchHistory -> {
                if (mediaWatchHistory != null) {
                    // The float cast makes the division fractional: timestamp 30 of length 120
                    // gives 0.25 × 100 = 25. A null history leaves the bar at the 0 set above.
                    float progress = (float) mediaWatchHistory.getTimestamp() / mediaWatchHistory.getMediaLength() * 100.f;
                    holder.progress.setProgress((int) progress);
                }
            });

            holder.root.setOnClickListener(v -> {
                // position is captured at bind time and passed to the view model as the tapped
                // item's index in this row.
                viewModel.navigateToFeed(media.getFeedId(), position);
            });
        }

        /**
         * MediaViewHolder helper class
         */
        private class MediaViewHolder extends RecyclerView.ViewHolder {
            View root;
            ImageView image;
            TextView title;
            ProgressBar progress;
            /**
             * The LiveData this holder currently observes, kept so the next bind can remove its
             * observer.
             */
            LiveData<MediaWatchHistory> historyLiveData;

            MediaViewHolder( View itemView) {
                super(itemView);
                root = itemView;
                image = itemView.findViewById(R.id.media_image);
                title = itemView.findViewById(R.id.media_title);
                progress = itemView.findViewById(R.id.media_progress);
            }
        }
    }


    @Override
    public void onRefresh() {
        // Called by SwipeRefreshLayout when the user pulls the list down.
        loadRecyclerViewData();
    }

    private void loadRecyclerViewData() {

        // Without a connection a warning dialog is shown and nothing is reloaded.
        if(!GeneralUtils.isNetworkConnected(getActivity())){
            GeneralUtils.openWarningDialogView(getActivity(), getResources().getString(R.string.error), getResources().getString(R.string.internet_connection_require),
                    mSwipeRefreshLayout);
            return;
        }
        hideSpinner();
        // The refresh runs 1000 ms after the gesture; the refreshing animation ends only when
        // updateFeeds receives a non-null list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("======list-size","=="+viewModel.videoLinkList.size());
                viewModel.refresh();
            }
        }, 1000);
    }
}
