package com.evvarel.android.core.data.remote

import com.google.gson.annotations.SerializedName

/**
 * The raw response for a endpoint that is expected to return a list of items
 * of type [T].
 *
 * Because of inconsistencies with the responses being returned from the
 * endpoints will have two possible forms:
 * 1. {
 *      ...
 *      "Items": [...],
 *      ...
 *    }
 * 2. {
 *    ...
 *    "genres": [...],
 *    ...
 * }
 *
 */
internal class ListResponse<T> {
    /**
     * Gson reads "Items", or "genres" when that is the key present; with neither key the list
     * stays empty.
     */
    @SerializedName(value = "Items", alternate = ["genres"])
    var items: List<T> = ArrayList()
}
