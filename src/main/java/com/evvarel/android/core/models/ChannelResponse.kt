package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName
import com.evvarel.android.util.GeneralUtils
import java.net.URI
import java.util.HashMap

/**
 * Metadata for a channel - [Channel].
 */
internal class ChannelResponse {
    @SerializedName("showid")
    internal var id: Long? = null

    @SerializedName("show_name")
    internal var name: String? = null

    @SerializedName("show_banner")
    internal var imageUrl: String? = null

    /**
     * Gson turns the JSON object's string keys into the Int day keys.
     */
    @SerializedName("Day")
    internal var playlistByDay: Map<Int, String>? = null

    /**
     * Convert the [ChannelResponse] into a [Channel].
     *
     * The feed id of each day is the last path segment of that day's playlist URL.
     */
    fun toChannel(): Channel {
        val channel = Channel()
        channel.id = id
        channel.name = name
        channel.imageUrl = GeneralUtils.getAbsoluteUrl(imageUrl)

        // When "Day" is absent, feedIdByDay on the channel is left unset.
        playlistByDay?.let {
            val feedIdByDay = HashMap<Int, String>()
            it.forEach { (day, feedFullUrl) ->
                val feedFullPath = URI(feedFullUrl).path
                // For path "/feeds/abc123", lastIndexOf gives 6, so the id starts at 7: "abc123".
                // A path with no '/' gives 0, keeping the whole path.
                val feedIdStartIndex = feedFullPath.lastIndexOf('/') + 1
                val feedId = feedFullPath.substring(feedIdStartIndex)
                feedIdByDay[day] = feedId
            }
            channel.feedIdByDay = feedIdByDay
        }

        return channel
    }
}
