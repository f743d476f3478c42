/*
 * Builds ExoPlayer data sources that read media through the shared on-disk video cache and fall
 * back to the network. The constructor prepares one network-backed factory. Each createDataSource
 * call wraps a fresh upstream source from that factory with the cache, a file reader for cached
 * data and a cache writer.
 */
package com.evvarel.android.widgets.exoPlayer;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;

public class CacheDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final long maxCacheSize;
    private final long maxFileSize;
    private final DefaultDataSourceFactory defaultDatasourceFactory;

    public CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) {
        super();
        this.context = context;
        this.maxCacheSize = maxCacheSize;
        this.maxFileSize = maxFileSize;
        // The user agent carries the app's name from resources and is sent by the HTTP source.
        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        DefaultBandwidthMeter.Builder bandwidthMeterBuilder = new DefaultBandwidthMeter.Builder(context);
        defaultDatasourceFactory = new DefaultDataSourceFactory(context, bandwidthMeterBuilder.build(),
                new DefaultHttpDataSourceFactory(userAgent, bandwidthMeterBuilder.build()));
    }

    @Override
    public DataSource createDataSource() {
        Cache cache = VideoCacheSingleton.getInstance(context);
        ZoomerApplication.Companion.getSimpleCache();
        // Cached spans are read back through FileDataSource, and new data is written through
        // CacheDataSink. The sink's maxFileSize caps each cache file, so longer streams are split
        // across files. FLAG_BLOCK_ON_CACHE makes a read wait while another source holds the same
        // cache span, and FLAG_IGNORE_CACHE_ON_ERROR switches to the network when the cache fails.
        return new CacheDataSource(cache, defaultDatasourceFactory.createDataSource(),
                new FileDataSource(), new CacheDataSink(cache, maxFileSize),
                CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, new CacheDataSource.EventListener() {
            @Override
            public void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead) {
            }

            @Override
            public void onCacheIgnored(int reason) {
            }
        });
    }
}
