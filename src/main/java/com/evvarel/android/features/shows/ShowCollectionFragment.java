/*
 * Shows a swipe-refreshable list of shows for one category, or for all shows when no category is
 * given, with a per-row action panel of podcast subscription links and share actions. The fragment
 * reads the category from its arguments, pushes it into an activity-scoped ShowViewModel and
 * observes that view model's show list. Each emission replaces the adapter items, and a null list
 * keeps the refresh spinner running. ShowCollectionAdapter binds each Show into a row, sends row
 * taps to podcast or show navigation depending on the category, and swaps between the main, share
 * and subscribe panels on clicks. The host activity must implement Navigator, which onAttach hands
 * to the view model.
 */
package com.evvarel.android.features.shows;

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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.core.models.Show;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.adapters.ZoomerCollectionAdapter;
import com.evvarel.android.widgets.fragments.ZoomerCollectionFragment;

import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Inject;

/**
 * A fragment containing a collection of programs.
 */
public class ShowCollectionFragment extends ZoomerCollectionFragment<Show> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key that newInstance writes the category under and onCreate reads back.
     */
    private static final String PARAM_CATEGORY = "show_category";

    /**
     * Category this fragment lists; null means all shows, and the title then falls back to the
     * all-shows string.
     */
    public String category;

    /**
     * Set through ShowCollectionFragment_MembersInjector, and it must already be set when
     * setupViewModel builds the view model.
     */
    @Inject
    ShowViewModelFactory viewModelFactory;

    private ShowViewModel viewModel;

    private ProgressBar show_progress_view;

    /**
     * The refresh container's spinner also serves as the loading indicator: updateShows turns it
     * on for a null list and off for any other list.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void setupViewModel() {
        // The provider is keyed on the activity, not on the fragment, so this fragment and
        // ShowDetailsFragment in the same activity get the same ShowViewModel instance and share
        // its state.
        FragmentActivity activity = Preconditions.checkNotNull(getActivity());
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(ShowViewModel.class);
    }

    @Override
    protected void setupAdapter() {
        // The adapter keeps the view model so that row clicks can call its navigation methods and
        // so that binds can read its category_type.
        setAdapter(new ShowCollectionAdapter(viewModel));
    }

    /**
     * The category travels in the arguments bundle, not a constructor parameter, so it is still
     * there when the system recreates the fragment through the empty constructor.
     */
    public static ShowCollectionFragment newInstance(String category) {
        ShowCollectionFragment fragment = new ShowCollectionFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    public ShowCollectionFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A missing bundle or key leaves category null; the view model receives that null as is,
        // and the title shows the all-shows text.
        category = args != null ? args.getString(PARAM_CATEGORY) : null;
        // viewModel must already have been assigned by setupViewModel when this runs, or this call
        // throws a NullPointerException.
        viewModel.setActiveCategory(category);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_shows, container, false);
        TextView title = view.findViewById(R.id.title);
        title.setText(category == null ? getString(R.string.shows_all) : category);

        show_progress_view = view.findViewById(R.id.show_progress_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_collection_container);
        // A pull-to-refresh gesture calls onRefresh on this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not end up with a second observer.
        viewModel.getShows().observe(getViewLifecycleOwner(), shows -> updateShows(shows));
    }

    private void updateShows(List<Show> shows) {
        // The list goes to the adapter before the spinner state changes, whether or not it is
        // null.
        getAdapter().setItems(shows);
        // Null stands for a list not yet loaded, so the spinner keeps running. An empty list
        // counts as loaded and stops it.
        if (shows==null) {
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
    @Override
    protected void setupRecyclerView(@NonNull View view) {
        super.setupRecyclerView(view);

        DividerItemDecoration decoration = new DividerItemDecoration(
                getContext(),
                DividerItemDecoration.VERTICAL
        );
        // The base setup runs first, and a vertical divider is then added between the rows of the
        // recycler view it exposes.
        getRecyclerView().addItemDecoration(decoration);
    }

    @Override public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast at attach time when the host cannot navigate; the message starts with the app
        // version name from GeneralUtils.
        if (!(context instanceof ShowCollectionFragment.Navigator)) {
            throw new RuntimeException(GeneralUtils.versionName() + ":" + context.toString()
                    + "must implement ShowCollectionFragment.Navigator");
        }
        // onAttach runs before onCreate, so the view model must already exist when the fragment
        // attaches. The adapter's navigation calls reach the host through the navigator stored
        // here.
        viewModel.setNavigator((ShowCollectionFragment.Navigator) context);
    }

    /**
     * The host activity implements this. The adapter calls navigateToPodcast for rows whose
     * category equals "Podcasts" and navigateToShow for every other row, in both cases with the
     * show id.
     */
    public interface Navigator {
        void navigateToShow(Long showId);
        void navigateToPodcast(Long showId);
    }

    @Override
    public void onRefresh() {
        loadRecyclerViewData();
    }
    private void loadRecyclerViewData() {

        // Without a network connection, the method shows a warning dialog, passing the refresh
        // layout to GeneralUtils, and returns without asking for a reload.
        if(!GeneralUtils.isNetworkConnected(getActivity())){
            GeneralUtils.openWarningDialogView(getActivity(), getResources().getString(R.string.error), getResources().getString(R.string.internet_connection_require), mSwipeRefreshLayout);
            return;
        }
        // This hides the base-class spinner only; the swipe spinner keeps running until the next
        // list reaches updateShows.
        hideSpinner();

        // The reload is requested by setting the same category on the view model again 1000 ms
        // later, on a Handler bound to the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.setActiveCategory(category);
            }
        }, 1000);
    }

    /**
     * Binds shows into view_item_program rows and handles every per-row action. It holds the
     * shared view model for navigation and for the category_type check.
     */
    public static class ShowCollectionAdapter extends ZoomerCollectionAdapter<Show> {
        private ShowViewModel viewModel;

        ShowCollectionAdapter(ShowViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_program,
                    parent, false);
            // Show rows have no start time or progress bar, so both views are set to GONE and take
            // up no space.
            view.findViewById(R.id.program_startTime).setVisibility(View.GONE);
            view.findViewById(R.id.program_progress).setVisibility(View.GONE);
            return new ShowViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShowViewHolder showHolder = (ShowViewHolder) holder;
            Show show = getItem(position);
            // Every bind sets the image, texts, click listener and panels again, because the
            // holder may be recycled from another show.
            Glide.with(showHolder.root.getContext()).load(show.getImageUrl()).into(showHolder.image);
            showHolder.title.setText(show.getName());
            showHolder.description.setText(show.getDescription());
            showHolder.root.setOnClickListener(v -> handleShowNavigation(show));
            showMoreButtons(showHolder,show);
        }

        private void showMoreButtons(final ShowViewHolder holder, final Show show){
            // When the view model's category type is "All", in any letter case, the action panel
            // is hidden and no panel or link listeners are set for this row.
            if(viewModel.category_type.equalsIgnoreCase("All")){
                holder.linear_main.setVisibility(View.GONE);
                return;
            }
            // The action panel is shown only for shows whose category is exactly "Podcasts".
            // A podcast row opens on its main panel, even when the recycled row had its share or
            // rss panel open.
            if(show.getCategory()!=null && show.getCategory().equals("Podcasts")){
                showItem("remove", holder);
            } else {
                holder.linear_main.setVisibility(View.GONE);
            }

            // The subscribe button is made INVISIBLE, keeping its space, only when all six link
            // getters return null. Here an empty string still counts as a link, unlike in the
            // per-link checks below.
            if( (show.getShow_aPodcastUrl()==null)
                    &&(show.getShow_gPodcastUrl()==null)
                    &&(show.getShow_spotifyUrl()==null)
                    &&(show.getShow_stitcherUrl()==null)
                    &&(show.getShow_tuneinUrl()==null)
                    &&(show.getShow_rssUrl()==null)){
                holder.linear_img_rss.setVisibility(View.INVISIBLE);
            } else {
                holder.linear_img_rss.setVisibility(View.VISIBLE);
            }

            // Each subscribe link is shown only when its URL is non-null and non-empty; GONE drops
            // a missing link from the subscribe panel.
            if(show.getShow_aPodcastUrl()!=null && !show.getShow_aPodcastUrl().equals("")) {
                holder.linear_apple_podcast.setVisibility(View.VISIBLE);
            } else {
                holder.linear_apple_podcast.setVisibility(View.GONE);
            }
            if(show.getShow_gPodcastUrl()!=null && !show.getShow_gPodcastUrl().equals("")) {
                holder.linear_google_podcast.setVisibility(View.VISIBLE);
            } else {
                holder.linear_google_podcast.setVisibility(View.GONE);
            }
            if(show.getShow_spotifyUrl()!=null && !show.getShow_spotifyUrl().equals("")) {
                holder.linear_spotify.setVisibility(View.VISIBLE);
            } else {
                holder.linear_spotify.setVisibility(View.GONE);
            }
            if(show.getShow_stitcherUrl()!=null && !show.getShow_stitcherUrl().equals("")) {
                holder.linear_stitcher.setVisibility(View.VISIBLE);
            } else {
                holder.linear_stitcher.setVisibility(View.GONE);
            }
            if(show.getShow_tuneinUrl()!=null && !show.getShow_tuneinUrl().equals("")) {
                holder.linear_tuneln.setVisibility(View.VISIBLE);
            } else {
                holder.linear_tuneln.setVisibility(View.GONE);
            }
            if(show.getShow_rssUrl()!=null && !show.getShow_rssUrl().equals("")) {
                holder.linear_rss_rss.setVisibility(View.VISIBLE);
            } else {
                holder.linear_rss_rss.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind, so each lambda captures this row's show and
            // holder rather than those of an earlier bind.
            holder.linear_img_share.setOnClickListener(v-> showItem("share",holder));
            holder.linear_img_rss.setOnClickListener(v-> showItem("rss",holder));

            // Both close buttons return the row to its main panel.
            holder.linear_remove.setOnClickListener(v-> showItem("remove",holder));
            holder.linear_remove1.setOnClickListener(v-> showItem("remove",holder));

            // These two link types open in their own apps through openNativeApp. The other four go
            // to openWeb with the name "subscribe".
            holder.linear_google_podcast.setOnClickListener(v-> openNativeApp(show.getShow_gPodcastUrl(),"google", holder.linear_google_podcast));

            holder.linear_tuneln.setOnClickListener(v-> openNativeApp(show.getShow_tuneinUrl(), "tunein", holder.linear_tuneln));

            holder.linear_spotify.setOnClickListener(v-> openWeb(show.getShow_spotifyUrl(), "subscribe", holder.linear_spotify));
            holder.linear_apple_podcast.setOnClickListener(v-> openWeb(show.getShow_aPodcastUrl(), "subscribe", holder.linear_apple_podcast));
            holder.linear_stitcher.setOnClickListener(v-> openWeb(show.getShow_stitcherUrl(), "subscribe", holder.linear_stitcher));
            holder.linear_rss_rss.setOnClickListener(v-> openWeb(show.getShow_rssUrl(), "subscribe", holder.linear_rss_rss));


            // The share actions take the whole show because they need both its name and its feed
            // URL.
            holder.linear_facebook.setOnClickListener(v-> openSocialWeb(show,"share_facebook", holder.linear_facebook));
            holder.linear_twitter.setOnClickListener(v-> openSocialWeb(show,"share_twitter", holder.linear_twitter));
            holder.linear_copylink.setOnClickListener(v-> shareData(show, holder.linear_copylink));

        }
        /**
         * Picks a target package from webName, and any other name leaves the package empty. After
         * the item blinks, the deep link opens 600 ms later through the activity held in
         * MainActivity.shared.
         */
        private void openNativeApp(String open_Url, String webName, View view) {

            String packageName="";
            if(webName.equals("google")){
                packageName= "com.google.android.apps.podcasts";
            }
            if(webName.equals("tunein")){
                packageName= "tunein.player";
            }

            final String finalPackageName = packageName;
            final String finalUrl = open_Url;
            GeneralUtils.blinkItem(view);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    GeneralUtils.openDeepLinkApp(MainActivity.shared, finalPackageName, finalUrl, "");
                }
            }, 600);
        }

        private void shareData(Show show, View view) {

            String share_poster = show.getImageUrl();
            String share_url = show.getFeedUrl();
            Log.e("=======episode--3", share_poster+ "==" +share_url);

            final String finalUrl = share_url+"\n"+share_poster;
            GeneralUtils.blinkItem(view);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The chooser lets the user pick the receiving app; the subject and the
                    // chooser title are both the fixed text "Share Data".
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBodyText = "Share Data";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBodyText);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, finalUrl);
                    MainActivity.shared.startActivity(Intent.createChooser(sharingIntent, shareBodyText));
                }
            }, 600);
        }
        /**
         * Reads the show's name and feed URL and maps webName to an app package, which stays empty
         * for other names. After the blink, it hands all of them to openSocialApp 600 ms later.
         */
        private void openSocialWeb(Show show, String webName, View view) {

            final String finalName = show.getName();
            final String finalUrl = show.getFeedUrl();
            String packageName="";
            if(webName.equals("share_twitter")){
                packageName= "com.twitter.android";
            }
            if(webName.equals("share_facebook")){
                packageName= "com.facebook.katana";
            }
            final String finalPackageName = packageName;
            GeneralUtils.blinkItem(view);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    openSocialApp(MainActivity.shared, finalPackageName, finalUrl, finalName,webName );
                }
            }, 600);
        }
        private void openSocialApp(Context context, String packageName, String feedUrl, String name, String webName) {

            // The launch intent is null when the package is not installed or has no launcher
            // entry; only the tweet branch checks it.
            Intent launchIntentForPackage = context.getPackageManager().
                    getLaunchIntentForPackage(packageName);

            if(webName.equals("share_twitter")) {
                // Both parameters are percent-encoded. For example, name "Morning Talk" gives
                // "Listen%20to%20the%20Morning%20Talk%20at&url=" followed by the encoded feed URL.
                String text = "https://twitter.com/intent/tweet?text="+Uri.encode("Listen to the "+name+" at")+"&url="+Uri.encode(feedUrl);
                Log.e("========tw-url", ""+text);
                if (launchIntentForPackage == null) {
                    // Without the Twitter app, the tweet link opens in the web view.
                    MainActivity.shared.navigateToUrl(text, webName);
                } else {
                    // When the app is installed, the link is opened as an ACTION_VIEW intent that
                    // the system resolves, not through the launch intent itself.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
                }
            }
            // The link is shared through the Facebook SDK share dialog, with the show name as the
            // quote and the feed URL as the content. When the dialog cannot show, nothing happens.
            if(webName.equals("share_facebook")) {
                Log.e("========fb-url1", feedUrl+"");
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setQuote(name)
                        .setContentUrl(Uri.parse(feedUrl))
                        .build();
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareDialog shareDialog = new ShareDialog(MainActivity.shared);
                    shareDialog.show(content);
                }
            }

        }
        /**
         * Opens the URL through MainActivity.shared.navigateToUrl 600 ms after the blink and
         * passes webName along unchanged.
         */
        private void openWeb(String open_Url, String webName, View view) {
            final String url = open_Url;
            final String name = webName;
            GeneralUtils.blinkItem(view);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    MainActivity.shared.navigateToUrl(url, name);
                }
            }, 600);
        }

        /**
         * Keeps exactly one of the three panels visible. "share", "rss" or "remove", matched in
         * any letter case, shows that panel and hides the other two; any other name changes
         * nothing.
         */
        private void showItem(String name, ShowViewHolder holder){
            if(name.equalsIgnoreCase("share")) {
                holder.linear_share.setVisibility(View.VISIBLE);
                holder.linear_rss.setVisibility(View.GONE);
                holder.linear_main.setVisibility(View.GONE);
            } else if(name.equalsIgnoreCase("rss")) {
                holder.linear_rss.setVisibility(View.VISIBLE);
                holder.linear_share.setVisibility(View.GONE);
                holder.linear_main.setVisibility(View.GONE);
            } else if(name.equalsIgnoreCase("remove")) {
                holder.linear_main.setVisibility(View.VISIBLE);
                holder.linear_rss.setVisibility(View.GONE);
                holder.linear_share.setVisibility(View.GONE);
            }
        }


        private void handleShowNavigation(Show show) {
            // The literal comes first, so a show with a null category goes to navigateToShow
            // instead of throwing.
            if ("Podcasts".equals(show.getCategory())) {
                viewModel.navigateToPodcast(show.getId());
            } else {
                viewModel.navigateToShow(show.getId());
            }
        }

        /**
         * Holds every view that a bind touches. They are looked up once per inflated row, so
         * binding does no findViewById calls.
         */
        private class ShowViewHolder extends RecyclerView.ViewHolder {
            View root;
            TextView title;
            TextView description;
            ImageView image;

            /**
             * linear_main, linear_share and linear_rss are the panels that showItem swaps.
             * linear_remove and linear_remove1 are the buttons that return to the main panel.
             */
            LinearLayout linear_main, linear_remove,linear_remove1, linear_share, linear_rss;
            LinearLayout linear_img_share, linear_img_rss;
            LinearLayout linear_facebook,linear_twitter, linear_copylink;
            LinearLayout linear_apple_podcast,linear_google_podcast, linear_spotify,
                    linear_stitcher,linear_tuneln, linear_rss_rss;


            ShowViewHolder(View root) {
                super(root);
                this.root = root;
                title = root.findViewById(R.id.program_title);
                description = root.findViewById(R.id.program_description);
                image = root.findViewById(R.id.program_thumbnail);

                linear_main=root.findViewById(R.id.linear_main);

                linear_remove=root.findViewById(R.id.linear_remove);
                linear_remove1=root.findViewById(R.id.linear_remove1);
                linear_share=root.findViewById(R.id.linear_share);
                linear_rss=root.findViewById(R.id.linear_rss);

                linear_img_share=root.findViewById(R.id.linear_img_share);
                linear_img_rss=root.findViewById(R.id.linear_img_rss);

                linear_facebook=root.findViewById(R.id.linear_facebook);
                linear_twitter=root.findViewById(R.id.linear_twitter);
                linear_copylink=root.findViewById(R.id.linear_copylink);

                linear_apple_podcast=root.findViewById(R.id.linear_apple_podcast);
                linear_google_podcast=root.findViewById(R.id.linear_google_podcast);
                linear_spotify=root.findViewById(R.id.linear_spotify);

                linear_stitcher=root.findViewById(R.id.linear_stitcher);
                linear_tuneln=root.findViewById(R.id.linear_tuneln);
                linear_rss_rss=root.findViewById(R.id.linear_rss_rss);
            }
        }
    }
}
