/*
 * Loads show categories from the repository and publishes them through LiveData for the fragment.
 * Navigation requests are passed to a weakly held Navigator, so the view model does not keep the
 * activity alive. Loading starts in the constructor. Load errors are logged, recorded with
 * Crashlytics and shown in a warning dialog.
 */
package com.evvarel.android.features.shows;

import androidx.lifecycle.MutableLiveData;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.ShowCategory;
import com.evvarel.android.features.shows.source.ShowRepository;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.util.LogUtils;
import com.evvarel.android.util.RxViewModel;

import dagger.internal.Preconditions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShowCategoryViewModel extends RxViewModel {

    private static final String TAG = LogUtils.makeLogTag(ShowCategoryViewModel.class);

    private ShowRepository repository;
    private MutableLiveData<List<ShowCategory>> categories;
    /**
     * Starts as an empty reference, so taps before setNavigator are ignored instead of throwing.
     */
    private WeakReference<ShowCategoryCollectionFragment.Navigator> navigator = new WeakReference<>(null);

    public ShowCategoryViewModel(ShowRepository repo) {
        this.repository = repo;
        // The request starts as soon as the view model exists, and its result is held in the
        // LiveData until someone observes it.
        loadCategories();
    }

    public MutableLiveData<List<ShowCategory>> getCategories() {
        // Created lazily, so a result that arrives before the fragment asks for the LiveData still
        // has somewhere to go.
        if (categories == null) {
            categories = new MutableLiveData<>();
        }
        return categories;
    }

    public void setNavigator(ShowCategoryCollectionFragment.Navigator navigator) {
        this.navigator = new WeakReference<>(navigator);
    }

    public void navigateToShowsByCategory(ShowCategory category) {
        Preconditions.checkNotNull(category);
        // The navigator may have been garbage-collected or never set, and in either case the tap
        // is dropped.
        if (navigator.get() == null) {
            return;
        }
        navigator.get().navigateToShowsByCategory(category);
    }

    // Private
    // =======

    private void loadCategories() {
        Disposable disposable = repository.getCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateCategories, this::handleError);
        // The subscription is added to the compositeDisposable inherited from RxViewModel.
        compositeDisposable.add(disposable);
    }

    private void updateCategories(List<ShowCategory> items) {
        getCategories().setValue(items);
    }

    private void handleError(Throwable t) {
        LogUtils.LOGE(TAG, "==========Error loading categories: " + t.getMessage());
        ZoomerApplication.crashlytics.recordException(t);
        // The dialog uses the shared MainActivity instance for both its resources and its context.
        String message = "Error loading categories" + "\n\n" + MainActivity.shared.getResources().getString(R.string.internet_connection_require);
        GeneralUtils.openWarningDialog(MainActivity.shared, MainActivity.shared.getResources().getString(R.string.error), message);
    }
}
