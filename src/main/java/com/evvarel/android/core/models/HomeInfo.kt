package com.evvarel.android.core.models

/**
 * Ids of the feeds listed in a [HomeInfoResponse].
 */
class HomeInfo {
    /**
     * Stays null until set, as toHomeInfo does.
     */
    var feedIds: List<String>? = null
}
