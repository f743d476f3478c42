/*
 * Shows up to two parent-station banners and sends taps to a view model that is shared through the
 * host activity. onCreate takes the view model from an activity-scoped ViewModelProvider,
 * registers the activity as its Navigator and starts the load. onCreateView copies
 * destinationStationIndex into the view model and observes the station list. Each update hides
 * both banners and then shows one for each station present.
 */
package com.evvarel.android.features.radio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.R;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.fragments.ZoomerFragment;

import javax.inject.Inject;

public class ParentRadioFragment extends ZoomerFragment {

    @Inject
    RadioStationViewModelFactory viewModelFactory;

    Context context;
    private ParentRadioStationViewModel viewModel;
    /**
     * -1 means no station to open on its own; a caller must set it before onCreateView, where it
     * is copied.
     */
    public int destinationStationIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Using the activity as owner means every fragment in the same activity gets the same view
        // model instance.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(ParentRadioStationViewModel.class);
        // The cast throws ClassCastException if the host activity does not implement Navigator.
        viewModel.setNavigator((ParentRadioStationViewModel.Navigator) getActivity());
        viewModel.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio_parent, container, false);
        context = container.getContext();
        if (!GeneralUtils.isNetworkConnected(context)) {
            GeneralUtils.openWarningDialog(context, context.getResources().getString(R.string.error), context.getResources().getString(R.string.internet_connection_require));
        }
        ImageView imageViews[] = {view.findViewById(R.id.parent_channel_1), view.findViewById(R.id.parent_channel_2)};
        this.viewModel.destinationStationIndex = this.destinationStationIndex;
        // Both banners are hidden first so that a shorter list leaves no stale banner showing.
        this.viewModel.getParentStations().observe(getViewLifecycleOwner(), parentRadioStations -> {
            for (ImageView imageView : imageViews) {
                imageView.setVisibility(View.GONE);
            }
            if (parentRadioStations != null) {
                view.findViewById(R.id.progress_view).setVisibility(View.VISIBLE);
                view.findViewById(R.id.progress_view).setVisibility(View.GONE);
                for (int i = 0; i < imageViews.length; i++) {
                    // With one station the second banner stays hidden, and stations after the
                    // second are ignored.
                    if (parentRadioStations.size() > i) {
                        String bannerUrl = parentRadioStations.get(i).getBannerUrl();
                        // The artwork is chosen by a substring of the banner URL; if neither
                        // matches, the view keeps its current background.
                        if (bannerUrl.contains("ZoomerRadio")) {
                            imageViews[i].setBackgroundResource(R.drawable.radio_zoomer_solid);
                        } else if (bannerUrl.contains("ClassicalFM")) {
                            imageViews[i].setBackgroundResource(R.drawable.radio_classical_solid);
                        }
                        // The lambda needs an effectively final copy of the loop counter.
                        int index = i;
                        imageViews[i].setOnClickListener(view1 -> viewModel.onParentStationClicked(getContext(), index));
                        imageViews[i].setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        return view;
    }
}
