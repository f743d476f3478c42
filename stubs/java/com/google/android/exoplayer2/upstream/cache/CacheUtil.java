// Stand-in for ExoPlayer's CacheUtil, because it is gone from ExoPlayer 2.14.2. The caching itself
// is done by 2.14's CacheWriter over a CacheDataSource built from the given cache and upstream.
package com.google.android.exoplayer2.upstream.cache;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;

import java.io.IOException;
import java.io.InterruptedIOException;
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
     * Setting isCanceled stops the work, which then ends with an InterruptedIOException.
     */
    public static void cache(DataSpec dataSpec, Cache cache, @Nullable CacheKeyFactory cacheKeyFactory,
                             DataSource upstream, @Nullable final ProgressListener progressListener,
                             @Nullable final AtomicBoolean isCanceled) throws IOException {
        if (isCanceled != null && isCanceled.get()) {
            throw new InterruptedIOException("Caching canceled");
        }
        CacheDataSource dataSource = new CacheDataSource(cache, upstream, new FileDataSource(),
                new CacheDataSink(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE),
                CacheDataSource.FLAG_BLOCK_ON_CACHE, null,
                cacheKeyFactory != null ? cacheKeyFactory : DEFAULT_CACHE_KEY_FACTORY);
        final CacheWriter[] writer = new CacheWriter[1];
        writer[0] = new CacheWriter(dataSource, dataSpec, null, new CacheWriter.ProgressListener() {
            @Override
            public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
                if (progressListener != null) {
                    progressListener.onProgress(requestLength, bytesCached, newBytesCached);
                }
                // The writer checks its cancel flag before each read, so this stops it promptly.
                if (isCanceled != null && isCanceled.get() && writer[0] != null) {
                    writer[0].cancel();
                }
            }
        });
        writer[0].cache();
    }
}
