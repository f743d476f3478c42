package com.evvarel.android.core.models

/**
 * A category of shows. A category with a [url] opens that web page instead of its shows.
 */
class ShowCategory(var name: String?, var imageUrl: String?, var url: String?)
