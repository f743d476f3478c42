/*
 * These Robolectric tests drive MainActivity through AppDriver across the show screens: the
 * podcasts tab, a launch flagged "music", the category grid and a category whose request fails.
 * Each test follows the same path. It opens a screen, waits in list() until the fragment in
 * R.id.container has bound enough rows, and reads row texts with texts(). It then clicks a row and
 * checks either the feed id handed to FeedPlayerFragment or the intent queued on the activity's
 * shadow. The helpers hold no state; every lookup re-reads the container, because navigation
 * replaces the fragment between steps.
 */
package com.evvarel.android.features.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvarel.android.AppDriver;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.core.models.ShowCategory;
import com.evvarel.android.features.feed.FeedPlayerFragment;
import com.evvarel.android.widgets.fragments.ShowHelpWebViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowsTest {

    /**
     * Returns whatever fragment holds R.id.container right now, so the result changes after each
     * navigation and is never cached.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits for the screen to show at least the given number of items and returns its list. */
    private static RecyclerView list(MainActivity activity, Class<?> screen, int items) {
        // The checks run in this order so each cast and lookup happens only once the right
        // fragment has a view. At least one child must be laid out as well as the adapter reaching
        // the count, because callers read child views with getChildAt and texts().
        AppDriver.idleUntil(() -> screen.isInstance(shown(activity)) && shown(activity).getView() != null
                && ((RecyclerView) shown(activity).getView().findViewById(android.R.id.list)).getChildCount() > 0
                && ((RecyclerView) shown(activity).getView().findViewById(android.R.id.list)).getAdapter().getItemCount() >= items);
        // Read again after the wait, so the list returned belongs to the fragment that met the
        // condition.
        return shown(activity).getView().findViewById(android.R.id.list);
    }

    /**
     * Only attached child views are read, and rows without the id are skipped. For example, on a
     * details screen whose child 0 holds the description and child 1 a season, asking for
     * R.id.description gives one text and R.id.title gives only the season's.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private static String openedFeed(MainActivity activity) {
        // Waits for the player screen to replace the list; the result is null if the fragment was
        // given no "feed_id" argument.
        AppDriver.idleUntil(() -> shown(activity) instanceof FeedPlayerFragment);
        return shown(activity).getArguments().getString("feed_id");
    }

    /** Launches the app as another of its apps does (GeneralUtils.openDeepLinkApp): with data and flag_data. */
    private static MainActivity launchWithFlag(String flag) {
        Intent intent = AppDriver.launchIntent();
        return AppDriver.launch(intent.setData(Uri.parse("source://" + RuntimeEnvironment.getApplication().getPackageName())).putExtra("flag_data", flag));
    }

    @Test
    public void podcastsTabListsThePodcastsAndARowOpensItsFeed() {
        MainActivity activity = AppDriver.launch();
        activity.findViewById(R.id.action_podcasts).performClick();

        RecyclerView list = list(activity, ShowCollectionFragment.class, 2);
        assertEquals("Podcasts", ((TextView) shown(activity).getView().findViewById(R.id.title)).getText().toString());
        assertEquals(List.of("The Long Table", "Garden Hour"), texts(list, R.id.program_title));
        list.getChildAt(0).performClick();
        assertEquals("podcasts:501", openedFeed(activity));
    }

    @Test
    public void podcastRowSharePanelAndSubscribeLinkOpenAsInTheFeedList() {
        MainActivity activity = AppDriver.launch();
        activity.findViewById(R.id.action_podcasts).performClick();
        // Waits for both podcast rows before taking the first; podcast rows start on their main
        // panel.
        View row = list(activity, ShowCollectionFragment.class, 2).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.linear_main).getVisibility());

        // Tapping the share icon swaps the row's main panel for its share panel inside the same
        // row, with no new screen.
        row.findViewById(R.id.linear_img_share).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.linear_share).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.linear_main).getVisibility());
        row.findViewById(R.id.linear_twitter).performClick();
        // Idling the main looper for a second lets work posted by the click run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No Twitter app here: the tweet page opens in the web view.
        assertEquals("twitter.com", Uri.parse(shadowOf(activity).getNextStartedActivity().getStringExtra("web_url")).getHost());
        row.findViewById(R.id.linear_remove).performClick();
        row.findViewById(R.id.linear_img_rss).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.linear_rss).getVisibility());
        row.findViewById(R.id.linear_spotify).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // getNextStartedActivity takes intents off a queue; the tweet intent was already taken at
        // the assertion above, so this one comes from the Spotify link.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowHelpWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The subscribe link opens a page under the API base URL that names the podcast id and the
        // chosen service, here podcast=501 and link=spotify.
        assertEquals(AppDriver.API.baseUrl() + "files/external.html?podcast=501&link=spotify", web.getStringExtra("web_url"));
    }

    @Test
    public void pullToRefreshShowsEachPodcastRowOnItsMainPanel() {
        MainActivity activity = AppDriver.launch();
        activity.findViewById(R.id.action_podcasts).performClick();
        RecyclerView list = list(activity, ShowCollectionFragment.class, 2);
        // The first row is left on its share panel so the refresh below has something to reset.
        list.getChildAt(0).findViewById(R.id.linear_img_share).performClick();

        ShowCollectionFragment shows = (ShowCollectionFragment) shown(activity);
        // Without setting refreshing first, the wait below for isRefreshing() to be false could
        // pass before onRefresh had done anything.
        shows.mSwipeRefreshLayout.setRefreshing(true); // as the pull does
        shows.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits for the refresh to end and the two rows to be bound again before their panels are
        // checked.
        AppDriver.idleUntil(() -> !shows.mSwipeRefreshLayout.isRefreshing() && list.getChildCount() == 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals(View.VISIBLE, row.findViewById(R.id.linear_main).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.linear_share).getVisibility());
        }
    }

    @Test
    public void musicLaunchListsMusicShowsAndAShowsSeasonOpensItsFeed() {
        // Launching with the "music" flag lands straight on the show collection, with no tab
        // click.
        MainActivity activity = launchWithFlag("music");

        RecyclerView list = list(activity, ShowCollectionFragment.class, 2);
        assertEquals(List.of("Concert Hall", "Studio Sessions"), texts(list, R.id.program_title));
        list.getChildAt(0).performClick();
        // At least two items are needed: child 0 carries the show's description and child 1 is its
        // only season.
        RecyclerView seasons = list(activity, ShowDetailsFragment.class, 2);
        assertEquals(List.of("Full concerts from the hall."), texts(seasons, R.id.description));
        assertEquals(List.of("Season 1"), texts(seasons, R.id.title));
        // Child 1 is the season row; child 0 is the description, so tapping it would not open a
        // feed.
        seasons.getChildAt(1).performClick();
        assertEquals("show301s1", openedFeed(activity));
    }

    @Test
    public void categoryGridOpensACategorysWebPageOrItsShows() {
        MainActivity activity = AppDriver.launch();
        activity.navigateToShows();
        // Five items are awaited so that child 3, used next, is bound.
        RecyclerView grid = list(activity, ShowCategoryCollectionFragment.class, 5);

        // This cell opens a web page instead of a fragment, so the result is read from the
        // activity's started intents.
        grid.getChildAt(3).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowHelpWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppDriver.API.baseUrl() + "files/events.html", web.getStringExtra("web_url"));

        grid.getChildAt(0).performClick();
        RecyclerView list = list(activity, ShowCollectionFragment.class, 2);
        assertEquals(List.of("City Nights", "The Lighthouse"), texts(list, R.id.program_title));
        // Rows reached from a category keep their main panel hidden, unlike podcast rows.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.linear_main).getVisibility());
        list.getChildAt(0).performClick();
        // Three items are the description row and two seasons; only the season rows have
        // R.id.title.
        assertEquals(List.of("Season 1", "Season 2"), texts(list(activity, ShowDetailsFragment.class, 3), R.id.title));
    }

    @Test
    public void failedCategoryRequestShowsTheWarningDialog() {
        MainActivity activity = AppDriver.launch();
        // A category with only a name set; the assertions that follow expect its show request to
        // fail.
        activity.navigateToShowsByCategory(new ShowCategory("Comedy", null, null));

        // Waits for any dialog, since the failure is reported asynchronously.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.error), ((TextView) dialog.findViewById(R.id.txt_msg_title)).getText().toString());
        // The message is a fixed heading, a blank line, then the connection-required string.
        assertEquals("Error loading shows\n\n" + activity.getString(R.string.internet_connection_require),
                ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
    }
}
