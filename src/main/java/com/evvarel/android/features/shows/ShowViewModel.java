/*
 * Holds the show list and the single active show as LiveData for fragments, loading each through
 * ShowRepository on an IO thread and delivering results on the main thread. setActiveCategory and
 * setActiveShow first clear the matching LiveData to null, then start a load whose subscription
 * goes into the inherited compositeDisposable. A successful load writes the result back; a failure
 * logs the error, records the exception and opens a warning dialog on MainActivity.shared.
 * Navigation calls are forwarded to whichever navigators were last registered, which are held
 * weakly so the view model keeps no strong reference to them.
 */
package com.evvarel.android.features.shows;

import androidx.lifecycle.MutableLiveData;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.Show;
import com.evvarel.android.features.shows.source.ShowRepository;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.util.LogUtils;
import com.evvarel.android.util.RxViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShowViewModel extends RxViewModel {

    private static final String TAG = LogUtils.makeLogTag(ShowViewModel.class);

    private MutableLiveData<List<Show>> shows;

    private MutableLiveData<Show> show;

    private ShowRepository repository;

    /**
     * Start as empty references so the navigate methods can call get() without checking the
     * reference itself; each navigate call does nothing until the matching setNavigator has run.
     */
    private WeakReference<ShowCollectionFragment.Navigator> showNavigator = new WeakReference(null);
    private WeakReference<ShowDetailsFragment.Navigator> seasonNavigator = new WeakReference(null);

    /**
     * Remembers the last value passed to setActiveCategory, where null means all shows.
     */
    public String category_type = "";

    public ShowViewModel(ShowRepository repository) {
        this.repository = repository;
    }

    /**
     * Lazy creation means observers and updates share one instance for the life of this view
     * model, because the field is never reassigned once set.
     */
    public MutableLiveData<List<Show>> getShows() {
        if (shows == null) {
            this.shows = new MutableLiveData<>();
        }
        return shows;
    }

    public MutableLiveData<Show> getActiveShow() {
        if (show == null) {
            this.show = new MutableLiveData<>();
        }
        return show;
    }

    public void setActiveCategory(String category_type) {
        // Clearing first lets observers drop the previous list while the new one loads.
        this.getShows().setValue(null);

        this.category_type = category_type;
        // Null selects the unfiltered repository query; any non-null value is passed to
        // getShowsByCategory.
        if (category_type == null) {
            loadShows();
        } else {
            loadShowsByCategory(category_type);
        }
    }

    public void setActiveShow(Long showId) {
        this.getActiveShow().setValue(null);

        loadShow(showId);
    }

    public void setNavigator(ShowCollectionFragment.Navigator navigator) {
        this.showNavigator = new WeakReference(navigator);
    }

    public void setNavigator(ShowDetailsFragment.Navigator navigator) {
        this.seasonNavigator = new WeakReference(navigator);
    }

    public void navigateToShow(Long showId) {
        if (this.showNavigator.get() != null) {
            this.showNavigator.get().navigateToShow(showId);
        }
    }

    public void navigateToPodcast(Long podcastId) {
        if (this.showNavigator.get() != null) {
            this.showNavigator.get().navigateToPodcast(podcastId);
        }
    }

    public void navigateToSeason(String feed) {
        if (this.seasonNavigator.get() != null) {
            this.seasonNavigator.get().navigateToFeed(feed);
        }
    }

    private void loadShowsByCategory(String type) {
        // Repository work subscribes on Schedulers.io() and results are observed on the Android
        // main thread, because LiveData.setValue must be called on the main thread.
        Disposable disposable = repository.getShowsByCategory(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateShows, this::handleError);

        // Keeping the subscription in compositeDisposable lets it be disposed together with the
        // view model's other subscriptions.
        compositeDisposable.add(disposable);
    }

    private void loadShows() {
        Disposable disposable = repository.getShows()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateShows, this::handleError);

        compositeDisposable.add(disposable);
    }

    private void loadShow(Long showId) {
        Disposable disposable = repository.getShow(showId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateActiveShow, this::handleError);

        compositeDisposable.add(disposable);
    }

    private void updateShows(List<Show> shows) {
        getShows().setValue(shows);
    }

    private void updateActiveShow(Show show) {
        getActiveShow().setValue(show);
    }

    /**
     * All three loads share this handler, so a failed single-show load also shows the "Error
     * loading shows" message.
     */
    private void handleError(Throwable e) {
        LogUtils.LOGE(TAG, "=========Error loading shows: " + e.getMessage());
        ZoomerApplication.crashlytics.recordException(e);

        String message = "Error loading shows" + "\n\n" + MainActivity.shared.getResources().getString(R.string.internet_connection_require);
        GeneralUtils.openWarningDialog(MainActivity.shared, MainActivity.shared.getResources().getString(R.string.error), message);
    }
}
