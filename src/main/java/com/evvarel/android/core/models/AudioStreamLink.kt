package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName

/**
 * Primary and backup URLs of an audio stream.
 */
class AudioStreamLink {
    /**
     * Either URL stays null when its key is absent from the JSON.
     */
    @SerializedName("primary")
    var primaryUrl: String? = null
    @SerializedName("backup")
    var backupUrl: String? = null
}
