/*
 * Holds the radio screen's state as lazily created LiveData: the child stations of one parent
 * station, the current station, and the player's state and errors. start loads the parent at a
 * position on an IO thread, then on the main thread publishes its stations and selects the first.
 * As a Player.EventListener it turns ExoPlayer state changes into PlaybackState values and passes
 * errors on. Navigation goes through a weakly held Navigator, so those calls do nothing once it
 * has been collected.
 */
package com.evvarel.android.features.radio;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.evvarel.android.MainActivity;
import com.evvarel.android.core.models.RadioStation;
import com.evvarel.android.features.radio.source.RadioStationRepository;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.util.RxViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RadioStationViewModel extends RxViewModel implements Player.EventListener {

    private RadioStationRepository repository;

    private MutableLiveData<ArrayList<RadioStation>> availableStations;
    private MutableLiveData<RadioStation> currentStation;

    private MutableLiveData<PlaybackState> playbackState;
    private MutableLiveData<ExoPlaybackException> playbackError;

    /**
     * Starts as an empty reference, so get() returns null until setNavigator is called.
     */
    private WeakReference<RadioFragment.Navigator> radioNavigator = new WeakReference<>(null);

    public RadioStationViewModel(RadioStationRepository repository) {
        this.repository = repository;
    }

    public void start(int parentStationPosition) {
        loadParentRadioStation(parentStationPosition);
    }

    public enum PlaybackState {
        Idle,
        Buffering,
        Ready,
        Playing,
        Ended
    }

    public void setNavigator(RadioFragment.Navigator navigator) {
        radioNavigator = new WeakReference<>(navigator);
    }

    /**
     * A missing list or an out-of-range index leaves the current station unchanged; for example,
     * position 3 with three stations changes nothing.
     */
    public void setStation(int stationPosition) {
        List<RadioStation> stations = getAvailableStations().getValue();
        if(stations != null && stationPosition >= 0 && stationPosition < stations.size()) {
            getCurrentStation().setValue(stations.get(stationPosition));
        }
    }

    /**
     * Each getter creates its LiveData on first use, so callers never receive null.
     */
    public MutableLiveData<RadioStation> getCurrentStation() {
        if(currentStation == null) currentStation = new MutableLiveData<>();
        return currentStation;
    }

    public MutableLiveData<ArrayList<RadioStation>> getAvailableStations() {
        if(availableStations == null) availableStations = new MutableLiveData<>();
        return availableStations;
    }

    public MutableLiveData<PlaybackState> getPlaybackState() {
        if(playbackState == null) playbackState = new MutableLiveData<>();
        return playbackState;
    }

    public MutableLiveData<ExoPlaybackException> getPlaybackError() {
        if(playbackError == null) playbackError = new MutableLiveData<>();
        return playbackError;
    }

    /**
     * A position past the end of the parent list makes get throw inside the stream. Like any load
     * error it reaches the empty handler, and the current station stays unset. observeOn the main
     * thread is required because setValue must be called there.
     */
    private void loadParentRadioStation(int stationPosition) {
        Disposable d = repository.getParentRadioStations()
                .map(stations -> stations.get(stationPosition))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((parentRadioStation) -> {
                    getAvailableStations().setValue(parentRadioStation.getStations());
                    // With an empty child list, index 0 is out of range and the current station
                    // stays as it was.
                    setStation(0);
                }, throwable -> {
                    // Load errors are ignored
                });
        // Kept in compositeDisposable together with the model's other subscriptions.
        compositeDisposable.add(d);
    }

    /**
     * Opens the related app by swapping the package suffix for ".zaap", so "com.x.zoomerradio"
     * becomes "com.x.zaap", with deep-link text "music". This only happens while a navigator is
     * still attached.
     */
    public void navigateToConcert(Long concertId) {
        if(radioNavigator.get() != null) {
            String packages = "";
            String deepLinkURL = "";
            String deepLinkText = "music";

            if(MainActivity.sPackageName.endsWith(".newclassicalfm")) {
                // open zaap app
                packages = MainActivity.sPackageName.replaceAll(".newclassicalfm", ".zaap");
            } else if(MainActivity.sPackageName.endsWith(".zoomerradio")) {
                // open zaap app
                packages = MainActivity.sPackageName.replaceAll(".zoomerradio", ".zaap");
            }

            GeneralUtils.openDeepLinkApp(MainActivity.shared, packages,  deepLinkURL, deepLinkText);
        }
    }

    public void navigateToPodcasts() {
        if(radioNavigator.get() != null) {
            radioNavigator.get().navigateToPodcasts();
        }
    }


    @Override
    public void onLoadingChanged(boolean isLoading) {} // ignore

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        PlaybackState state;
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                state = PlaybackState.Buffering;
                break;
            case Player.STATE_READY:
                // READY splits on playWhenReady: true gives Playing and false gives Ready. IDLE
                // and any unknown code fall through to Idle.
                state = playWhenReady ? PlaybackState.Playing : PlaybackState.Ready;
                break;
            case Player.STATE_ENDED:
                state = PlaybackState.Ended;
                break;
            case Player.STATE_IDLE:
            default:
                state = PlaybackState.Idle;
        }
        getPlaybackState().setValue(state);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Each new error replaces the previous value.
        getPlaybackError().setValue(error);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    @Override
    public void onSeekProcessed() {}

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {}

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}
}
