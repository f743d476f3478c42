/*
 * Gives the home screen one combined list of a featured playlist, ordered home playlists and show
 * categories. The data comes from repository loads that run on the io scheduler and report back on
 * the main thread. The constructor starts loading through refresh: home info yields playlist ids
 * whose feeds arrive one at a time, while featured shows and categories load alongside. Each
 * arrival is stored in its own LiveData and the combined list is rebuilt, and each playlist
 * arrival also sends every media link to VideoPreLoadingService.
 */
package com.evvarel.android.features.home;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.HomeInfo;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.core.models.MediaWatchHistory;
import com.evvarel.android.core.models.ShowCategory;
import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.home.source.HomeRepository;
import com.evvarel.android.features.shows.source.ShowRepository;
import com.evvarel.android.features.user.UserRepository;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.util.LogUtils;
import com.evvarel.android.util.RxAndroidViewModel;
import com.evvarel.android.widgets.exoPlayer.VideoPreLoadingService;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends RxAndroidViewModel {

    private static final String TAG = LogUtils.makeLogTag(HomeViewModel.class);

    private HomeRepository homeRepository;
    private UserRepository userRepository;
    private ShowRepository showRepository;
    private FeedRepository feedRepository;

    /**
     * These are created lazily by the getters below, and this class only reads them through the
     * getters, so a null field just means it has not been used yet.
     */
    private MutableLiveData<List<Feed>> homePlaylists;
    private MutableLiveData<Feed> featuredPlaylist;
    private MutableLiveData<List<ShowCategory>> showCategories;
    private MutableLiveData<List<Object>> homeScreenFeed;

    private int receivedNum=0;
    /**
     * Rebuilt on every playlist arrival from all media links of all playlists loaded so far.
     */
    public ArrayList<String> videoLinkList;
    /**
     * On each arrival the whole videoLinkList is appended here and not cleared, so 2 links and
     * then 5 links leave 7 entries.
     */
    public ArrayList<String> videoLinkServiceList;
    private int preVideoSize=0;

    /**
     * Shared by both error handlers. An error can trigger refresh only while this is 0, and it is
     * raised after that refresh, so there is at most one retry per view model.
     */
    private int refresh_count=0;
    private MyResponseReceiver receiver;

    /**
     * An inner (non-static) class, so onReceive can write the enclosing view model's receivedNum;
     * a missing extra counts as 0.
     */
    public class MyResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            receivedNum = intent.getIntExtra("serviced_video_num", 0);
        }
    }

    public HomeViewModel(
            Application application,
            HomeRepository homeRepository,
            UserRepository userRepository,
            ShowRepository showRepository,
            FeedRepository feedRepository
    ) {
        super(application);
        this.homeRepository = homeRepository;
        this.userRepository = userRepository;
        this.showRepository = showRepository;
        this.feedRepository = feedRepository;

        videoLinkList = new ArrayList<>();
        videoLinkServiceList = new ArrayList<>();
        // Register for the local broadcast carrying the serviced video count
        IntentFilter intentFilter = new IntentFilter("com.evvarel.android.BROADCAST");
        receiver = new MyResponseReceiver();
        // Registered with MainActivity.shared as the context, so that static must be set before
        // this view model is built; onCleared removes the registration.
        LocalBroadcastManager.getInstance(MainActivity.shared).registerReceiver(receiver, intentFilter);

        // Loading starts as soon as the view model is built, before any observer or navigator is
        // attached; LiveData keeps the latest values for observers that arrive later.
        refresh();
    }

    public MutableLiveData<List<Feed>> getHomePlaylists() {
        if (homePlaylists == null) {
            homePlaylists = new MutableLiveData<>();
        }
        return homePlaylists;
    }

    public MutableLiveData<Feed> getFeaturedPlaylist() {
        if (featuredPlaylist == null) {
            featuredPlaylist = new MutableLiveData<>();
        }
        return featuredPlaylist;
    }

    public MutableLiveData<List<ShowCategory>> getShowCategories() {
        if (showCategories == null) {
            showCategories = new MutableLiveData<>();
        }
        return showCategories;
    }

    public MutableLiveData<List<Object>> getHomeScreenFeed() {
        if (homeScreenFeed == null) {
            homeScreenFeed = new MutableLiveData<>();
        }
        return homeScreenFeed;
    }

    @Override
    protected void onCleared() {
        // Unregistering stops the receiver from holding this view model after it is discarded.
        LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(receiver);
        super.onCleared();
    }

    public LiveData<MediaWatchHistory> getMediaWatchHistory(String mediaId) {
        // Each call wraps a new chain. The repository query starts when the returned LiveData
        // gains an active observer and is cancelled when it has none.
        return LiveDataReactiveStreams.fromPublisher(
                this.userRepository.getMediaWatchHistory(mediaId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        );
    }

    /**
     * Held weakly so this view model never keeps the navigator alive; before setNavigator is
     * called, or after the navigator is collected, navigation calls do nothing.
     */
    private WeakReference<Navigator> navigator = new WeakReference<>(null);

    public void setNavigator(Navigator navigator) {
        this.navigator = new WeakReference<>(navigator);
    }

    public void navigateToFeed(String feedId, int startingPosition) {
        if (navigator.get() != null) {
            navigator.get().navigateToFeed(feedId, startingPosition);
        }
    }

    public void navigateToShowsByCategory(ShowCategory showCategory) {
        Preconditions.checkNotNull(showCategory);
        if (navigator.get() == null) return;

        // A category whose name equals Podcasts, ignoring case, also switches the bottom
        // navigation to item 2 before navigating.
        if(showCategory.getName().equalsIgnoreCase("Podcasts")){
            MainActivity.shared.mBottomNavigationView.setCurrentItem(2);
        }
        navigator.get().navigateToShowsByCategory(showCategory);
    }

    public void refresh() {
        // Drops the loads still running, so an earlier playlist subscription adds nothing to the
        // fresh list. Setting null means updateHomeScreenFeed publishes nothing until a playlist
        // arrives. It also makes addPlaylist start a fresh list instead of appending to the old one.
        compositeDisposable.clear();
        updatePlaylists(null); //Empty playlists

        // The home info result drives loadPlaylists, so playlists start loading only after it
        // arrives.
        loadHomeInfo();// automatically load playlist
        loadFeaturedPlaylist();
        loadShowCategories();
    }

    public void loadFeaturedPlaylist() {
        // observeOn(mainThread) lets the callbacks call setValue, which LiveData allows only on
        // the main thread; subscribeOn(io) moves the repository work off that thread wherever it
        // sits in the chain.
        compositeDisposable.add(
                this.homeRepository.getFeaturedShows()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::updateFeaturedPlaylist, this::handleError)
        );
    }

    public void loadHomeInfo() {
        compositeDisposable.add(
                this.homeRepository.getHomeInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::updateHomeInfo, this::handleError)
        );
    }

    private void updateHomeInfo(HomeInfo homeInfo) {
        Log.e("==updateHomeInfo::","=="+homeInfo.getFeedIds());
        // An absent id list loads no playlists, so the combined list stays unpublished.
        if (homeInfo != null && homeInfo.getFeedIds() != null)
            this.loadPlaylists(homeInfo.getFeedIds());
    }
    private void loadPlaylists(List<String> playlistIds) {
        List<Flowable<Feed>> flowables = new ArrayList<>();
        for (String playlistId : playlistIds) {
            flowables.add(this.feedRepository.getFeed(playlistId));
        }

        // With no ids nothing is subscribed, and the playlists stay null.
        if(!flowables.isEmpty()) {
            compositeDisposable.add(
                    Flowable.concat(flowables)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(this::addPlaylist, this::homehandleError)
            );
        }
    }

    public void loadShowCategories() {
        compositeDisposable.add(
                this.showRepository.getCategories()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::updateShowCategories, this::handleError)
        );
    }

    /**
     * Example: featured F, playlists [A, B] and categories [C1, C2] give [F, A, B, description
     * text, C1, C2]. With categories still null the result is [F, A, B]; with F or the playlists
     * null nothing is published.
     */
    private void updateHomeScreenFeed() {
        List<Object> data = new ArrayList<>();

        Feed featuredPlaylist = this.getFeaturedPlaylist().getValue();
        List<Feed> homePlaylists = this.getHomePlaylists().getValue();

        if (featuredPlaylist != null && homePlaylists != null) {
            // Add all data
            // first the featured playlist
            data.add(featuredPlaylist);
            // then the home playlists
            data.addAll(homePlaylists);
            // then the show categories
            List<ShowCategory> showCategories = this.getShowCategories().getValue();
            if (showCategories != null) {
                // This string marks where the category entries start, so the list mixes Feed,
                // String and ShowCategory items.
                data.add(getApplication().getString(R.string.home_category_description));
                data.addAll(showCategories);
            }

            // now set the data
            getHomeScreenFeed().setValue(data);
        }
    }

    private void addPlaylist(Feed playlist) {
        Log.e("==addPlaylist-0::","=="+playlist);
        // The list held by the LiveData is changed in place and then set again so observers are
        // notified. After refresh it is null, so null plus A gives [A], and then B gives [A, B].
        List<Feed> data = this.getHomePlaylists().getValue();
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(playlist);
        Log.e("==addPlaylist-1::","=="+data);
        // Runs before the list is published, so the preloading service gets links for every
        // playlist so far.
        updateService(data);
        Log.e("==addPlaylist-2::","=="+data);
        updatePlaylists(data);
    }
    private void updatePlaylists(List<Feed> playlists) {
        this.getHomePlaylists().setValue(playlists);
        updateHomeScreenFeed();
    }
    private void updateService(List<Feed> playlists) {
        videoLinkList.clear();
        if(playlists==null) return;
        for (int i=0;i<playlists.size();i++) {
            Feed feed = playlists.get(i);
            List<Media> medias = feed.getPlaylist();
            for (int j=0;j<medias.size();j++){
                videoLinkList.add(medias.get(j).getLink());
            }
        }
        // The links go to VideoPreLoadingService in the VIDEO_LIST extra, with MainActivity.shared
        // as the context.
        Intent msgIntent = new Intent(MainActivity.shared, VideoPreLoadingService.class);
        msgIntent.putStringArrayListExtra("VIDEO_LIST", videoLinkList);
        MainActivity.shared.startService(msgIntent);

        // Playlists with 2 and 3 media give 5 links, so preVideoSize becomes 5.
        preVideoSize = videoLinkList.size();
        for(int i=0;i<videoLinkList.size();i++) {
                videoLinkServiceList.add(videoLinkList.get(i));
        }
    }

    private void updateFeaturedPlaylist(Feed playlist) {
        this.getFeaturedPlaylist().setValue(playlist);
        updateHomeScreenFeed();
    }

    private void updateShowCategories(List<ShowCategory> categories) {
        this.getShowCategories().setValue(categories);
        updateHomeScreenFeed();
    }

    /**
     * Handles failures of home info, featured shows and categories. When the video_playing
     * preference is true the error is dropped. Otherwise the first error while connected reruns
     * refresh, and any later error, or one while offline, is recorded through
     * ZoomerApplication.crashlytics and shown in a warning dialog.
     */
    private void handleError(Throwable throwable) {
        LogUtils.LOGE(TAG,"======Error loading other playlist: " + throwable);
        GeneralUtils.pref = MainActivity.shared.getSharedPreferences("zoomer", Context.MODE_PRIVATE);
        GeneralUtils.editor = GeneralUtils.pref.edit();
        if(!GeneralUtils.pref.getBoolean("video_playing",false)) {
            if (GeneralUtils.isNetworkConnected(MainActivity.shared) && refresh_count == 0) {
                refresh();
                refresh_count++;
            } else {
                ZoomerApplication.crashlytics.recordException(throwable);
                String msg = "Error loading playlist" + "\n\n" + MainActivity.shared.getResources().getString(R.string.internet_connection_require);

                GeneralUtils.openWarningDialog(MainActivity.shared, MainActivity.shared.getResources().getString(R.string.error), msg);
                GeneralUtils.editor.putBoolean("video_playing", false).commit();
            }
        }
    }

    /**
     * Takes the same steps as handleError for playlist loads; because both share refresh_count,
     * one retry covers either path.
     */
    private void homehandleError(Throwable throwable) {
        LogUtils.LOGE(TAG,"======Error loading home playlist: " + throwable);
        GeneralUtils.pref = MainActivity.shared.getSharedPreferences("zoomer", Context.MODE_PRIVATE);
        GeneralUtils.editor = GeneralUtils.pref.edit();
        if(!GeneralUtils.pref.getBoolean("video_playing",false)) {
            if (GeneralUtils.isNetworkConnected(MainActivity.shared) && refresh_count == 0) {
                refresh();
                refresh_count++;
            } else {
                ZoomerApplication.crashlytics.recordException(throwable);
                String msg = "Error loading playlist" + "\n\n" + MainActivity.shared.getResources().getString(R.string.internet_connection_require);

                GeneralUtils.openWarningDialog(MainActivity.shared, MainActivity.shared.getResources().getString(R.string.error), msg);
                GeneralUtils.editor.putBoolean("video_playing", false).commit();
            }
        }
    }

    public interface Navigator {
        void navigateToFeed(String feedId, int startingPosition);

        void navigateToShowsByCategory(ShowCategory category);
    }
}
