package com.evvarel.android.core.models

import android.util.Log
import com.google.gson.annotations.SerializedName

/**
 * Metadata for a media feed - [Feed].
 */
internal class FeedResponse {
    @SerializedName("description")
    var description: String? = null
    @SerializedName("feedid")
    var id: String? = null
    @SerializedName("playlist")
    var playlist: Array<MediaResponse>? = null
    @SerializedName("title")
    var title: String? = null

    /**
     * Convert the [FeedResponse] into a [Feed].
     *
     * Each [Media] gets its 1-based position in the playlist as [Media.episode].
     */
    fun toFeed(): Feed {
        val feed = Feed()
        feed.id = id
        feed.title = title
        feed.description = description

        // Throws when the JSON had no "playlist" key.
        val playlist = playlist!!.map { it.toMedia() }
        feed.playlist = playlist

        // Episodes are numbered 1, 2, 3, … in playlist order, overwriting any value from toMedia.
        var episodeIndex = 1
        feed.playlist!!.forEach { it.episode = episodeIndex; ++episodeIndex }

        return feed
    }

    override fun toString(): String {
        Log.e("========", "FeedResponse(id=$id, playlist=${playlist?.contentToString()}, title=$title, description=$description)" )
        return "FeedResponse(id=$id, playlist=${playlist?.contentToString()}, title=$title, description=$description)"
    }
}
