/*
 * Gson-mapped station record from the API, which toRadioStation turns into a RadioStation. Links
 * go through GeneralUtils.getAbsoluteUrl. The audio streams and YouTube id are read through safe
 * calls, so a missing nested object gives null rather than an exception. A concert id is parsed
 * from the concert link, and an entry in Constants.RadioImageResourceOverride for the station id
 * sets a local image resource.
 */
package com.evvarel.android.core.models

import android.net.Uri
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.evvarel.android.Constants
import com.evvarel.android.util.GeneralUtils

internal class StationResponse {
    @SerializedName("show_id")
    private var id: Long? = null
    @SerializedName("show_name")
    private var name: String? = null
    @SerializedName("show_description")
    private var description: String? = null
    @SerializedName("animated_gif")
    private var bannerUrl: String? = null
    @SerializedName("show_button_on")
    private var buttonOnUrl: String? = null
    @SerializedName("show_button_off")
    private var buttonOffUrl: String? = null
    @SerializedName("show_icon")
    private var iconUrl: String? = null
    @SerializedName("show_image")
    private var imageUrl: String? = null
    @SerializedName("show_concerts_link")
    private var concertUrl: String? = null
    @SerializedName("show_podcasts")
    private var isPodcastsEnabled: Boolean? = null
    @SerializedName("show_audio_stream")
    private var audioStreams: AudioStreamLink? = null
    @SerializedName("show_youtube_live")
    private var youtubeVideoInfo: YouTubeVideoInfo? = null

    fun toRadioStation(): RadioStation {
        val station = RadioStation()
        station.id = this.id
        station.name = this.name
        station.description = this.description
        // This is null unless both the YouTube info and its id object are present.
        station.youtubeVideoId = this.youtubeVideoInfo?.id?.videoId
        station.audioBackupUrl = GeneralUtils.getAbsoluteUrl(this.audioStreams?.backupUrl)
        station.audioUrl = GeneralUtils.getAbsoluteUrl(this.audioStreams?.primaryUrl)
        station.buttonOnUrl = GeneralUtils.getAbsoluteUrl(this.buttonOnUrl)
        station.buttonOffUrl = GeneralUtils.getAbsoluteUrl(this.buttonOffUrl)
        station.iconUrl = GeneralUtils.getAbsoluteUrl(this.iconUrl)
        station.imageUrl = GeneralUtils.getAbsoluteUrl(this.imageUrl)
        station.bannerUrl = GeneralUtils.getAbsoluteUrl(this.bannerUrl)
        // A missing show_podcasts value counts as disabled.
        station.isPodcastsEnabled = this.isPodcastsEnabled ?: false
        // TextUtils.isEmpty is true for both null and "", so either kind of link skips parsing and
        // leaves concertId null.
        if (!TextUtils.isEmpty(this.concertUrl)) {
            // A link ending in /concerts/42 gives 42, while a non-numeric last segment such as
            // /concerts/abc gives null through toLongOrNull.
            val uri = Uri.parse(this.concertUrl)
            // the concert id is the last path segment of the link
            station.concertId = uri.lastPathSegment?.toLongOrNull()
        }
        // Concerts are enabled only when a numeric id was parsed, so an empty or non-numeric link
        // leaves them off.
        station.isConcertsEnabled = null != station.concertId

        // The containsKey check means imageResource is left at its default, not set to null, for
        // stations without an override.
        if(Constants.RadioImageResourceOverride.containsKey(this.id)) {
            station.imageResource = Constants.RadioImageResourceOverride[this.id]
        }
        return station
    }
}
