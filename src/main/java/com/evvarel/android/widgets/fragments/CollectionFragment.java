/*
 * Base fragment that shows a paged collection in a vertical RecyclerView with two loading
 * indicators: a full-page progress bar and a pull-to-refresh spinner. Subclasses supply the
 * layout, data source and adapter; the fragment then attaches the adapter, starts it once the view
 * exists and destroys it with the view. When the fragment is the adapter's listener, a reload
 * shows the spinners and an update or error hides them. Swiping down asks the adapter to reload.
 */
package com.evvarel.android.widgets.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvarel.android.R;
import com.evvarel.android.widgets.adapters.CollectionAdapterDelegate;
import com.evvarel.android.widgets.adapters.CollectionBaseAdapter;
import com.evvarel.android.widgets.datasource.CollectionDataSource;

public abstract class CollectionFragment extends ZoomerFragment implements CollectionAdapterDelegate {
    private CollectionBaseAdapter mAdapter;
    protected abstract void setupAdapter(View parentView);

    private CollectionDataSource mDataSource;
    protected abstract void setupDataSource(View parentView);

    protected abstract View inflateNewView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateNewView(inflater, container);

        // Setup runs only while attached to a live activity; otherwise the bare inflated view is
        // returned. The data source and adapter are built before setupListView, which reads
        // getAdapter() to attach it, so reordering would bind a null adapter.
        if (isAdded() && !getActivity().isFinishing()) {
            setupDataSource(view);
            setupAdapter(view);
            setupListView(view);
            setupProgressViews(view);

            setupRemainingViews(view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getAdapter() != null) {
            // Initializing reloads only if the data source isn't initialized yet; a null adapter,
            // as when setup was skipped, is tolerated.
            getAdapter().initialize();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getAdapter() != null) {
            // Destroying with the view means a later onCreateView needs a fresh data source from
            // setupDataSource.
            getAdapter().destroy();
        }
    }

    protected void setupRemainingViews(View parentView) {
    }

    // pull-to-refresh is only allowed while the list is scrolled to the top
    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The first attached child's top is >= 0 only when the list isn't scrolled down. For
        // example, -30 px means the first row is partly off screen, so refresh is disabled. An
        // empty or missing list counts as being at the top.
        int topRowVerticalPosition =
                (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setEnabled((topRowVerticalPosition >= 0));
        }
    }

    protected void setupListView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The inflated layout must contain a RecyclerView with id android.R.id.list; the layout
        // manager is vertical by default.
        RecyclerView recyclerView = view.findViewById(android.R.id.list);
        recyclerView.setLayoutManager(layoutManager);

        // The RecyclerView's own size may change with its content, so layout is redone when items
        // change.
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(getAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                CollectionFragment.this.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        mList = recyclerView;
    }

    private RecyclerView mList;

    // Strategy #1: show a full-page spinner if nothing is showing
    private ProgressBar mProgressView;

    // Strategy #2: keep the current view, and put a pull-to-refresh spinner at the top of the screen.
    private SwipeRefreshLayout mPullToRefreshLayout;

    private void setupProgressViews(View parentView) {
        mPullToRefreshLayout = parentView.findViewById(R.id.ptr_layout);
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    CollectionFragment.this.reload();
                }
            });
        }

        // Either view may be absent from the layout; every use checks for null.
        mProgressView = parentView.findViewById(R.id.progress_view);
    }

    private void reload() {
        getAdapter().reload();
    }

    public void showSpinner() {
        // The full-page bar appears only when nothing is listed, so existing rows stay visible;
        // the pull spinner shows either way.
        if (getAdapter().getItemCount() <= 0 && mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setRefreshing(true);
        }
    }

    public void hideSpinner() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setRefreshing(false);
        }
    }

    public CollectionDataSource getDataSource() {
        return mDataSource;
    }

    public void setDataSource(CollectionDataSource dataSource) {
        mDataSource = dataSource;
    }

    public CollectionBaseAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CollectionBaseAdapter adapter) {
        mAdapter = adapter;
    }

    public RecyclerView getCollectionView() {
        return mList;
    }

    //region CollectionAdapterDelegate methods

    @Override
    public void onCollectionAdapterUpdated() {
        hideSpinner();
    }

    @Override
    public void onCollectionAdapterReload() {
        showSpinner();
    }

    @Override
    public void onCollectionItemTapped(int position) {

    }

    @Override
    public void onCollectionItemLongPressed(int position) {

    }

    @Override
    public void onCollectionAdapterMethodError(String url, String method, int statusCode, Exception e) {
        // Errors hide both indicators so a failed load doesn't leave them spinning.
        hideSpinner();
    }

    //endregion

}
