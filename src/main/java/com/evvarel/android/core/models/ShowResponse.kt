/*
 * Gson-mapped form of a show record from the API, which toShow turns into a Show. The image, feed
 * and platform links are each passed through GeneralUtils.getAbsoluteUrl. A missing category
 * becomes "Podcasts", and each nested season is converted with the show's id.
 */
package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName
import com.evvarel.android.util.GeneralUtils

class ShowResponse {
  @SerializedName("showid")
  var id: Long? = null
  @SerializedName("show_name")
  var name: String? = null
  @SerializedName("description")
  var description: String? = null
  @SerializedName("show_image")
  var imageUrl: String? = null
  @SerializedName("show_feed")
  var feedUrl: String? = null
  @SerializedName("category")
  var category: String? = null
  @SerializedName("promo")
  var promoUrl: String? = null
  @SerializedName("apple_podcast_url")
  var show_aPodcastUrl: String? = null
  @SerializedName("google_podcast_url")
  var show_gPodcastUrl: String? = null
  @SerializedName("stitcher_url")
  var show_stitcherUrl: String? = null
  @SerializedName("spotify_url")
  var show_spotifyUrl : String? = null
  @SerializedName("tunein_url")
  var show_tuneinUrl : String? = null
  @SerializedName("facebook_url")
  var show_facebookUrl : String? = null
  @SerializedName("twitter_url")
  var show_twitterUrl: String? = null
  @SerializedName("rss_url")
  var show_rssUrl : String? = null
  /**
   * This key is capitalised, unlike the others, and Gson matches field names exactly, so "seasons"
   * in the JSON would not fill it.
   */
  @SerializedName("Seasons")
  var seasons: List<SeasonResponse>? = null
  @SerializedName("tags")
  var tags: String? = null

  /**
   * Builds a fresh Show on each call and leaves this response unchanged.
   */
  fun toShow(): Show {
    val show = Show()
    show.id = this.id
    show.name = this.name
    show.description = this.description
    show.imageUrl = GeneralUtils.getAbsoluteUrl(this.imageUrl)
    show.feedUrl = GeneralUtils.getAbsoluteUrl(this.feedUrl)
    show.category = this.category
    show.show_aPodcastUrl = GeneralUtils.getAbsoluteUrl(this.show_aPodcastUrl)
    show.show_gPodcastUrl = GeneralUtils.getAbsoluteUrl(this.show_gPodcastUrl)
    show.show_stitcherUrl = GeneralUtils.getAbsoluteUrl(this.show_stitcherUrl)
    show.show_spotifyUrl = GeneralUtils.getAbsoluteUrl(this.show_spotifyUrl)
    show.show_tuneinUrl = GeneralUtils.getAbsoluteUrl(this.show_tuneinUrl)
    show.show_facebookUrl = GeneralUtils.getAbsoluteUrl(this.show_facebookUrl)
    show.show_twitterUrl = GeneralUtils.getAbsoluteUrl(this.show_twitterUrl)
    show.show_rssUrl = GeneralUtils.getAbsoluteUrl(this.show_rssUrl)

    // Category was already copied as is, so only a null value is replaced here; an empty string is
    // kept.
    if(this.category == null) {
      show.category = "Podcasts"
    }

    // Show.seasons is therefore never null, only empty when the response had no Seasons array.
    val seasons: MutableList<Season> = ArrayList()

    if(this.seasons != null) {
      for (s in this.seasons!!) {
        // Each season receives this show's id, which is passed on even when it is null.
        seasons.add(s.toSeason(this.id))
      }
    }

    show.seasons = seasons
    return show
  }
}
