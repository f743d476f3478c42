/*
 * Sets up process-wide state before any activity runs. onCreate records the package name in
 * MainActivity.sPackageName, gets Crashlytics and the notification service, and builds one
 * ExoPlayer SimpleCache with an LRU evictor and database provider, all held in public static
 * fields that Companion exposes. Dagger builds the app component in applicationInjector, and
 * multidex is installed in attachBaseContext, which runs before onCreate.
 */
package com.evvarel.android;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvarel.android.core.inject.AppComponent;
import com.evvarel.android.core.inject.DaggerAppComponent;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import java.io.File;

public class ZoomerApplication extends DaggerApplication {

    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static ZoomerApplication mInstance;
    public static FirebaseCrashlytics crashlytics;
    public static NotificationManager notificationManager;
    public static SimpleCache simpleCache;
    public static LeastRecentlyUsedCacheEvictor leastRecentlyUsedCacheEvictor;
    public static ExoDatabaseProvider exoDatabaseProvider;
    /**
     * 90 * 1024 * 1024 = 94,371,840 bytes (90 MiB); the product fits in int before widening to
     * long.
     */
    public static long exoPlayerCacheSize = 90 * 1024 * 1024;

    @Override
    public void onCreate() {
        super.onCreate();
        MainActivity.sPackageName = getApplicationContext().getPackageName();
        mInstance = this;
        crashlytics = FirebaseCrashlytics.getInstance();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (MainActivity.sPackageName.endsWith(".zaap")) {
        } else if (MainActivity.sPackageName.endsWith(".zoomerradio")) {
        } else if (MainActivity.sPackageName.endsWith(".newclassicalfm")) {
        }
        Log.e("=======FAA", MainActivity.sPackageName + "===" + Build.VERSION.SDK_INT);
        // Each null check keeps an instance already present in these static fields, for example
        // one set through Companion.
        if (leastRecentlyUsedCacheEvictor == null) {
            // The evictor reads the size once here, so a later setExoPlayerCacheSize does not
            // resize it; it drops least recently used content once the cache passes that size.
            leastRecentlyUsedCacheEvictor = new LeastRecentlyUsedCacheEvictor(exoPlayerCacheSize);
        }
        if (exoDatabaseProvider == null) {
            exoDatabaseProvider = new ExoDatabaseProvider(this);
        }
        // ExoPlayer lets only one SimpleCache use a folder at a time, so the static instance is
        // reused rather than a second one opened.
        if (simpleCache == null) {
            // The evictor and database provider must already exist; the cache is bound to its own
            // folder in the app cache directory, as it deletes any file there that it did not write.
            simpleCache = new SimpleCache(new File(getCacheDir(), "exoplayer"), leastRecentlyUsedCacheEvictor, exoDatabaseProvider);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs after super.attachBaseContext and before onCreate, so classes in
        // secondary dex files can load by then.
        super.attachBaseContext(base);
        //enable multidex support
        MultiDex.install(this);
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // application(this) binds this instance into the component graph before build.
        AppComponent component = DaggerAppComponent.builder()
                .application(this)
                .build();

        // Injects this application's own @Inject members before the component is handed back to
        // DaggerApplication.
        component.inject(this);
        return component;
    }

    /**
     * Synchronized on the class; returns the reference stored in onCreate.
     */
    public static synchronized ZoomerApplication getInstance() {
        return mInstance;
    }

    /**
     * Static accessors for the cache fields; the private constructor means it is never
     * instantiated.
     */
    public static final class Companion {
        private Companion() {
        }

        public static final SimpleCache getSimpleCache() {
            return ZoomerApplication.simpleCache;
        }

        /**
         * Replacing the cache does not release the previous instance.
         */
        public static final void setSimpleCache(SimpleCache simpleCache) {
            ZoomerApplication.simpleCache = simpleCache;
        }


        public static final LeastRecentlyUsedCacheEvictor getLeastRecentlyUsedCacheEvictor() {
            return ZoomerApplication.leastRecentlyUsedCacheEvictor;
        }

        public static final void setLeastRecentlyUsedCacheEvictor(LeastRecentlyUsedCacheEvictor leastRecentlyUsedCacheEvictor) {
            ZoomerApplication.leastRecentlyUsedCacheEvictor = leastRecentlyUsedCacheEvictor;
        }


        public static final ExoDatabaseProvider getExoDatabaseProvider() {
            return ZoomerApplication.exoDatabaseProvider;
        }

        public static final void setExoDatabaseProvider(ExoDatabaseProvider exoDatabaseProvider) {
            ZoomerApplication.exoDatabaseProvider = exoDatabaseProvider;
        }

        public static final long getExoPlayerCacheSize() {
            return ZoomerApplication.exoPlayerCacheSize;
        }

        public static final void setExoPlayerCacheSize(long exoPlayerCacheSize) {
            ZoomerApplication.exoPlayerCacheSize = exoPlayerCacheSize;
        }

    }
}
