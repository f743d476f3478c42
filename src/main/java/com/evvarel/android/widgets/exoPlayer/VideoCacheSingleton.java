/*
 * Lazily creates one process-wide SimpleCache in a "video" folder under the app cache dir; later
 * calls ignore the context and return that same instance.
 */
package com.evvarel.android.widgets.exoPlayer;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class VideoCacheSingleton {
    private static Cache sInstance;
    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes; beyond this the least recently used entries are
     * evicted.
     */
    private static final int MAX_VIDEO_CACHE_SIZE_IN_BYTES = 200 * 1024 * 1024;

    public static Cache getInstance(Context context) {
        return sInstance != null ? sInstance : (sInstance = new SimpleCache(new File(context.getCacheDir(), "video"), new LeastRecentlyUsedCacheEvictor(MAX_VIDEO_CACHE_SIZE_IN_BYTES), new ExoDatabaseProvider(context)));
    }
}
