/*
 * Mutable description of one radio station: stream URLs, artwork, button images and feature flags.
 */
package com.evvarel.android.core.models

class RadioStation {
    var id: Long? = null
    var concertId: Long? = null
    var name: String? = null
    var iconUrl: String? = null
    var imageUrl: String? = null
    var bannerUrl: String? = null
    var imageResource: Int? = null
    var description: String? = null
    var audioUrl: String? = null
    var audioBackupUrl: String? = null
    var buttonOnUrl: String? = null
    var buttonOffUrl: String? = null
    var youtubeVideoId: String? = null
    /**
     * Set by ParentStationResponse.toParentRadioStation, reaching siblings and the shared banner.
     */
    var parentRadioStation: ParentRadioStation? = null
    var isPodcastsEnabled: Boolean = false
    var isConcertsEnabled: Boolean = false
}
