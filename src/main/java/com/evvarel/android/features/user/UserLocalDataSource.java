/*
 * Implements UserDataSource by passing each read and each write straight to the database's
 * watch-history DAO, which is fetched again on every call. Reads return the DAO's Flowable
 * unchanged, so callers receive whatever emissions the DAO produces.
 */
package com.evvarel.android.features.user;

import com.evvarel.android.core.data.local.ZoomerDatabase;
import com.evvarel.android.core.models.MediaWatchHistory;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Watch-history source backed by ZoomerDatabase through its mediaWatchHistoryDao.
 */
@Singleton
public class UserLocalDataSource implements UserDataSource {

    private ZoomerDatabase zoomerDatabase;

    @Inject
    public UserLocalDataSource(ZoomerDatabase zoomerDatabase) {
        // A null database fails here with a NullPointerException at construction rather than on
        // the first query.
        this.zoomerDatabase = Preconditions.checkNotNull(zoomerDatabase);
    }

    @Override
    public Flowable<MediaWatchHistory> getMediaWatchHistory(String mediaId) {
        return zoomerDatabase.mediaWatchHistoryDao().getMediaWatchHistory(mediaId);
    }

    @Override
    public void saveMediaWatchHistory(MediaWatchHistory mediaWatchHistory) {
        zoomerDatabase.mediaWatchHistoryDao().insertMediaWatchHistory(mediaWatchHistory);
    }
}
