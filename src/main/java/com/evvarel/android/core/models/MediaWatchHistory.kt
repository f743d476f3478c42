/*
 * Value record pairing a media id with a timestamp and media length.
 */
package com.evvarel.android.core.models

data class MediaWatchHistory(var id: String, var timestamp: Long, var mediaLength: Long)
