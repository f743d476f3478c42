package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName

/**
 * Contains miscellaneous information that is needed for home screen.
 */
class HomeInfoResponse {
    @SerializedName("playlists")
    var playlists: Array<FeedMetadataResponse>? = null

    /**
     * Convert the [HomeInfoResponse] into a [HomeInfo].
     */
    fun toHomeInfo(): HomeInfo {
        val homeInfo = HomeInfo()

        // Throws if "playlists" is missing or any entry lacks an id.
        val feedIds = playlists!!.map { it.id!! }
        homeInfo.feedIds = feedIds

        return homeInfo
    }
}
