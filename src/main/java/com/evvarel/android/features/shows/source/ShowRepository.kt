/*
 * Caches show data in memory in front of the remote show source, keyed three ways: shows by id,
 * show lists per category name, and the category list. Each getter answers from its cache when it
 * can; otherwise it returns the remote stream and fills the cache in doOnNext, so nothing is
 * stored until a subscriber receives the item. Lists fetched by category also fill the id cache
 * that getShow reads. refreshShows swaps in empty containers, and the constructor calls it once.
 */
package com.evvarel.android.features.shows.source

import android.util.LongSparseArray
import com.evvarel.android.core.data.remote.Remote
import com.evvarel.android.core.models.Show
import com.evvarel.android.core.models.ShowCategory
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShowRepository @Inject constructor(@Remote private val showRemoteDataSource: ShowDataSource) : ShowDataSource {
    /**
     * Keyed by Show.id; saveShow needs that id to be non-null.
     */
    private var cachedShows: LongSparseArray<Show> = LongSparseArray()
    private var cachedShowCategories: List<ShowCategory> = mutableListOf()
    private var cachedShowsByCategory: HashMap<String, List<Show>> = hashMapOf()

    init {
        refreshShows()
    }

    override fun getShows(): Flowable<List<Show>> {
        throw UnsupportedOperationException("Getting all shows is unsupported. Look up shows by category instead.")
    }

    override fun getShowsByCategory(category: String): Flowable<List<Show>> {
        // containsKey is used rather than an emptiness check, so an empty list fetched for a
        // category is still served from the cache.
        return if(cachedShowsByCategory.containsKey(category))
            Flowable.just(cachedShowsByCategory[category])
        else
            showRemoteDataSource.getShowsByCategory(category)
                    .doOnNext { saveShowsByCategory(it, category) }
    }

    private fun saveShowsByCategory(shows: List<Show>, category: String) {
        cachedShowsByCategory[category] = shows
        saveShows(shows)
    }

    override fun getCategories(): Flowable<List<ShowCategory>> {
        // An empty list counts as uncached, so an empty remote result leads to a new fetch on
        // every call.
        return if(cachedShowCategories.isNotEmpty())
            Flowable.just(cachedShowCategories)
        else
            showRemoteDataSource.getCategories()
                    .doOnNext { saveCategories(it) }
    }

    override fun saveCategories(categories: List<ShowCategory>) {
        cachedShowCategories = categories
    }

    override fun getShow(showId: Long): Flowable<Show> {
        val cachedShow = cachedShows[showId]
        return if(cachedShow != null) {
            Flowable.just(cachedShow)
        } else {
            // Cache miss: load the full show list, cache it and pick the requested show out of it
            showRemoteDataSource.getShowsByCategory("All")
                    .doOnNext { saveShows(it) }
                    .concatMap { Flowable.fromIterable(it) }
                    .filter { showId == it.id }
        }
    }

    override fun saveShows(shows: List<Show>) {
        shows.forEach { saveShow(it) }
    }

    override fun saveShow(show: Show) {
        // A null id throws NullPointerException; a later show with the same id replaces the
        // earlier one.
        cachedShows.put(show.id!!, show)
    }

    override fun refreshShows() {
        cachedShows = LongSparseArray()
        cachedShowsByCategory = hashMapOf()
        cachedShowCategories = mutableListOf()
    }
}
