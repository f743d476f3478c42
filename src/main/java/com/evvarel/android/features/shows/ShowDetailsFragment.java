/*
 * Shows one show's seasons below a header row that holds the show's description, with the show
 * image above the list. onCreate sets the show id from the fragment arguments on the
 * activity-scoped ShowViewModel. The fragment then observes the active show, showing the spinner
 * while it is null and otherwise handing the show and its seasons to SeasonCollectionAdapter and
 * loading the image. Tapping a season asks the view model to navigate to that season's feed, and
 * the host activity must implement Navigator.
 */
package com.evvarel.android.features.shows;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvarel.android.R;
import com.evvarel.android.core.models.Season;
import com.evvarel.android.core.models.Show;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.adapters.ZoomerCollectionAdapter;
import com.evvarel.android.widgets.fragments.ZoomerCollectionFragment;

import dagger.internal.Preconditions;

import javax.inject.Inject;

/**
 * A fragment containing a collection of seasons, and a stub of show details.
 */
public class ShowDetailsFragment extends ZoomerCollectionFragment<Season> {

    /**
     * Argument key for the show id; onCreate throws when it is absent.
     */
    private static final String PARAM_SHOW_ID = "show_id";
    private ShowViewModel viewModel;
    private ImageView imageView;

    @Inject
    ShowViewModelFactory viewModelFactory;

    @Override
    protected void setupViewModel() {
        FragmentActivity activity = Preconditions.checkNotNull(getActivity());
        // Uses the same activity-keyed provider as ShowCollectionFragment, so both fragments in
        // one activity share a single ShowViewModel.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(ShowViewModel.class);
    }

    @Override
    protected void setupAdapter() {
        setAdapter(new SeasonCollectionAdapter(getContext(), viewModel));
    }

    /**
     * putLong takes a primitive long, so a null showId is unboxed here and throws a
     * NullPointerException.
     */
    public static ShowDetailsFragment newInstance(Long showId) {
        ShowDetailsFragment fragment = new ShowDetailsFragment();
        Bundle args = new Bundle();
        args.putLong(PARAM_SHOW_ID, showId);
        fragment.setArguments(args);
        return fragment;
    }

    public ShowDetailsFragment() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // containsKey is needed because getLong returns 0 for a missing key. Missing arguments or
        // a missing key fail fast instead of loading show 0.
        if (args != null && args.containsKey(PARAM_SHOW_ID)) {
            viewModel.setActiveShow(args.getLong(PARAM_SHOW_ID));
        } else {
            throw new IllegalArgumentException("Missing show ID");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_show_details, container, false);
        // Kept so that updateShow can load the show image into it.
        imageView = view.findViewById(R.id.image);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getActiveShow().observe(getViewLifecycleOwner(), show -> updateShow(show));
    }

    private void updateShow(Show show) {
        // A null show means the show is not loaded yet, so the spinner is shown and the list is
        // left as it is.
        if (show == null) {
            showSpinner();
        } else {
            hideSpinner();
            ((SeasonCollectionAdapter)getAdapter()).setShow(show);
            getAdapter().setItems(show.getSeasons());
            // Glide is tied to this fragment, so the image load follows the fragment's lifecycle.
            Glide.with(this).load(show.getImageUrl()).into(imageView);
        }
    }

    @Override
    protected void setupRecyclerView(@NonNull View view) {
        super.setupRecyclerView(view);

        DividerItemDecoration decoration = new DividerItemDecoration(
                getContext(),
                DividerItemDecoration.VERTICAL
        );
        getRecyclerView().addItemDecoration(decoration);
    }

    @Override public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails at attach time unless the host implements this fragment's Navigator. The view
        // model must already exist when the fragment attaches.
        if (!(context instanceof Navigator)) {
            throw new RuntimeException(GeneralUtils.versionName() + ":" + context.toString()
                    + "must implement ShowDetailsFragment.Navigator");
        }
        viewModel.setNavigator((Navigator) context);
    }

    public interface Navigator {
        void navigateToFeed(String feedUrl);
    }

    /**
     * Adds one header row in front of the seasons: position 0 is the description header, and any
     * position p above 0 shows season p - 1.
     */
    public static class SeasonCollectionAdapter extends ZoomerCollectionAdapter<Season> {

        /**
         * View type codes that getItemViewType returns and onCreateViewHolder switches on.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 1;
        private Show show;
        private Context context;
        private ShowViewModel viewModel;

        SeasonCollectionAdapter(Context context, ShowViewModel viewModel) {
            this.context = context;
            this.viewModel = viewModel;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case TYPE_ITEM:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_title, parent, false);
                    return new SeasonCollectionAdapter.SeasonViewHolder(view);
                case TYPE_HEADER:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_description, parent, false);
                    return new SeasonCollectionAdapter.SeasonHeaderViewHolder(view);
                default:
                    // getItemViewType returns only the two known types, so any other value stops
                    // here with the app version in the message.
                    throw new RuntimeException(GeneralUtils.versionName() + ":Unknown view type: " + viewType);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SeasonViewHolder) {
                SeasonViewHolder viewHolder = (SeasonViewHolder) holder;
                Season season = getItem(position);
                // The season name fills the season_num string resource, so the row text follows
                // that resource's pattern.
                viewHolder.title.setText(context.getString(R.string.season_num, season.getName()));
                viewHolder.root.setOnClickListener(v -> viewModel.navigateToSeason(season.getFeedId()));
            } else if (holder instanceof SeasonHeaderViewHolder) {
                SeasonHeaderViewHolder viewHolder = (SeasonHeaderViewHolder) holder;
                // Until setShow has been called, the header keeps whatever text it already had.
                if (show != null) {
                    viewHolder.description.setText(show.getDescription());
                }
            }
        }

        public void setShow(Show show) {
            this.show = show;
        }

        @Override
        public int getItemViewType(int position) {
            if (isPositionHeader(position)) {
                return TYPE_HEADER;
            }
            return TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            // One row more than the season count, for the header; an empty season list still gives
            // a single row, the header.
            return super.getItemCount() + 1;
        }

        @Override
        public Season getItem(int position) {
            // Shifts past the header, so position 1 reads season 0. Position 0 would ask the base
            // adapter for index -1, so only season rows call this.
            return super.getItem(position - 1);
        }

        private boolean isPositionHeader(int position) {
            return position == 0;
        }

        private class SeasonViewHolder extends RecyclerView.ViewHolder {
            View root;
            TextView title;

            SeasonViewHolder(View root) {
                super(root);
                this.root = root;
                title = root.findViewById(R.id.title);
            }
        }

        private class SeasonHeaderViewHolder extends RecyclerView.ViewHolder {
            View root;
            TextView description;

            public SeasonHeaderViewHolder(View root) {
                super(root);
                this.root = root;
                description = root.findViewById(R.id.description);
            }
        }

    }
}
