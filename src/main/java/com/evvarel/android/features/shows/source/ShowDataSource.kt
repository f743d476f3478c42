/*
 * Show lookup contract shared by the remote source and the caching repository; the remote source
 * throws on the save and refresh members, which only the repository implements.
 */
package com.evvarel.android.features.shows.source

import com.evvarel.android.core.models.Show
import com.evvarel.android.core.models.ShowCategory
import io.reactivex.Flowable

interface ShowDataSource {
    fun getShows(): Flowable<List<Show>>?
    fun getCategories(): Flowable<List<ShowCategory>>
    fun getShowsByCategory(category: String): Flowable<List<Show>>
    fun saveCategories(categories: List<ShowCategory>)
    fun getShow(showId: Long): Flowable<Show>
    fun saveShows(shows: List<Show>)
    fun saveShow(show: Show)
    fun refreshShows()
}
