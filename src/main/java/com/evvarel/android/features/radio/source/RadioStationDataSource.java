/*
 * Declares the radio-station data contract that both the network source and the caching repository
 * implement: reads return RxJava Flowable streams, while saving and refreshing are plain
 * synchronous calls.
 */
package com.evvarel.android.features.radio.source;

import com.evvarel.android.core.models.ParentRadioStation;
import com.evvarel.android.core.models.RadioStation;

import io.reactivex.Flowable;

import java.util.List;

public interface RadioStationDataSource {

    Flowable<List<ParentRadioStation>> getParentRadioStations();

    Flowable<List<RadioStation>> getRadioStations();

    Flowable<RadioStation> getRadioStation(Long id);

    void saveRadioStation(RadioStation station);

    Flowable<RadioStation> getFeaturedRadioStation(Long currentStationId);

    void refreshRadioStations();
}
