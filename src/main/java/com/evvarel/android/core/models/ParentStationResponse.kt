/*
 * Gson shape of one parent station, read from RadioStationResponse. toParentRadioStation makes the
 * banner URL absolute and links each converted substation back to the new parent.
 */
package com.evvarel.android.core.models

import com.google.gson.annotations.SerializedName
import com.evvarel.android.util.GeneralUtils

// Stored in RadioStationResponse
internal class ParentStationResponse {
    @SerializedName("substations")
    var stations: Array<StationResponse>? = null
    @SerializedName("show_banner")
    var bannerUrl: String? = null

    fun toParentRadioStation(): ParentRadioStation {
        val parentRadioStation = ParentRadioStation()
        parentRadioStation.bannerUrl = GeneralUtils.getAbsoluteUrl(bannerUrl)
        // A null substations array yields a parent with an empty list; array order is kept.
        stations?.forEach { stationResponse ->
            val station = stationResponse.toRadioStation()
            station.parentRadioStation = parentRadioStation
            parentRadioStation.stations.add(station)
        }
        return parentRadioStation
    }
}
