/*
 * Memoises home content in memory over the remote home source. Each getter returns its cached
 * value when present; otherwise it returns the remote stream and stores each item in doOnNext, so
 * the cache fills only once a subscriber receives data. refresh nulls both fields, so the next
 * calls fetch again.
 */
package com.evvarel.android.features.home.source

import com.evvarel.android.core.data.remote.Remote
import com.evvarel.android.core.models.Feed
import com.evvarel.android.core.models.HomeInfo
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HomeRepository @Inject constructor(@Remote private val homeRemoteDataSource: HomeDataSource) : HomeDataSource {
    private var _featuredShows: Feed? = null
    private var _homeInfo: HomeInfo? = null

    init {
        refresh()
    }

    override fun getFeaturedShows(): Flowable<Feed> {
        // A feed counts as cached only when its playlist is non-null, so a fetched Feed with a
        // null playlist is stored but fetched again on the next call.
        return if (_featuredShows?.playlist != null) {
            Flowable.just(_featuredShows)
        } else
            homeRemoteDataSource.getFeaturedShows().doOnNext { _featuredShows = it }
    }

    override fun getHomeInfo(): Flowable<HomeInfo> {
        return if (_homeInfo != null) {
            Flowable.just(_homeInfo!!)
        } else homeRemoteDataSource.getHomeInfo().doOnNext { _homeInfo = it }
    }

    override fun refresh() {
        _featuredShows = null
        _homeInfo = null
    }
}
