package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName

/**
 * One playable rendition of a media item. Stored in MediaResponse.
 */
class MediaSourceResponse {
    @SerializedName("file")
    var fileUrl: String? = null
    /**
     * Mime type, for example "video/mp4" or "audio/mpeg".
     */
    @SerializedName("type")
    var type: String? = null
}
