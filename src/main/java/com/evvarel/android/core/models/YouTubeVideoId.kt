/*
 * Holds a video id that Gson reads from the "videoId" key.
 */
package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName

/**
 * Stored in YouTubeVideoInfo.
 */
internal class YouTubeVideoId {
    @SerializedName("videoId")
    var videoId: String? = null
}
