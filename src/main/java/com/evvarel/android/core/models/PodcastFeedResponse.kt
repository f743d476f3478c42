/*
 * Gson shape of a podcast show and its episodes. toFeed turns it into a Feed whose playlist holds
 * one Media for each episode. Of the show-level values, the Feed keeps only the id, title and
 * description. Every episode Media instead gets the show image and all the platform links, so any
 * single Media carries what is needed to present its show.
 */
package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName
import com.evvarel.android.util.GeneralUtils

class PodcastFeedResponse {
    @SerializedName("episodes")
    var playlist: Array<PodcastMediaResponse>? = null

    @SerializedName("showid")
    var showId: Long? = null

    @SerializedName("show_name")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("show_image")
    var imageUrl: String? = null

    @SerializedName("apple_podcast_url")
    var aPodcastUrl: String? = null

    @SerializedName("google_podcast_url")
    var gPodcastUrl: String? = null

    @SerializedName("stitcher_url")
    var stitcherUrl: String? = null

    @SerializedName("spotify_url")
    var spotifyUrl: String? = null

    @SerializedName("tunein_url")
    var tuneinUrl: String? = null

    @SerializedName("facebook_url")
    var facebookUrl: String? = null

    @SerializedName("twitter_url")
    var twitterUrl: String? = null

    @SerializedName("rss_url")
    var rssUrl: String? = null

    fun toFeed(): Feed {
        val feed = Feed()
        // The feed id is derived from the numeric show id by Feed.getFeedIdFromPodcastId, not read
        // from the JSON.
        feed.id = Feed.getFeedIdFromPodcastId(showId!!)
        feed.title = title
        feed.description = description
        feed.playlist = playlist!!.map {
            it.toMedia()
        }

        // Episode numbers follow array order starting at 1, so the third JSON entry becomes
        // episode 3 whatever its date.
        feed.playlist!!.forEachIndexed { index, media ->
            media.episode = index + 1
            media.feedId = feed.id
            // This replaces the image each episode's toMedia set, and it is assigned as-is, with
            // no getAbsoluteUrl.
            media.imageUrl = imageUrl
            media.aPodcastUrl = GeneralUtils.getAbsoluteUrl(aPodcastUrl)
            media.gPodcastUrl = GeneralUtils.getAbsoluteUrl(gPodcastUrl)
            media.stitcherUrl = GeneralUtils.getAbsoluteUrl(stitcherUrl)
            media.spotifyUrl = GeneralUtils.getAbsoluteUrl(spotifyUrl)
            media.tuneinUrl = GeneralUtils.getAbsoluteUrl(tuneinUrl)
            media.facebookUrl = GeneralUtils.getAbsoluteUrl(facebookUrl)
            media.twitterUrl = GeneralUtils.getAbsoluteUrl(twitterUrl)
            media.rssUrl = GeneralUtils.getAbsoluteUrl(rssUrl)
        }
        return feed
    }
}
