/*
 * Holds a show's display data, platform links and seasons, and orders shows by name so that
 * unnamed shows sort first.
 */
package com.evvarel.android.core.models

class Show : Comparable<Show> {
  var id: Long? = null
  var name: String? = null
  var description: String? = null
  var imageUrl: String? = null
  var feedUrl: String? = null
  var category: String? = null
  var show_aPodcastUrl: String? = null
  var show_gPodcastUrl: String? = null
  var show_stitcherUrl: String? = null
  var show_spotifyUrl : String? = null
  var show_tuneinUrl : String? = null
  var show_facebookUrl : String? = null
  var show_twitterUrl: String? = null
  var show_rssUrl : String? = null
  var seasons: List<Season>? = null

  /**
   * String.compareTo is case-sensitive, so "Zed" sorts before "abc". A named show against an
   * unnamed one returns 1, and two unnamed shows compare as equal.
   */
  override fun compareTo(other: Show): Int {
    return if (this.name != null && other.name != null)
      this.name!!.compareTo(other.name!!)
    else if(this.name == null && other.name == null)
      0
    else if(this.name != null)
      1
    else
      -1
  }
}
