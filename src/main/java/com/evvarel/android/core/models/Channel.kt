package com.evvarel.android.core.models

/**
 * A TV channel whose playlist changes with the day of the week.
 */
class Channel {
    var id: Long? = null
    var name: String? = null
    var imageUrl: String? = null
    /**
     * Feed id by Calendar day of week, 1 (Sunday) to 7 (Saturday).
     */
    var feedIdByDay: Map<Int, String>? = null

    fun getFeedId(day: Int): String? {
        return feedIdByDay?.get(day)
    }
}
