/*
 * Subclasses of this base AndroidViewModel add their Rx subscriptions to a shared
 * CompositeDisposable, and all of them end when the ViewModel is cleared.
 */
package com.evvarel.android.util;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * An AndroidViewModel that disposes its subscriptions when it is cleared.
 */
public class RxAndroidViewModel extends AndroidViewModel {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public RxAndroidViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        // A disposed composite also disposes anything added afterwards.
        compositeDisposable.dispose();
        super.onCleared();
    }
}
