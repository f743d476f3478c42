/*
 * These Robolectric tests start from MainActivity and cover the settings screen reached from its
 * options menu, the stream switch, the feedback page in InfoWebViewActivity and category pages in
 * ShowHelpWebViewActivity. openSettings and AppDriver.next carry each step to the next activity.
 * lastUrl reads what a page's WebView last loaded through its shadow. assertWarningInsteadOfScreen
 * checks that, when offline, no activity starts and a warning dialog appears and closes on OK.
 */
package com.evvarel.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvarel.android.AppDriver;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.core.models.ShowCategory;
import com.evvarel.android.widgets.fragments.InfoWebViewActivity;
import com.evvarel.android.widgets.fragments.ShowHelpWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings, the feedback page and category web pages of .zaap, from MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndWebPagesTest {

    private static String eventsUrl() {
        // The same string serves as a category's URL and as the URL the page is expected to load.
        return AppDriver.API.baseUrl() + "files/events.html";
    }

    private static SettingsActivity openSettings(MainActivity main) {
        // The shadow delivers the menu item click straight to the activity without opening the
        // menu.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        return AppDriver.next(main);
    }

    @Test
    public void settingsMenuOpensStreamingSwitchAndFeedbackPageAndBackClosesThem() {
        MainActivity main = AppDriver.launch();
        SettingsActivity settings = openSettings(main);
        // The station preference is for .newclassicalfm alone.
        assertEquals(View.GONE, settings.linear_station_preference.getVisibility());

        settings.linear_stream_preference.performClick();
        SettingsDetailActivity detail = AppDriver.next(settings);
        // Opened from the stream row, the detail screen hides the station section.
        assertEquals(View.GONE, detail.linear_station.getVisibility());
        detail.audio_switch.performClick();
        // The default false means an unwritten key fails this check.
        assertTrue(main.getSharedPreferences("zoomer", Context.MODE_PRIVATE).getBoolean("switch_audio", false));
        detail.setting_back_img.performClick();
        assertTrue(detail.isFinishing());

        settings.linear_leave_feedback.performClick();
        InfoWebViewActivity info = AppDriver.next(settings);
        // The feedback page loads the help URL held in string resources.
        assertEquals(main.getString(R.string.action_help_url), lastUrl(info));
        assertEquals("Version 1.0039", ((TextView) info.findViewById(R.id.version_txt)).getText().toString());
        info.findViewById(R.id.back_img).performClick();
        assertTrue(info.isFinishing());

        settings.setting_back_img.performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void telLinkOnTheFeedbackPageWithoutADialerShowsTheWarning() {
        SettingsActivity settings = openSettings(AppDriver.launch());
        settings.linear_leave_feedback.performClick();
        InfoWebViewActivity info = AppDriver.next(settings);
        WebView page = info.findViewById(R.id.webView);
        // With activity checking on, a start that no installed activity can handle throws instead
        // of being queued, which is what leads to the warning dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no dialer app here

        // The page's client is called directly with a tel: link; true means it handled the link
        // itself instead of loading it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:5550100"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(info.isFinishing());
    }

    @Test
    public void categoryWithUrlOpensItsPageWhereBackLeavesFullScreenVideoFirst() {
        MainActivity main = AppDriver.launch();
        // A category that has a URL opens that page instead of a shows list.
        main.navigateToShowsByCategory(new ShowCategory("Events", null, eventsUrl()));
        ShowHelpWebViewActivity web = AppDriver.next(main);
        assertEquals(eventsUrl(), lastUrl(web));

        WebChromeClient chrome = shadowOf((WebView) web.findViewById(R.id.webView)).getWebChromeClient();
        // A one-element array lets the lambda record the call, since a captured local must be
        // effectively final.
        boolean[] hidden = {false};
        // Entering full-screen video hands the client a view and a callback; the callback only
        // records that it was called.
        chrome.onShowCustomView(new View(web), () -> hidden[0] = true);
        assertEquals(View.INVISIBLE, web.findViewById(R.id.nonVideoLayout).getVisibility());

        // The first back press leaves full-screen video: it calls the callback and shows the page
        // layout again, and the activity stays open.
        web.onBackPressed();
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, web.findViewById(R.id.nonVideoLayout).getVisibility());
        assertFalse(web.isFinishing());

        // With no video showing, the back image closes the page.
        web.findViewById(R.id.back_img).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void offlineCategoryPageAndFeedbackShowTheWarningInstead() {
        MainActivity main = AppDriver.launch();
        SettingsActivity settings = openSettings(main);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connection check report offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        main.navigateToShowsByCategory(new ShowCategory("Events", null, eventsUrl()));
        assertWarningInsteadOfScreen(main);
        settings.linear_leave_feedback.performClick();
        assertWarningInsteadOfScreen(settings);
    }

    private static void assertWarningInsteadOfScreen(Activity from) {
        // Nothing may be started: the dialog appears instead of the screen.
        assertNull(shadowOf(from).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(from.getString(R.string.internet_connection_require),
                ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        // OK dismisses the warning without any further navigation.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    private static String lastUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
