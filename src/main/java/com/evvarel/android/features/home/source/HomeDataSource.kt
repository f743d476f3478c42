/*
 * Home content contract: featured shows and home info as Flowable streams, plus a reset that
 * caching implementations use.
 */
package com.evvarel.android.features.home.source

import com.evvarel.android.core.models.Feed
import com.evvarel.android.core.models.HomeInfo
import io.reactivex.Flowable

interface HomeDataSource {
    fun getFeaturedShows(): Flowable<Feed>
    fun getHomeInfo(): Flowable<HomeInfo>
    fun refresh()
}
