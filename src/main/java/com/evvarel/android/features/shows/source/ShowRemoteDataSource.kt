/*
 * Reads shows and categories through ZoomerApiManager and converts API items into app models. The
 * write members, refreshShows and getShows throw UnsupportedOperationException, so callers such as
 * ShowRepository use only the read lookups here.
 */
package com.evvarel.android.features.shows.source

import android.util.Log
import com.evvarel.android.core.data.remote.ZoomerApiManager
import com.evvarel.android.core.models.Show
import com.evvarel.android.core.models.ShowCategory
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShowRemoteDataSource @Inject constructor(private val apiManager: ZoomerApiManager) : ShowDataSource {
    override fun getShows(): Flowable<List<Show>>? {
        throw UnsupportedOperationException("Getting all shows from a remote source is deprecated. Look up by category.")
    }

    /**
     * Each response's items list is flattened into single elements, each is converted with
     * toShowCategory, and they are gathered again with toList, so the Flowable emits one list
     * after the upstream completes.
     */
    override fun getCategories(): Flowable<List<ShowCategory>> {
        return apiManager.getShowCategories()
                .map { it.items }
                .toFlowable()
                .concatMap { Flowable.fromIterable(it) }
                .map { it.toShowCategory() }
                .toList()
                .toFlowable()
    }

    /**
     * Same flatten, convert and collect chain as getCategories. The category string goes straight
     * to the API; ShowRepository passes "All" here to load every show.
     */
    override fun getShowsByCategory(category: String): Flowable<List<Show>> {
        Log.e("=======showByCategory", "ok")
        return apiManager.getShowsByCategory(category)
                .map { it.items }
                .toFlowable()
                .concatMap { Flowable.fromIterable(it) }
                .map { it.toShow() }
                .toList()
                .toFlowable()
    }

    override fun saveCategories(categories: List<ShowCategory>) {
        throw UnsupportedOperationException("Saving categories to a remote source")
    }

    /**
     * A single show needs no flattening: the response is converted and emitted as it arrives.
     */
    override fun getShow(showId: Long): Flowable<Show> {
        return apiManager.getShow(showId)
                .map { it.toShow() }
                .toFlowable()
    }

    override fun saveShows(shows: List<Show>) {
        throw UnsupportedOperationException("Saving shows to a remote source")
    }

    override fun saveShow(show: Show) {
        throw UnsupportedOperationException("Saving show to a remote source")
    }

    override fun refreshShows() {
        throw UnsupportedOperationException("Refresh shows")
    }
}
