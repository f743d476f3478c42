/*
 * Gson-mapped shape of one media entry, with its JSON keys given by the SerializedName
 * annotations. toMedia copies it into a Media, turns the HTML description into plain text and
 * makes the image, link and file URLs absolute through GeneralUtils.
 */
package com.evvarel.android.core.models

import android.os.Build
import android.text.Html
import com.google.gson.annotations.SerializedName
import com.evvarel.android.util.GeneralUtils

class MediaResponse {
    @SerializedName("mediaid")
    var mediaId: String? = null
    @SerializedName("feedid")
    var feedId: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("category")
    var category: String? = null
    @SerializedName("duration")
    var duration: Long? = null
    @SerializedName("image")
    var imageUrl: String? = null
    @SerializedName("link")
    var link: String? = null
    @SerializedName("tags")
    var tags: String? = null
    @SerializedName("pubdate")
    var publicationDate: Long? = null
    @SerializedName("sources")
    var sources: Array<MediaSourceResponse>? = null

    fun toMedia(): Media {
        val media = Media()
        media.id = mediaId
        media.feedId = feedId
        media.title = title
        // The flags overload of Html.fromHtml exists from API 24 (N), and older devices use the
        // one-argument form; both yield display text with the markup stripped.
        media.description = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            Html.fromHtml(description).toString()
        }
        media.category = category
        media.duration = duration
        media.imageUrl = GeneralUtils.getAbsoluteUrl(imageUrl)
        media.tags = tags
        media.publishedDate = publicationDate
        media.link = GeneralUtils.getAbsoluteUrl(link)
        // The file URL and type come only from sources[1], the second entry of the array; no other
        // entry is read.
        sources!![1].apply {
            media.fileUrl = GeneralUtils.getAbsoluteUrl(fileUrl)
            media.type = type
        }
        return media
    }
}
