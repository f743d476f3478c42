/*
 * Contract for reading one media item's watch history as a Flowable stream and for saving a
 * watch-history record.
 */
package com.evvarel.android.features.user;

import com.evvarel.android.core.models.MediaWatchHistory;

import io.reactivex.Flowable;

public interface UserDataSource {

    Flowable<MediaWatchHistory> getMediaWatchHistory(String mediaId);

    void saveMediaWatchHistory(MediaWatchHistory mediaWatchHistory);
}
