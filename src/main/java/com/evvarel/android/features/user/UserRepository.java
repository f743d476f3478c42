/*
 * Repository for watch history that forwards both reads and writes unchanged to the UserDataSource
 * bound under the @Local qualifier.
 */
package com.evvarel.android.features.user;

import com.evvarel.android.core.data.local.Local;
import com.evvarel.android.core.models.MediaWatchHistory;

import io.reactivex.Flowable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserRepository implements UserDataSource  {

    private UserDataSource userLocalDataSource;

    @Inject
    public UserRepository(@Local UserDataSource userLocalDataSource) {
        this.userLocalDataSource = userLocalDataSource;
    }

    @Override
    public Flowable<MediaWatchHistory> getMediaWatchHistory(String mediaId) {
        return userLocalDataSource.getMediaWatchHistory(mediaId);
    }

    @Override
    public void saveMediaWatchHistory(MediaWatchHistory mediaWatchHistory) {
        userLocalDataSource.saveMediaWatchHistory(mediaWatchHistory);
    }
}
