package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName
import com.evvarel.android.util.GeneralUtils

/**
 * Metadata for a show category - [ShowCategory]. Listed under "genres".
 */
class ShowCategoryResponse {
    @SerializedName("name")
    var name: String? = null
    @SerializedName("image")
    var imageUrl: String? = null
    /**
     * A category with a url opens that web page instead of a list of shows.
     */
    @SerializedName("url")
    var url: String? = null

    /**
     * Convert the [ShowCategoryResponse] into a [ShowCategory].
     */
    fun toShowCategory(): ShowCategory {
        return ShowCategory(name, GeneralUtils.getAbsoluteUrl(imageUrl), GeneralUtils.getAbsoluteUrl(url))
    }
}
