/*
 * Fetches home content through ZoomerApiManager, converts each response into the Feed or HomeInfo
 * model, and exposes the result as a Flowable to fit HomeDataSource. This source keeps no state,
 * so refresh has nothing to clear and throws instead.
 */
package com.evvarel.android.features.home.source

import com.evvarel.android.core.data.remote.ZoomerApiManager
import com.evvarel.android.core.models.Feed
import com.evvarel.android.core.models.HomeInfo
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HomeRemoteDataSource @Inject constructor(private val apiManager: ZoomerApiManager) : HomeDataSource {
    override fun getFeaturedShows(): Flowable<Feed> {
        return apiManager.getFeaturedShows()
                .map { it.toFeed() }
                .toFlowable()
    }

    override fun getHomeInfo(): Flowable<HomeInfo> {
        return apiManager.getHomeInfo()
                .map { it.toHomeInfo() }
                .toFlowable()
    }

    override fun refresh() {
        throw UnsupportedOperationException("Refresh remote home feeds")
    }
}
