/*
 * Fetches radio stations from the API manager and reshapes the response into RxJava streams. Both
 * list reads issue the same parent-stations request and convert the response into parent stations.
 * One read returns that list, and the other flattens it into the supported child stations.
 */
package com.evvarel.android.features.radio.source;

import com.evvarel.android.Constants;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.core.models.ParentRadioStation;
import com.evvarel.android.core.models.RadioStation;
import com.evvarel.android.core.models.RadioStationResponse;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RadioStationRemoteDataSource implements RadioStationDataSource {

    private ZoomerApiManager apiManager;

    @Inject
    public RadioStationRemoteDataSource(ZoomerApiManager apiManager) {
        // Fails fast at construction when no API manager is supplied.
        this.apiManager = Preconditions.checkNotNull(apiManager);
    }

    @Override
    public Flowable<List<ParentRadioStation>> getParentRadioStations() {
        // The API call is converted with a no-argument toFlowable, so the stream emits at most one
        // list and then completes.
        return apiManager.getParentRadioStations()
                .toFlowable()
                .map(RadioStationResponse::toParentRadioStationList);
    }

    @Override
    public Flowable<List<RadioStation>> getRadioStations() {
        // concatMap keeps parents and their children in order. Stations with null ids are dropped,
        // only ClassicalFmId and ZoomerRadioId are kept, and toList regathers the survivors.
        // Example: parents A{1,2} and B{3}, where only 3 matches a constant, give [3]. If nothing
        // matches, an empty list is still emitted.
        return apiManager.getParentRadioStations()
                .toFlowable()
                .map(RadioStationResponse::toParentRadioStationList)
                .concatMap(Flowable::fromIterable) // split to list of parent stations
                .map(ParentRadioStation::getStations)
                .concatMap(Flowable::fromIterable) // split child station list
                .filter(radioStation -> radioStation.getId() != null) // ignore stations w/o ids
                .filter(radioStation -> Constants.ClassicalFmId.equals(radioStation.getId()) || Constants.ZoomerRadioId.equals(radioStation.getId())) // keep only the supported radio stations
                .toList()
                .toFlowable();
    }

    @Override
    public Flowable<RadioStation> getRadioStation(Long id) {
        // not implemented
        throw new UnsupportedOperationException();
    }

    @Override
    public void saveRadioStation(RadioStation station) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Flowable<RadioStation> getFeaturedRadioStation(Long currentStationId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void refreshRadioStations() {
        throw new UnsupportedOperationException();
    }
}
