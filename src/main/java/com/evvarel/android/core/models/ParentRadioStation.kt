/*
 * Groups sibling radio stations under one parent with a shared banner.
 */
package com.evvarel.android.core.models

class ParentRadioStation {
    var stations: ArrayList<RadioStation> = ArrayList()
    var bannerUrl: String? = null
}
