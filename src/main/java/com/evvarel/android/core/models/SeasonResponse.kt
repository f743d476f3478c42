package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName

/**
 * Metadata for a season of a show - [Season]. Stored in ShowResponse.
 */
class SeasonResponse {
    @SerializedName("name")
    var name: String? = null
    /**
     * Id of the feed that holds the season's episodes.
     */
    @SerializedName("feedid")
    var feedId: String? = null

    /**
     * Convert the [SeasonResponse] into a [Season] of the show [showId].
     */
    fun toSeason(showId: Long?): Season {
        val season = Season()
        season.showId = showId
        season.feedId = feedId
        season.name = name
        return season
    }
}
