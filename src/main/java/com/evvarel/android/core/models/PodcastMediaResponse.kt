package com.evvarel.android.core.models

import android.os.Build
import android.text.Html
import com.google.gson.annotations.SerializedName
import com.evvarel.android.util.GeneralUtils

/**
 * Metadata for one podcast episode. Stored in PodcastFeedResponse.
 */
class PodcastMediaResponse {
    @SerializedName("mediaid")
    var mediaId: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("image")
    var imageUrl: String? = null
    @SerializedName("link")
    var link: String? = null
    @SerializedName("pubdate")
    var publicationDate: Long? = null
    /**
     * The episode's sound recording: its url, type and length in seconds.
     */
    @SerializedName("audio")
    internal var audio: AudioSourceResponse? = null

    /**
     * Convert the [PodcastMediaResponse] into a [Media]. The feed id, episode number and the
     * podcast's links are set by PodcastFeedResponse.toFeed.
     */
    fun toMedia(): Media {
        val media = Media()
        media.id = mediaId
        media.title = title
        // Strips HTML markup to plain text, as MediaResponse does. A missing description stays null.
        media.description = description?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                Html.fromHtml(it).toString()
            }
        }
        media.imageUrl = GeneralUtils.getAbsoluteUrl(imageUrl)
        media.link = GeneralUtils.getAbsoluteUrl(link)
        media.publishedDate = publicationDate
        media.fileUrl = GeneralUtils.getAbsoluteUrl(audio?.fileUrl)
        media.type = audio?.type
        media.duration = audio?.duration
        return media
    }
}
