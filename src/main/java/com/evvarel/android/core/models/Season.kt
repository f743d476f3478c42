/*
 * Names one season and ties it to a show id and feed id.
 */
package com.evvarel.android.core.models

class Season {
    var showId: Long? = null
    var feedId: String? = null
    var name: String? = null
}
