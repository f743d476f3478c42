/*
 * Base for list screens. On attach, subclasses set up their view model and adapter. On view
 * creation, the class binds a vertical RecyclerView with id android.R.id.list to that adapter and
 * looks up an optional progress bar and swipe-refresh layout by overridable ids. Scrolling keeps
 * pull-to-refresh enabled only while the first laid-out row is not above the top, and showSpinner
 * and hideSpinner drive both indicators.
 */
package com.evvarel.android.widgets.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvarel.android.R;
import com.evvarel.android.widgets.adapters.ZoomerCollectionAdapter;

public abstract class ZoomerCollectionFragment<T> extends ZoomerFragment {
    private ZoomerCollectionAdapter<T> adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressView;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The view model is set up before the adapter, and both run before any view exists.
        // setupRecyclerView binds whatever setAdapter has stored by then.
        setupViewModel();
        setupAdapter();
    }

    protected abstract void setupViewModel();

    protected abstract void setupAdapter();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips all view setup when the fragment is not added.
        if (!isAdded()) return;
        setupRecyclerView(view);
        setupProgressViews(view);
    }

    protected void setupRecyclerView(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The layout must contain a RecyclerView with this id, or the next line throws a
        // NullPointerException.
        RecyclerView rv = view.findViewById(android.R.id.list);
        rv.setLayoutManager(linearLayoutManager);
        rv.setHasFixedSize(false);
        rv.setAdapter(getAdapter());
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ZoomerCollectionFragment.this.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        recyclerView = rv;
    }

    private void setupProgressViews(View view) {
        setupProgressView(view);
        setupSwipeRefreshLayout(view);
    }

    private void setupProgressView(View view) {
        // The view may be absent, and showSpinner and hideSpinner check for null.
        progressView = view.findViewById(getProgressViewResId());
    }

    private void setupSwipeRefreshLayout(View view) {
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(getSwipeRefreshLayoutResId());
        this.swipeRefreshLayout = swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            // A pull gesture calls onRefresh, which takes no action unless a subclass overrides
            // it.
            swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        }
    }

    protected int getProgressViewResId() {
        return R.id.progress_view;
    }

    protected int getSwipeRefreshLayoutResId() {
        return R.id.ptr_layout;
    }

    protected void onRefresh() {

    }

    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Reads the first laid-out child, not adapter position 0. A top of 0 or an empty list
        // enables refresh, and a top of -120 after scrolling disables it.
        final int topRowVerticalPosition =
                (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
        }
    }

    public void showSpinner() {
        // The full-screen progress bar appears only when the adapter has no items. A refresh over
        // existing rows shows just the swipe indicator. getAdapter must not return null here.
        if (getAdapter().getItemCount() <= 0 && progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public void hideSpinner() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public ZoomerCollectionAdapter<T> getAdapter() {
        return adapter;
    }

    public void setAdapter(ZoomerCollectionAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
