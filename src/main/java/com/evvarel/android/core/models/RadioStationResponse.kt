/*
 * Gson shape of the top-level station response, holding two parent stations under fixed keys.
 */
package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName

class RadioStationResponse {
    @SerializedName("station1")
    private var station1: ParentStationResponse? = null

    @SerializedName("station2")
    private var station2: ParentStationResponse? = null

    fun toParentRadioStationList(): ArrayList<ParentRadioStation> {
        val parentRadioStations = ArrayList<ParentRadioStation>()
        // The output order is fixed, station1 first and then station2, so callers can index the
        // list by position.
        for (parentStationResponse in listOf(station1, station2)) {
            parentRadioStations.add(parentStationResponse!!.toParentRadioStation())
        }
        return parentRadioStations
    }
}
