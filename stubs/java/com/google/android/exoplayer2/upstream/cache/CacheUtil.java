// Stand-in for ExoPlayer's CacheUtil, because it is gone from ExoPlayer 2.14.2. The caching itself
// is done by 2.14's CacheWriter over a CacheDataSource built from the given cache and upstream.
package com.google.android.exoplayer2.upstream.cache;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheUtil {

    public static final CacheKeyFactory DEFAULT_CACHE_KEY_FACTORY = CacheKeyFactory.DEFAULT;

    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }

    private CacheUtil() {
    }

    /**
     * Reads the data of dataSpec through the cache, fetching from upstream what is not cached yet.
     * The app passes no cancel flag, so isCanceled is not read.
     */
    public static void cache(DataSpec dataSpec, Cache cache, CacheKeyFactory cacheKeyFactory,
                             DataSource upstream, ProgressListener progressListener,
                             @Nullable AtomicBoolean isCanceled) throws IOException {
        CacheDataSource dataSource = new CacheDataSource(cache, upstream, new FileDataSource(),
                new CacheDataSink(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE),
                CacheDataSource.FLAG_BLOCK_ON_CACHE, null, cacheKeyFactory);
        new CacheWriter(dataSource, dataSpec, null, progressListener::onProgress).cache();
    }
}
