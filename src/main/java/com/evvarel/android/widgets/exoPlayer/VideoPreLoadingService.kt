/*
 * Downloads a list of video URLs into the app's shared ExoPlayer SimpleCache, one entry at a time,
 * so they can later play from cache. onHandleIntent reads the list from the intent's "VIDEO_LIST"
 * extra and calls preCacheVideo, which takes the head of the list, launches an IO coroutine that
 * calls itself for the next entry, then caches the current one. After each video it bumps counters
 * and sends a local broadcast with the running count.
 */
package com.evvarel.android.widgets.exoPlayer

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.upstream.cache.CacheUtil
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.evvarel.android.MainActivity
import com.evvarel.android.R
import com.evvarel.android.ZoomerApplication
import com.evvarel.android.util.GeneralUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each call to onHandleIntent runs on the IntentService worker thread.
 */
class VideoPreLoadingService : IntentService(VideoPreLoadingService::class.java.simpleName) {

    /**
     * Same list object that preCacheVideo shrinks from the front.
     */
    private var videosList: ArrayList<String>? = null
    private lateinit var mContext: Context
    private lateinit var simpleCache: SimpleCache
    /**
     * Videos handled by this service instance, sent with each broadcast.
     */
    private var index = 0
    private var cachingJob: Job? = null

    override fun onHandleIntent(intent: Intent?) {
        mContext = applicationContext
        simpleCache = ZoomerApplication.simpleCache
        val activity = MainActivity.shared
        // Needs MainActivity.shared to exist before this runs.
        GeneralUtils.pref = activity.getSharedPreferences("zoomer", Context.MODE_PRIVATE)
        GeneralUtils.editor = GeneralUtils.pref.edit()
        intent?.run {
            videosList = intent.extras?.getStringArrayList("VIDEO_LIST")
            // A missing or empty list does nothing.
            if (!videosList.isNullOrEmpty()) {
                preCacheVideo(videosList)
            }
        }
    }

    /**
     * Synchronized on the service, so the coroutine's recursive call waits until this call
     * returns, and videos cache in list order, one at a time.
     */
    @Synchronized
    private fun preCacheVideo(videosList: ArrayList<String>?) {
        val videoURL: String?
        if (!videosList.isNullOrEmpty()) {
            videoURL = videosList[0]
            // Removing the head lets each recursive call see the next URL.
            videosList.removeAt(0)
        } else {
            stopSelf()
            videoURL=null
        }
        // A blank entry returns here before launching the next job, so the entries after it are
        // not reached.
        if (videoURL.isNullOrBlank()) return
        val uri = Uri.parse(videoURL)
        val dataSpec = DataSpec(uri)
        val defaultCacheKeyFactory = CacheUtil.DEFAULT_CACHE_KEY_FACTORY
        val progressListener = object : CacheUtil.ProgressListener {
            // Progress values are ignored.
            override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
            }
        }
        // The flags argument is not used; each call builds a new factory with a user agent from
        // the app name.
        val hlsDataSourceFactory = object : HlsDataSourceFactory {
            override fun createDataSource(flags: Int): DataSource {
                return DefaultDataSourceFactory(
                    mContext,
                    Util.getUserAgent(mContext, getString(R.string.app_name))
                ).createDataSource()
            }
        }
        val source = hlsDataSourceFactory.createDataSource(C.DATA_TYPE_MANIFEST)
        // Moves on to the next entry of the list on the IO dispatcher
        cachingJob = GlobalScope.launch(Dispatchers.IO) {
            preCacheVideo(videosList)
        }
        // Blocks until the download ends; an HTTP failure is caught inside, so the counters and
        // broadcast below still run.
        cacheVideo(dataSpec, defaultCacheKeyFactory, source, progressListener)
        GeneralUtils.ServicedNum ++
        val intent = Intent("com.evvarel.android.BROADCAST")
            .putExtra("serviced_video_num", ++index)
        LocalBroadcastManager.getInstance(MainActivity.shared).sendBroadcast(intent)
    }

    private fun cacheVideo(
        dataSpec: DataSpec,
        defaultCacheKeyFactory: CacheKeyFactory,
        source: DataSource,
        progressListener: CacheUtil.ProgressListener
    ) {
        try {
            CacheUtil.cache(
                dataSpec,
                simpleCache,
                defaultCacheKeyFactory,
                source,
                progressListener,
                null
            )
        } catch (e: HttpDataSource.HttpDataSourceException) {
            // Only HttpDataSourceException is caught; other exceptions leave this method.
            e.printStackTrace()
            Log.e("======kotlin-4::", e.message.toString())
            ZoomerApplication.crashlytics.recordException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels only the most recently launched caching job.
        cachingJob?.cancel()
    }
}
