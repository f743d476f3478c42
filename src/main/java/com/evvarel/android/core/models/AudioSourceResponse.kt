package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName

/**
 * Data structure for the json response for each sound recording set.
 */
internal class AudioSourceResponse {
    @SerializedName("type")
    var type: String? = null
    /**
     * The JSON key is "length"; each field stays null when its key is absent.
     */
    @SerializedName("length")
    var duration: Long? = null
    @SerializedName("url")
    var fileUrl: String? = null
}
