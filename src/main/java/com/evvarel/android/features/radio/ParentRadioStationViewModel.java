/*
 * Loads parent radio stations from the repository into LiveData and decides what a tap on a
 * station does. A tap either opens a sibling app by deep link or asks the Navigator to move within
 * this app. The navigator is held weakly so the view model does not keep the activity alive. When
 * destinationStationIndex is zero or more, stations arriving also trigger an automatic navigation
 * one second later. Subscriptions are added to compositeDisposable from RxViewModel.
 */
package com.evvarel.android.features.radio;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.evvarel.android.MainActivity;
import com.evvarel.android.core.models.ParentRadioStation;
import com.evvarel.android.features.radio.source.RadioStationRepository;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.util.RxViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

public class ParentRadioStationViewModel extends RxViewModel {

    private RadioStationRepository repository;
    private MutableLiveData<List<ParentRadioStation>> parentStations;

    /**
     * Starts as an empty reference, so get() returns null until setNavigator is called; every use
     * checks for null.
     */
    WeakReference<Navigator> navigator = new WeakReference<>(null);
    public int destinationStationIndex = -1;

    public interface Navigator {
        void navigateToRadioStation(int index);
    }

    public ParentRadioStationViewModel(RadioStationRepository repository) {
        this.repository = repository;
    }

    public void start() {
        loadParentRadioStations();
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = new WeakReference<>(navigator);
    }

    public MutableLiveData<List<ParentRadioStation>> getParentStations() {
        // Created lazily, and both the fragment and the load callback go through this getter, so
        // they share one instance.
        if(parentStations == null) {
            parentStations = new MutableLiveData<>();
        }
        return parentStations;
    }

    void onParentStationClicked(Context context, int index) {
        // An empty string means stay in this app and navigate there instead.
        String newDeepLinkAppUrl = "";
        // replaceAll treats the pattern as a regex, so the dot matches any character. On a ".zaap"
        // package both taps leave the app: index 0 opens ".newclassicalfm" and index 1 opens
        // ".zoomerradio". On ".newclassicalfm", index 0 stays in the app and index 1 opens
        // ".zoomerradio".
        if (MainActivity.sPackageName.endsWith(".zaap")) {
            if (index == 0) {
                newDeepLinkAppUrl = MainActivity.sPackageName.replaceAll(".zaap", ".newclassicalfm");
            } else {
                newDeepLinkAppUrl = MainActivity.sPackageName.replaceAll(".zaap", ".zoomerradio");
            }
        } else if (MainActivity.sPackageName.endsWith(".newclassicalfm") && index == 1) {
            newDeepLinkAppUrl = MainActivity.sPackageName.replaceAll(".newclassicalfm", ".zoomerradio");
        } else if (MainActivity.sPackageName.endsWith(".zoomerradio") && index == 1) {
            newDeepLinkAppUrl = MainActivity.sPackageName.replaceAll(".zoomerradio", ".newclassicalfm");
        }
        if (!newDeepLinkAppUrl.isEmpty()) {
            GeneralUtils.openDeepLinkApp(context, newDeepLinkAppUrl, "", "");
        } else {
            List<ParentRadioStation> parentRadioStations = getParentStations().getValue();
            // Bounds are checked against the loaded list, so an index tapped before loading, or
            // out of range, does nothing.
            if(parentRadioStations != null && index >= 0 && index < parentRadioStations.size()) {
                if (navigator.get() != null) {
                    this.navigator.get().navigateToRadioStation(index);
                }
            }
        }
    }

    private void loadParentRadioStations() {
        // The repository runs on the io scheduler and results arrive on the main thread, where
        // LiveData.setValue must be called.
        Disposable disposable = repository.getParentRadioStations().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(parentRadioStations -> {
            getParentStations().setValue(parentRadioStations);
            // destinationStationIndex is read when the stations arrive, not when start() runs, so
            // the fragment's copy only needs to land first.
            if(this.destinationStationIndex >= 0) {
                List<ParentRadioStation> stations = getParentStations().getValue();
                if(stations != null && this.destinationStationIndex >= 0 && this.destinationStationIndex < stations.size()) {
                    if (navigator.get() != null) {
                        // A Handler made without arguments uses the current thread's looper, which
                        // is the main one here; the navigation runs 1000 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Read again: the activity may be gone by the time this runs.
                                Navigator current = ParentRadioStationViewModel.this.navigator.get();
                                if (current != null) {
                                    current.navigateToRadioStation(ParentRadioStationViewModel.this.destinationStationIndex);
                                }
                            }
                        }, 1000);
                    }
                }
            }
        }, throwable -> {});
        compositeDisposable.add(disposable);
    }
}
