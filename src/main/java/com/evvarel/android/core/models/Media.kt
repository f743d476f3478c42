/*
 * Plain mutable holder for one media item, filled by MediaResponse.toMedia or, for podcast
 * episodes, by PodcastFeedResponse.toFeed, which also sets the episode number, the feed id and the
 * show's platform links. A non-null startTime marks the item as a live-feed entry. The derived
 * live properties compare startTime with the device clock on every read, so their answers change
 * over time while no field changes.
 */
package com.evvarel.android.core.models

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class Media {
    var id: String? = null
    var feedId: String? = null
    var title: String? = null
    var description: String? = null
    var category: String? = null
    /**
     * Seconds, since isNowLive converts it with TimeUnit.SECONDS before adding it to startTime.
     */
    var duration: Long? = null
    var imageUrl: String? = null
    var link: String? = null
    var tags: String? = null
    var publishedDate: Long? = null
    var fileUrl: String? = null
    var type: String? = null
    var episode: Int? = null
    var nowPlaying: Boolean = false

    // Live feed
    var startTime: Long? = null

    // Podcast feed
    var aPodcastUrl: String? = null
    var gPodcastUrl: String? = null
    var stitcherUrl: String? = null
    var spotifyUrl: String? = null
    var tuneinUrl: String? = null
    var facebookUrl: String? = null
    var twitterUrl: String? = null
    var rssUrl: String? = null

    val isNowLive: Boolean
        get() {
            if (startTime == null || duration == null) return false
            val durationMillis = TimeUnit.SECONDS.toMillis(duration!!)
            val currentTime = System.currentTimeMillis()
            // Half-open window: startTime 1000 ms with duration 60 s counts as live for clock
            // values 1000 through 60999.
            return startTime!! <= currentTime && startTime!! + durationMillis > currentTime
        }

    val isUpcoming: Boolean
        get() {
            if (startTime == null) return false
            val currentTime = System.currentTimeMillis()
            // True only for a start strictly in the future and at most 24 hours away, so a show
            // starting 25 hours from now is not yet upcoming.
            return startTime!! > currentTime && startTime!! <= currentTime + TimeUnit.HOURS.toMillis(24)
        }

    val startTimeFormatted: String
        get() {
            // The fixed US locale gives 12-hour text such as 7:05 PM whatever the device language;
            // the time zone is the device default.
            val sdf = SimpleDateFormat("h:mm a", Locale.US)
            return sdf.format(Date(startTime!!))
        }

    val isLiveFeed: Boolean
        get() = startTime != null
}
