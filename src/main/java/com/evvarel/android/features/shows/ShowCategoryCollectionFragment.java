/*
 * Shows show categories as a tappable list of images, in two columns when the screen is in
 * landscape. The view model comes from the activity's ViewModelProvider. Its categories LiveData
 * fills the adapter and toggles the spinner. A tap goes from the adapter to the view model and
 * then to the Navigator that the host activity must implement.
 */
package com.evvarel.android.features.shows;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvarel.android.R;
import com.evvarel.android.core.models.ShowCategory;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.adapters.ZoomerCollectionAdapter;
import com.evvarel.android.widgets.fragments.ZoomerCollectionFragment;

import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Inject;

public class ShowCategoryCollectionFragment extends ZoomerCollectionFragment<ShowCategory> {

    @Inject
    ShowViewModelFactory viewModelFactory;

    private ShowCategoryViewModel viewModel;

    @Override
    protected void setupViewModel() {
        // Scoping the view model to the activity lets it outlive this fragment's views.
        // getActivity() must be non-null here, otherwise checkNotNull throws.
        FragmentActivity activity = Preconditions.checkNotNull(getActivity());
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(ShowCategoryViewModel.class);
    }

    @Override
    protected void setupAdapter() {
        // The adapter keeps the view model for click handling, so viewModel must already be set.
        setAdapter(new ShowCategoryCollectionAdapter(viewModel));
    }

    public ShowCategoryCollectionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not receive duplicate updates.
        viewModel.getCategories().observe(getViewLifecycleOwner(), this::updateCategories);
    }

    private void updateCategories(List<ShowCategory> categories) {
        // The items are handed over before the null check. A null list means nothing has loaded
        // yet, so the spinner stays visible.
        getAdapter().setItems(categories);
        if (categories == null) {
            showSpinner();
        } else {
            hideSpinner();
        }
    }

    @Override
    protected void setupRecyclerView(View view) {
        super.setupRecyclerView(view);
        // Landscape replaces the base class's layout manager with a two-column grid. Portrait
        // keeps whatever manager the base class set up.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            getRecyclerView().setLayoutManager(layoutManager);
        }
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        getRecyclerView().addItemDecoration(itemDecoration);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails immediately, with the version name in the message, if the host cannot receive
        // navigation callbacks.
        if (!(context instanceof Navigator)) {
            throw new RuntimeException(GeneralUtils.versionName() + ":" + context.toString()
                    + "must implement ShowCategoryCollectionFragment.Navigator");
        }
        // viewModel is only assigned in setupViewModel, so this line relies on that method having
        // run before onAttach.
        viewModel.setNavigator((Navigator)context);
    }

    public interface Navigator {
        void navigateToShowsByCategory(ShowCategory category);
    }

    // Inner Classes
    public static class ShowCategoryCollectionAdapter extends ZoomerCollectionAdapter<ShowCategory> {

        private ShowCategoryViewModel viewModel;

        ShowCategoryCollectionAdapter(ShowCategoryViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_item_image, parent, false);
            return new ShowCategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShowCategoryViewHolder showCategoryHolder = (ShowCategoryViewHolder) holder;
            final ShowCategory category = getItem(position);
            // Glide loads the category image into the reused ImageView, replacing any earlier
            // request made for this holder.
            Glide.with(showCategoryHolder.image.getContext())
                    .load(category.getImageUrl())
                    .into(showCategoryHolder.image);
            // The listener captures this position's category, and rebinding sets a new listener
            // for the new item.
            showCategoryHolder.root.setOnClickListener(v -> viewModel.navigateToShowsByCategory(category));
        }

        /**
         * Holds the root view for clicks and the image view so that bind does not repeat
         * findViewById.
         */
        private class ShowCategoryViewHolder extends RecyclerView.ViewHolder {
            View root;
            ImageView image;

            ShowCategoryViewHolder(View itemView) {
                super(itemView);
                root = itemView;
                image = itemView.findViewById(R.id.image);
            }
        }
    }
}
