package com.evvarel.android.widgets.datasource;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Base for collection sources. It tracks the pending, initialized and loaded flags and reports to
 * one delegate held by weak reference.
 */
public abstract class CollectionDataSource {

    private boolean mDownloadPending;
    private boolean mInitialized;
    private boolean mLoaded;

    private WeakReference<CollectionDataSourceDelegate> mMainDelegate;

    public boolean isDownloadPending() {
        return mDownloadPending;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public void initialize() {
        // Runs only once until reset() clears the flag. The flag is set before reload(), so
        // delegate callbacks already see the source as initialized.
        if (!isInitialized()) {
            mInitialized = true;
            reload();
        }
    }

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    /** Note: call `initialize` instead.
     * If the datasource has already been initialized, then this just fetches the latest 'page' of data.
     */
    public void reload() {
        // Only marks a download as pending and notifies the delegate; subclasses do the actual
        // fetching.
        mDownloadPending = true;
        if (getMainDelegate() != null) {
            getMainDelegate().handleDataSourceReload();
        }
    }

    /** clear out the loading state.
     * note: the data source is still alive, its just invalidating its data.
     */
    public void reset() {
        // Clears only the flags, not subclass data. The next initialize() reloads again.
        mDownloadPending = false;
        mInitialized = false;
        mLoaded = false;
    }

    /** clean up external data sources; subclasses override this.
     * note: using this datasource again is undefined, create a new dataSource if you still need to use it.
     */
    public void destroy() {

    }

    protected void handleDataLoaded() {
        // Subclasses call this when data arrives. It also marks the source initialized, even if
        // initialize() was never called.
        mInitialized = true;
        mDownloadPending = false;
        mLoaded = true;
    }

    public String getHeader(Context context) {
        return null;
    }

    public String getFooter(Context context) {
        return null;
    }

    public boolean hasFooter(Context context) {
        return getFooter(context) != null;
    }

    public void setDelegate(CollectionDataSourceDelegate listener) {
        // A weak reference: whoever owns the delegate must keep it alive. Otherwise callbacks
        // quietly stop.
        mMainDelegate = new WeakReference<>(listener);
    }

    protected CollectionDataSourceDelegate getMainDelegate() {
        if (mMainDelegate != null) {
            // Null once the delegate has been garbage collected.
            return mMainDelegate.get();
        }
        return null;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "CollectionDataSource: %s:", getClass().toString());
    }
}
