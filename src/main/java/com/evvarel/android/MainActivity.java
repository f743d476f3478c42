/*
 * Hosts one fragment container (R.id.container) and a bottom navigation bar, and swaps root and
 * detail screens there in answer to tab taps and to navigator callbacks from the feature screens.
 * The package name suffix steers behaviour: under ".zaap" the home tab opens in-app, while any
 * other package opens the radio station screen for its radio tab and hands the home tab to a
 * sibling ".zaap" package. Player objects and their playing flags sit in public fields that other
 * code reaches through the static shared reference, and this activity pauses the players on tab
 * changes, back navigation and the end of picture-in-picture. Launch extras read in onCreate are
 * acted on in launchApp, and isFlag with curSelectedId lets onResume put the tab back after a
 * hand-off.
 */
package com.evvarel.android;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.evvarel.android.androidyoutubeplayer.core.player.YouTubePlayer;
import com.evvarel.android.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.core.models.ShowCategory;
import com.evvarel.android.features.channels.ChannelCollectionFragment;
import com.evvarel.android.features.feed.ChannelPlayerFragment;
import com.evvarel.android.features.feed.FeedPlayerFragment;
import com.evvarel.android.features.feed.FeedPlayerViewModel;
import com.evvarel.android.features.home.HomeFragment;
import com.evvarel.android.features.home.HomeViewModel;
import com.evvarel.android.features.media.MediaDetailsFragment;
import com.evvarel.android.features.media.MediaDetailsViewModel;
import com.evvarel.android.features.radio.ParentRadioFragment;
import com.evvarel.android.features.radio.ParentRadioStationViewModel;
import com.evvarel.android.features.radio.RadioFragment;
import com.evvarel.android.features.shows.ShowCategoryCollectionFragment;
import com.evvarel.android.features.shows.ShowCollectionFragment;
import com.evvarel.android.features.shows.ShowDetailsFragment;
import com.evvarel.android.settings.SettingsActivity;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.fragments.ShowHelpWebViewActivity;

import dagger.android.support.DaggerAppCompatActivity;

public class MainActivity extends DaggerAppCompatActivity implements ParentRadioStationViewModel.Navigator, FeedPlayerViewModel.Navigator, MediaDetailsViewModel.Navigator, ChannelCollectionFragment.Navigator, ShowCategoryCollectionFragment.Navigator, ShowCollectionFragment.Navigator, ShowDetailsFragment.Navigator, HomeViewModel.Navigator, RadioFragment.Navigator {

    /**
     * Empty until onCreate stores the application package name; every suffix check in this class
     * reads it.
     */
    public static String sPackageName = "";
    /**
     * Set to the newest instance in onCreate and never cleared in this class.
     */
    public static MainActivity shared;
    /**
     * Assigned outside this class, so it stays null until a player screen sets it; every use here
     * checks for null first.
     */
    public SimpleExoPlayer mExoPlayer;
    public YouTubePlayer mYouTubePlayer;
    public YouTubePlayerTracker tracker;
    public String youtube_video_id = "";
    /**
     * Pausing in stopAllMedia and on leaving picture-in-picture happens only while this is true,
     * and both clear it.
     */
    public boolean isYoutubePlay = false;
    /**
     * Set when leaving picture-in-picture paused a playing YouTube video.
     */
    public boolean isYoutubePlayPIP = false;
    public boolean isScreenOff = false;
    public long youtubePausedTime = 0;
    public int tappedIndex = 0;
    /**
     * Gates the ExoPlayer pause in stopAllMedia; stopExoplayerMedia ignores it and checks
     * isPlaying instead.
     */
    public boolean isAudioPlay = false;
    public boolean isInfoWeb = false;
    /**
     * Set when leaving picture-in-picture paused a playing ExoPlayer.
     */
    public boolean isPlayerPIP = false;
    public String media_type = "";
    public BottomNavigationViewEx mBottomNavigationView;
    /**
     * Item index that onResume restores after a hand-off: 1 after the radio tab, 2 after podcasts,
     * and left unchanged by the home tab.
     */
    private int curSelectedId = 1;
    private String flag_data;
    private Uri launchUri;
    /**
     * Static, so every instance shares it; set by the radio and home tabs outside ".zaap" and
     * cleared by onResume once the tab is restored.
     */
    private static boolean isFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features can't be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        checkExpiryIfBinaryPreview();
        sPackageName = getApplicationContext().getPackageName();
        shared = MainActivity.this;
        setContentView(R.layout.activity_main);
        // mBottomNavigationView is still null here, so this call only hides the action bar.
        hideNavigationBars();

        GeneralUtils.pref = shared.getSharedPreferences("zoomer", Context.MODE_PRIVATE);
        GeneralUtils.editor = GeneralUtils.pref.edit();
        // Resets the shared "video_playing" preference at each creation; commit writes it
        // synchronously.
        GeneralUtils.editor.putBoolean("video_playing", false).commit();

        if (getIntent() != null) {
            String launchUrl = getIntent().getStringExtra("launchUri");
            flag_data = getIntent().getStringExtra("flag_data");
            // An empty "launchUri" extra counts as absent, leaving launchUri null so launchApp
            // skips its deep-link branch.
            if (launchUrl != null && !launchUrl.equals(""))
                launchUri = Uri.parse(launchUrl);
        }

        mBottomNavigationView = findViewById(R.id.bottom_navigation);
        mBottomNavigationView.enableItemShiftingMode(false);
        mBottomNavigationView.enableShiftingMode(false);
        // Each selection pauses ExoPlayer and pops the whole back stack, so the tab's screen
        // always replaces a bare root.
        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            stopExoplayerMedia();
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            switch (item.getItemId()) {
                case R.id.action_radio:
                    // Under ".zaap" the parent station list opens with index -1; elsewhere station
                    // 0 opens and isFlag is set for onResume.
                    if (sPackageName.endsWith(".zaap")) {
                        navigateToParentRadioStations(-1);
                    } else {
                        navigateToRadioStation(0);
                        isFlag = true;
                    }
                    curSelectedId = 1;
                    break;
                case R.id.action_home:
                    if (sPackageName.endsWith(".zaap")) {
                        navigateToHome();
                    } else {
                        // Open the sibling ".zaap" app for the home tab
                        int index = sPackageName.lastIndexOf(".");
                        // For a package "a.b.zoomerradio", lastIndexOf finds the final dot and the
                        // target becomes "a.b.zaap"; curSelectedId stays as it was so onResume can
                        // go back to the earlier tab.
                        GeneralUtils.openDeepLinkApp(MainActivity.this, sPackageName.substring(0, index) + ".zaap", "", "");
                        isFlag = true;
                    }
                    break;
                case R.id.action_podcasts:
                    // Unlike the other tabs, podcasts pauses the YouTube player as well as
                    // ExoPlayer before switching.
                    stopAllMedia();
                    navigateToPodcasts();
                    curSelectedId = 2;
                    break;
            }
            // Returning true lets the bar show the tapped item as selected.
            return true;
        });

        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // The up arrow appears only while at least one back stack entry exists, so root
            // screens have none.
            boolean shouldShowUpButton = getSupportFragmentManager().getBackStackEntryCount() > 0;
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(shouldShowUpButton);
            }
        });

        // Called last, once the bar is found and launchUri and flag_data are read, because it uses
        // all three.
        launchApp();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentOrientation = newConfig.orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    /**
     * Pauses only the players whose flag says they are playing, and clears those flags.
     */
    private void stopAllMedia() {
        if (isYoutubePlay && mYouTubePlayer != null) {
            mYouTubePlayer.pause();
            isYoutubePlay = false;
        }
        if (isAudioPlay && mExoPlayer != null) {
            isAudioPlay = false;
            mExoPlayer.setPlayWhenReady(false);
        }
    }

    public void stopExoplayerMedia() {
        if (mExoPlayer != null && mExoPlayer.isPlaying()) {
            // setPlayWhenReady(false) pauses without releasing, so the player keeps its position.
            mExoPlayer.setPlayWhenReady(false);
        }
    }

    private void launchApp() {
        if (sPackageName.endsWith(".zaap")) {
            mBottomNavigationView.setCurrentItem(0);
        } else {
            // Selects item 0 under ".zaap" and item 1 for any other package.
            mBottomNavigationView.setCurrentItem(1);
        }
        if (launchUri != null) {
            if (launchUri.toString().endsWith(".zaap")) {
                // Example: a launchUri ending in ".zaap" with flag_data "MUSIC" opens music, as
                // the match ignores case; a null flag opens home; a launchUri without that ending
                // opens radio station 0.
                if (flag_data != null && flag_data.equalsIgnoreCase("music")) {
                    navigateToMusic();
                } else {
                    navigateToHome();
                }
            } else {
                navigateToRadioStation(0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only after a hand-off that set isFlag, in a session started with launchUri or on return
        // from the home tab's hand-off, which left that tab selected. Otherwise the current tab stays.
        if (isFlag && (launchUri != null || mBottomNavigationView.getSelectedItemId() == R.id.action_home)) {
            mBottomNavigationView.setCurrentItem(curSelectedId);
            isFlag = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_toolbar_nav, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                // Settings goes through navigateToUrl's "settings" branch, which ignores the url
                // and needs no network.
                navigateToUrl("", "settings");
                return true;

            case android.R.id.home:
                // The up arrow shown by the back stack listener arrives here and is routed through
                // onBackPressed so ExoPlayer pauses before the pop.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Pauses playback before the fragment manager pops the current screen.
        stopExoplayerMedia();
        super.onBackPressed();
    }

    public void showNavigationBars() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
        // The null checks let these helpers run before onCreate has found the bar.
        if (mBottomNavigationView != null) {
            mBottomNavigationView.setVisibility(View.VISIBLE);
        }
    }

    public void hideNavigationBars() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        if (mBottomNavigationView != null) {
            mBottomNavigationView.setVisibility(View.GONE);
        }
    }

    public void showBottomNavigationView() {
        if (mBottomNavigationView != null) {
            mBottomNavigationView.setVisibility(View.VISIBLE);
        }
    }

    public void hideBottomNavigationView() {
        if (mBottomNavigationView != null) {
            mBottomNavigationView.setVisibility(View.GONE);
        }
    }

    public void navigateToHome() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces the root with no back stack entry; the "home_fragment" tag lets the fragment be
        // found later by tag.
        transaction.replace(R.id.container, new HomeFragment(), "home_fragment").commit();
    }

    public void navigateToTv() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Opens the channel whose id Constants.DefaultTvChannelId holds, as a root screen with no
        // back stack entry.
        transaction.replace(R.id.container, ChannelPlayerFragment.newInstance(Constants.DefaultTvChannelId)).commit();
    }

    @Override
    public void navigateToChannel(Long uid) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Named "feed", so a later inclusive pop of "feed" in navigateToFeed or navigateToPodcast
        // removes this channel screen too.
        transaction.replace(R.id.container, ChannelPlayerFragment.newInstance(uid)).addToBackStack("feed").commit();
    }

    public void navigateToChannels() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new ChannelCollectionFragment()).commit();
    }

    public void navigateToShows() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new ShowCategoryCollectionFragment()).commit();
    }

    public void navigateToParentRadioStations(int destinationStationIndex) {
        ParentRadioFragment fragment = new ParentRadioFragment();
        fragment.destinationStationIndex = destinationStationIndex;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment).commit();
    }

    @Override
    public void navigateToMediaDetails(Media media, int position) {
        stopExoplayerMedia();
        // Drops any earlier "details" entry and everything above it first, so details screens
        // never pile up: from feed, details A then details B, back returns to the feed.
        getSupportFragmentManager().popBackStack("details", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        MediaDetailsFragment mediaDetailsFragment = MediaDetailsFragment.newInstance(media.getFeedId(), media.getId(), position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.container, mediaDetailsFragment).addToBackStack("details").commit();
    }

    @Override
    public void navigateToShowsByCategory(ShowCategory showCategory) {
        // A category with a URL opens as a web page through navigateToUrl; otherwise its shows
        // list replaces the root by category name.
        if (showCategory.getUrl() != null) {
            navigateToUrl(showCategory.getUrl(), "category");
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, ShowCollectionFragment.newInstance(showCategory.getName())).commit();
        }
    }

    @Override
    public void navigateToShow(Long uid) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Added with no name, so back removes it, but no named pop in this class targets it.
        transaction.replace(R.id.container, ShowDetailsFragment.newInstance(uid)).addToBackStack(null).commit();
    }

    @Override
    public void navigateToPodcasts() {
        // Routes a category named "Podcasts" through navigateToShowsByCategory, which picks web
        // page or list by its URL.
        navigateToShowsByCategory(new ShowCategory("Podcasts", null, null));
    }

    @Override
    public void navigateToPodcast(Long uid) {
        // Feed turns the podcast id into a feed id; the player opens at index 0.
        String id = Feed.Companion.getFeedIdFromPodcastId(uid);
        getSupportFragmentManager().popBackStack("feed", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.container, FeedPlayerFragment.newInstance(id, 0)).addToBackStack("feed").commit();
    }

    @Override
    public void navigateToMusic() {
        navigateToShowsByCategory(new ShowCategory("Music", null, null));
    }

    @Override
    public void navigateToFeed(String id) {
        // Pops earlier feed entries first, so at most one "feed" screen sits on the back stack.
        getSupportFragmentManager().popBackStack("feed", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.container, FeedPlayerFragment.newInstance(id)).addToBackStack("feed").commit();
    }

    @Override
    public void navigateToFeed(String feedId, int tappedIndex) {
        // Same pop-then-add as the single-argument form, but the player starts at tappedIndex.
        getSupportFragmentManager().popBackStack("feed", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.container, FeedPlayerFragment.newInstance(feedId, tappedIndex)).addToBackStack("feed").commit();
    }

    @Override
    public void navigateToChannel(Long channelId, int tappedIndex) {
    }

    @Override
    public void navigateToRadioStation(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Replaces the root without a back stack entry, like the tab screens.
        transaction.replace(R.id.container, RadioFragment.newInstance(index)).commit();
    }

    public void navigateToUrl(String url, String flag) {
        Intent intent;
        if (flag.equals("settings")) {
            intent = new Intent(MainActivity.this, SettingsActivity.class);
        } else {
            // Every flag except "settings" needs a connection; offline it shows a warning dialog
            // and returns without starting anything.
            if (GeneralUtils.isNetworkConnected(MainActivity.this)) {
                intent = new Intent(MainActivity.this, ShowHelpWebViewActivity.class);
                intent.putExtra("web_url", url);
                intent.putExtra("web_flag", flag);
            } else {
                GeneralUtils.openWarningDialog(MainActivity.this, getResources().getString(R.string.error), getResources().getString(R.string.internet_connection_require));
                return;
            }
        }
        startActivity(intent);
        // Must follow startActivity to apply the slide animation to that launch.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back key sends the app to the home screen instead of closing it
            goToHome();
            return true;
        } else return super.onKeyDown(keyCode, event);
    }

    /**
     * ACTION_MAIN with CATEGORY_HOME starts the launcher's home screen, leaving this activity
     * alive in its task.
     */
    private void goToHome() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Only leaving picture-in-picture pauses playback; the *PIP flags record which player was
        // stopped then, and entering changes nothing.
        if (!isInPictureInPictureMode) {
            if (mYouTubePlayer != null && isYoutubePlay) {
                mYouTubePlayer.pause();
                isYoutubePlay = false;
                isYoutubePlayPIP = true;
            }
            if (mExoPlayer != null && mExoPlayer.isPlaying()) {
                mExoPlayer.setPlayWhenReady(false);
                isPlayerPIP = true;
            }
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    private void checkExpiryIfBinaryPreview() {
    }
}
