/*
 * Wraps the remote source with two in-memory caches: stations keyed by id and a list of parent
 * stations. A read is served from cache when that cache is non-empty and the dirty flag is clear.
 * Otherwise it calls the remote source and fills the cache in doOnNext as results arrive.
 * refreshRadioStations only marks the caches dirty, and the next remote emission of either kind
 * clears the flag.
 */
package com.evvarel.android.features.radio.source;

import com.evvarel.android.core.data.remote.Remote;
import com.evvarel.android.core.models.ParentRadioStation;
import com.evvarel.android.core.models.RadioStation;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RadioStationRepository implements RadioStationDataSource {

    private RadioStationDataSource mRadioRemoteDataSource;

    private HashMap<Long, RadioStation> mCachedStations;
    private ArrayList<ParentRadioStation> mCachedParentStations;

    /**
     * One flag covers both caches, so a remote parent-list fetch alone also makes the station map
     * count as fresh again.
     */
    private boolean mCacheIsDirty = false;

    @Inject
    RadioStationRepository(@Remote RadioStationDataSource radioRemoteDataSource) {
        mRadioRemoteDataSource = Preconditions.checkNotNull(radioRemoteDataSource);
        mCachedStations = new HashMap<>();
        mCachedParentStations = new ArrayList<>();
    }

    @Override
    public Flowable<List<ParentRadioStation>> getParentRadioStations() {
        if (!mCacheIsDirty && !mCachedParentStations.isEmpty()) {
            return Flowable.just(mCachedParentStations);
        } else {
            return getAndSaveRemoteParentStations();
        }
    }

    @Override
    public Flowable<List<RadioStation>> getRadioStations() {
        if (!mCacheIsDirty && !mCachedStations.isEmpty()) {
            // The map values are copied into a new list, so callers never hold the cache itself.
            // The order follows HashMap iteration.
            return Flowable.just(new ArrayList<>(mCachedStations.values()));
        } else {
            return getAndSaveRemoteStations();
        }
    }

    @Override
    public Flowable<RadioStation> getRadioStation(Long id) {
        Preconditions.checkNotNull(id);
        RadioStation cachedStation = mCachedStations.get(id);
        if (!mCacheIsDirty && cachedStation != null) {
            return Flowable.just(cachedStation);
        } else {
            // On a miss or a dirty cache, all stations are refetched and cached, and only the
            // matching one is emitted. If no id matches, the stream completes without emitting.
            return getAndSaveRemoteStations()
                    .flatMap(Flowable::fromIterable)
                    .filter(station -> id.equals(station.getId()));
        }
    }

    @Override
    public void saveRadioStation(RadioStation station) {
        Preconditions.checkNotNull(station);
        mCachedStations.put(station.getId(), station);
    }

    @Override
    public Flowable<RadioStation> getFeaturedRadioStation(Long hideStationId) {
        Preconditions.checkNotNull(hideStationId);
        // getRadioStations may answer from cache. The stream emits the first station whose id
        // differs from hideStationId and fails with NoSuchElementException when none does, for
        // example when only station 5 is cached and 5 is hidden.
        return getRadioStations()
                .flatMap(Flowable::fromIterable)
                .filter(station -> !hideStationId.equals(station.getId()))
                .firstOrError()
                .toFlowable();
    }

    @Override
    public void refreshRadioStations() {
        mCacheIsDirty = true;
    }

    private Flowable<List<RadioStation>> getAndSaveRemoteStations() {
        return mRadioRemoteDataSource.getRadioStations()
                .doOnNext(stations -> {
                    // Save the remote list to the local cache.
                    for (RadioStation station : stations) {
                        // Entries are stored by id, so a repeated id overwrites the earlier
                        // station.
                        saveRadioStation(station);
                    }
                    // reset cache flag
                    mCacheIsDirty = false;
                });
    }

    private Flowable<List<ParentRadioStation>> getAndSaveRemoteParentStations() {
        return mRadioRemoteDataSource.getParentRadioStations()
                .doOnNext(stations -> {
                    // The parent list is replaced by a copy of the emitted list rather than
                    // merged.
                    mCachedParentStations = new ArrayList<>(stations);
                    mCacheIsDirty = false;
                });
    }
}
