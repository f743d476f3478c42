package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName

/**
 * Reference to a feed. Stored in HomeInfoResponse.
 */
class FeedMetadataResponse {
    @SerializedName("feedid")
    var id: String? = null
}
