/*
 * Gson holder for a YouTube item's kind, etag and nested id, whose videoId stations use.
 */
package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName

internal class YouTubeVideoInfo {
    @SerializedName("kind")
    var kind: String? = null
    @SerializedName("etag")
    var etag: String? = null
    @SerializedName("id")
    var id: YouTubeVideoId? = null
}
