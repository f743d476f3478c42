package com.evvarel.android.core.models

/**
 * A playlist of [Media], or a podcast's episodes.
 */
class Feed {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var playlist: List<Media>? = null

    companion object {
        private const val PODCAST_FEED_PREFIX = "podcasts"

        /**
         * A podcast's feed id is "podcasts:<id>"; the part after the colon is the podcast id.
         */
        fun getFeedIdFromPodcastId(podcastId: Long): String {
            return "$PODCAST_FEED_PREFIX:$podcastId"
        }

        fun isPodcastFeed(feedId: String): Boolean {
            return feedId.startsWith("$PODCAST_FEED_PREFIX:")
        }
    }
}
