/*
 * Drives the Home screen on a tall screen, so that every row and each row's items are laid out.
 * homeList waits until the HomeFragment has its view and an adapter with 10 items. withText
 * searches the view tree depth-first for a TextView with exactly the given text, itemOf takes that
 * view's parent, and progressOf finds the progress bar inside it. The tests check playlist titles
 * and taps, carousel wrapping, category taps, watch progress, refresh while online and offline,
 * pre-caching of playlist links, two pulls in a row, progress on rebound rows, and the message for
 * a podcast link no app opens.
 */
package com.evvarel.android.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvarel.android.AppDriver;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.data.local.ZoomerDatabase;
import com.evvarel.android.core.models.MediaWatchHistory;
import com.evvarel.android.features.feed.FeedPlayerFragment;
import com.evvarel.android.features.shows.ShowCollectionFragment;
import com.evvarel.android.widgets.exoPlayer.VideoPreLoadingService;
import com.evvarel.android.widgets.fragments.ShowHelpWebViewActivity;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Home screen of .zaap against the API stand-in, on a screen large enough to lay out every row
 * and each row's items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h2000dp")
public class HomeScreenTest {

    @Test
    public void homeShowsCataloguePlaylistsAndATapOpensTheFeedAtThatItem() {
        MainActivity activity = AppDriver.launch();
        View list = homeList(activity);

        for (String shown : new String[]{"Morning Market Walk", "New Episodes", "Listen Now", "Classics",
                "Dance Class", "Browse shows by category"}) {
            // The title is passed as the message, so a failure names the missing text.
            assertNotNull(shown, withText(list, shown));
        }
        itemOf(list, "Dance Class").performClick();

        // Dance Class is the item at index 2 of feed homeaud01.
        assertFeedOpened(activity, "homeaud01", 2);
    }

    @Test
    public void carouselPageAfterWrappingOpensItsOwnItem() {
        MainActivity activity = AppDriver.launch();
        ViewPager pager = homeList(activity).findViewById(R.id.featured_list);

        // With 3 featured items, page 4 wraps to 4 mod 3 = 1, which is Evening Piano.
        pager.setCurrentItem(4, false); // past the 3 featured items: item 1 again
        shadowOf(Looper.getMainLooper()).idle();
        itemOf(pager, "Evening Piano").performClick();

        assertFeedOpened(activity, "featured01", 1);
    }

    @Test
    public void categoryTapsOpenShowsOrWebPageAndPodcastsSelectsItsTab() {
        MainActivity activity = AppDriver.launch();
        RecyclerView list = homeList(activity);
        // The last five adapter positions are the categories. With 10 items Drama is at 5, so
        // drama + 3 is Events and drama + 2 is Podcasts.
        int drama = list.getAdapter().getItemCount() - 5; // Drama, Music, Podcasts, Events, All

        list.findViewHolderForAdapterPosition(drama + 3).itemView.performClick();
        // The Events category opens the web view activity on the events page rather than a shows
        // list.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowHelpWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppDriver.API.baseUrl() + "files/events.html", web.getStringExtra("web_url"));

        list.findViewHolderForAdapterPosition(drama).itemView.performClick();
        assertEquals("Drama", showCategoryOpened(activity));

        // The Drama tap replaced the container, so the test returns to Home and waits for its list
        // again before the next tap.
        activity.mBottomNavigationView.setCurrentItem(0); // the Home tab
        list = homeList(activity);
        list.findViewHolderForAdapterPosition(drama + 2).itemView.performClick();
        assertEquals("Podcasts", showCategoryOpened(activity));
        assertEquals(R.id.action_podcasts, activity.mBottomNavigationView.getSelectedItemId());
    }

    @Test
    public void savedWatchPositionShowsAsTheItemsProgress() {
        Application app = RuntimeEnvironment.getApplication();
        // The history for m1101 has 1500 of 3000, which is half. It is inserted before launch so
        // the first load can read it.
        new ZoomerDatabase(app).mediaWatchHistoryDao().insertMediaWatchHistory(new MediaWatchHistory("m1101", 1500, 3000));

        MainActivity activity = AppDriver.launch();
        View list = homeList(activity);
        ProgressBar watched = progressOf(list, "Kitchen Table, Episode 4");
        AppDriver.idleUntil(() -> watched.getProgress() == 50);
        // An item with no saved history shows zero progress.
        assertEquals(0, progressOf(list, "Talk at Noon").getProgress());
    }

    @Test
    public void refreshReloadsOnlineAndOnlyWarnsOffline() {
        MainActivity activity = AppDriver.launch();
        homeList(activity);
        HomeFragment home = homeFragment(activity);
        HomeViewModel viewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The reference is kept so the wait below sees a reload by identity.
        List<Object> before = viewModel.getHomeScreenFeed().getValue();
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the app see the device as offline. The original network is
        // kept so it can be restored.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.mSwipeRefreshLayout.setRefreshing(true); // as the pull does
        home.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(activity.getString(R.string.internet_connection_require),
                ((TextView) warning.findViewById(R.id.txt_msg)).getText().toString());
        // Offline, refresh shows the connection warning instead of reloading. Pressing OK must
        // also clear the refresh indicator.
        warning.findViewById(R.id.btn_ok).performClick();
        assertFalse(home.mSwipeRefreshLayout.isRefreshing());

        // With the network restored, refresh must publish a new feed and fill all 10 rows again.
        shadowOf(cm).setActiveNetworkInfo(network);
        home.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppDriver.idleUntil(() -> viewModel.getHomeScreenFeed().getValue() != before
                && home.getAdapter().getItemCount() == 10);
    }

    @Test
    public void homePlaylistLinksArePreCached() throws Exception {
        MainActivity activity = AppDriver.launch();
        homeList(activity);
        Application app = RuntimeEnvironment.getApplication();
        Intent started = null;
        // Takes every started service off the queue and keeps the last VideoPreLoadingService
        // intent.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (VideoPreLoadingService.class.getName().equals(i.getComponent().getClassName())) {
                started = i;
            }
        }
        List<String> links = started.getStringArrayListExtra("VIDEO_LIST");
        // The VIDEO_LIST extra holds 8 links. The set removes any repeats before removing and
        // checking keys.
        assertEquals(8, links.size());
        SimpleCache cache = ZoomerApplication.simpleCache;
        Set<String> keys = new HashSet<>(links);
        for (String key : keys) {
            // Each key is removed first, so the check below passes only if the service caches the
            // resource again.
            cache.removeResource(key);
        }

        // Runs the service directly with the captured intent: startCommand with flags 0 and start
        // id 1.
        Robolectric.buildService(VideoPreLoadingService.class, started).create().startCommand(0, 1);

        AppDriver.idleUntil(() -> keys.stream().allMatch(key -> {
            long length = ContentMetadata.getContentLength(cache.getContentMetadata(key));
            // The full content length comes from the cache metadata. A length of 0 means the
            // resource is not known yet.
            return length > 0 && cache.isCached(key, 0, length);
        }));
    }

    @Test
    public void secondPullBeforeTheFirstRefreshIsInListsEachPlaylistOnce() {
        MainActivity activity = AppDriver.launch();
        homeList(activity);
        HomeFragment home = homeFragment(activity);
        HomeViewModel viewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        List<Object> before = viewModel.getHomeScreenFeed().getValue();

        // The second pull comes before the first refresh has answered.
        home.onRefresh();
        home.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppDriver.idleUntil(() -> viewModel.getHomeScreenFeed().getValue() != before
                && home.getAdapter().getItemCount() >= 10);
        // Waits two more wall-clock seconds, so that a late second answer would land before the
        // counts are checked.
        long end = System.currentTimeMillis() + 2000;
        AppDriver.idleUntil(() -> System.currentTimeMillis() > end);
        // Three playlists and 10 rows mean the two refreshes did not add their playlists twice.
        assertEquals(3, viewModel.getHomePlaylists().getValue().size());
        assertEquals(10, home.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w150dp-h2000dp") // a row shows one item at a time
    public void rowItemReboundToOtherMediaShowsOnlyItsOwnProgress() {
        Application app = RuntimeEnvironment.getApplication();
        new ZoomerDatabase(app).mediaWatchHistoryDao().insertMediaWatchHistory(new MediaWatchHistory("m1101", 1500, 3000));
        MainActivity activity = AppDriver.launch();
        // The row's own list is found inside the parent of the "New Episodes" title.
        RecyclerView row = ((View) withText(homeList(activity), "New Episodes").getParent()).findViewById(android.R.id.list);
        AppDriver.idleUntil(() -> progressOf(row, "Kitchen Table, Episode 4").getProgress() == 50);

        // To the row's end and refreshed, then one back: the first item's holder shows the second.
        row.scrollToPosition(1);
        row.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        HomeViewModel viewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        List<Object> before = viewModel.getHomeScreenFeed().getValue();
        homeFragment(activity).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppDriver.idleUntil(() -> viewModel.getHomeScreenFeed().getValue() != before
                && homeFragment(activity).getAdapter().getItemCount() == 10);
        row.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The holder that showed the watched item now shows Road North and must show its own zero
        // progress, not the 50 left from m1101.
        ProgressBar reused = progressOf(row, "Road North (Live Stream)");
        assertEquals(0, reused.getProgress());

        // Away from the app and back: each watched history is read again.
        AppDriver.leaveAndReturn(activity);
        // Waits a second so any re-read of watch history has landed before the check.
        long end = System.currentTimeMillis() + 1000;
        AppDriver.idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(0, reused.getProgress());
    }

    @Test
    public void podcastLinkThatNoAppOpensShowsAMessage() {
        // The podcast app is installed, but nothing on the device opens the show's link.
        AppDriver.installLauncherActivity("com.google.android.apps.podcasts");
        MainActivity activity = AppDriver.launch();
        RecyclerView list = homeList(activity);
        // count - 3 is the Podcasts category, which opens a shows list with two shows.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 3).itemView.performClick();
        AppDriver.idleUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof ShowCollectionFragment && ((ShowCollectionFragment) f).getView() != null
                    && ((ShowCollectionFragment) f).getAdapter().getItemCount() == 2;
        });
        shadowOf(Looper.getMainLooper()).idle();
        View show = ((ShowCollectionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container))
                .getRecyclerView().getChildAt(0);
        // With checkActivities on, startActivity throws when no activity resolves the intent, so
        // the app's failure path runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        show.findViewById(R.id.linear_img_rss).performClick();
        show.findViewById(R.id.linear_google_podcast).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The app catches the failure and shows this toast instead.
        assertEquals("Unable to navigate to url", ShadowToast.getTextOfLatestToast());
    }

    private static HomeFragment homeFragment(MainActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits for the Home screen's list to show its rows and categories. */
    private static RecyclerView homeList(MainActivity activity) {
        // Ten adapter items means the rows and the categories are all in.
        AppDriver.idleUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof HomeFragment && ((HomeFragment) f).getView() != null
                    && ((HomeFragment) f).getAdapter().getItemCount() == 10;
        });
        // The extra idle lets the list lay out its children before tests look up holders.
        shadowOf(Looper.getMainLooper()).idle();
        return homeFragment(activity).getRecyclerView();
    }

    private static void assertFeedOpened(MainActivity activity, String feedId, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof FeedPlayerFragment);
        assertEquals(feedId, shown.getArguments().getString("feed_id"));
        // The default of -1 tells a missing position apart from index 0.
        assertEquals(index, shown.getArguments().getInt("position", -1));
    }

    private static String showCategoryOpened(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof ShowCollectionFragment);
        return shown.getArguments().getString("show_category");
    }

    private static ProgressBar progressOf(View list, String title) {
        return itemOf(list, title).findViewById(R.id.media_progress);
    }

    /** The item view (carousel page or row item) whose title is the given one. */
    private static View itemOf(View list, String title) {
        return (View) withText(list, title).getParent();
    }

    private static View withText(View view, String text) {
        // contentEquals compares characters, so a styled CharSequence still matches plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view matches. itemOf then throws on getParent, which fails the
        // test.
        return null;
    }
}
