package com.evvarel.android.widgets.adapters;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.datasource.CollectionDataSource;
import com.evvarel.android.widgets.datasource.CollectionDataSourceDelegate;
import com.evvarel.android.widgets.viewfactory.ViewFactory;

import org.joda.time.DateTime;

/**
 * Adapter backed by a CollectionDataSource; it forwards source events to a
 * CollectionAdapterDelegate and gets row views from the ViewFactory.
 */
public abstract class CollectionBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CollectionDataSourceDelegate {

    protected CollectionAdapterDelegate mListener;

    protected LayoutInflater mInflater;
    protected CollectionDataSource mDataSource;
    protected DateTime mLastDataSourceUpdated;

    protected Context mContext;

    protected ViewFactory mViewFactory;

    public CollectionBaseAdapter(Context context, CollectionDataSource dataSource, CollectionAdapterDelegate listener) {
        mInflater = LayoutInflater.from(context);
        mListener = listener;
        mDataSource = dataSource;
        mContext = context;
        // A null source is accepted here. Registering makes this adapter the source's delegate,
        // which the source holds only by weak reference.
        if (dataSource != null) {
            dataSource.setDelegate(this);
        }
    }

    public CollectionDataSource getCollectionSource() {
        return mDataSource;
    }

    /**
     * Throws when called off the main thread. The new source is stored and the whole list is
     * redrawn, but it is not given this adapter as its delegate here.
     */
    public synchronized void setCollectionSource(CollectionDataSource dataSource) {
        ensureRunningOnUIThread();
        mDataSource = dataSource;
        notifyDataSetChangedHook();
    }

    // calls to the recyclerview must always run on the main thread
    private void ensureRunningOnUIThread() {
        // Compares thread identity, so any worker thread fails, even one that has its own Looper.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new RuntimeException(GeneralUtils.versionName() + ":Not on main thread, this modification will cause a crash later");
        }
    }

    public DateTime getLastDataSourceUpdated() {
        return mLastDataSourceUpdated;
    }

    @Override
    public int getItemCount() {
        // Like initialize and destroy, this allows a null source, which counts as empty.
        return getCollectionSource() != null ? getCollectionSource().getCount() : 0;
    }

    public Object getItem(int position) {
        return getCollectionSource().getItem(position);
    }

    /** Note: call `initialize` instead.
     * If the datasource has already been initialized, then this just fetches the latest 'page' of data.
     */
    public void reload() {
        getCollectionSource().reload();
    }

    /** start receiving updates from the data source.
     * If the datasource hasn't been initialized yet, then it will fetch the first page of data.
     */
    public void initialize() {
        // Null checks let a fragment initialize or destroy an adapter that was built without a
        // source.
        if (getCollectionSource() != null) {
            getCollectionSource().initialize();
        }
    }

    /**
     * If the datasource hasn't been initialized yet, or its been reset.
     * @return true if the datasource has been initialized
     */
    public boolean isInitialized() {
        return getCollectionSource().isInitialized();
    }

    /** clear out the data source's state.
     * note: the data source is still alive, its just invalidating its data.
     */
    public void reset() {
        getCollectionSource().reset();
    }

    /** clean up the data source.
     * note: using this datasource again is undefined, create a new dataSource if you still need to use it.
     */
    public void destroy() {
        if (getCollectionSource() != null) {
            getCollectionSource().destroy();
        }
    }

    //region CollectionDataSourceDelegate interface

    @Override
    public void handleDataSourceReload() {
        mListener.onCollectionAdapterReload();
    }

    @Override
    public void handleDataSourceUpdated() {
        // The list is redrawn before the listener runs, and the timestamp is taken last. mListener
        // must be non-null because it is called without a check.
        notifyDataSetChangedHook();
        mListener.onCollectionAdapterUpdated();
        mLastDataSourceUpdated = new DateTime();
    }

    /**
     * If the child wants an old-fashioned listview-like gridview for their adapter, they can simply implement this method!
     * @return Return the number of columns to span for the given position
     */
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // The default of 1 puts one item per cell. Returning the grid's span count gives a
        // full-width, list-like row.
        return 1;
    }

    @Override
    public void handleDataSourceMethodError(String url, String method, int statusCode, Exception e) {
        // The list is redrawn on error too, so it shows whatever the source still holds.
        notifyDataSetChangedHook();
        mListener.onCollectionAdapterMethodError(url, method, statusCode, e);
    }

    //endregion

    //region View recycling

    public ViewFactory getViewFactory() {
        return mViewFactory;
    }

    public void setViewFactory(ViewFactory viewFactory) {
        mViewFactory = viewFactory;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Needs a ViewFactory from setViewFactory before the first bind, or this throws.
        Object item = getCollectionSource().getItem(position);
        getViewFactory().onBindViewHolder(holder, position, item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return getViewFactory().onCreateViewHolder(viewGroup, viewType);
    }

    //endregion

    /** Override this hook if you want to use a different notifyDataSetChanged() implementation.
     */
    protected void notifyDataSetChangedHook() {
        // Rebinds every visible row. Subclasses can swap in finer-grained notifications.
        notifyDataSetChanged();
    }

}
