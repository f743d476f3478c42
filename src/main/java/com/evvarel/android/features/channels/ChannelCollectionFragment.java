/*
 * Shows channels as an image list with pull-to-refresh, backed by a ChannelViewModel shared at
 * activity scope. The view model's LiveData list feeds setChannels, which fills the adapter and
 * toggles the spinner. A swipe first checks connectivity, then asks the view model to refresh
 * after a one second delay. Taps on a channel go through the view model to the host activity,
 * which must implement Navigator or attaching fails.
 */
package com.evvarel.android.features.channels;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.evvarel.android.R;
import com.evvarel.android.core.models.Channel;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.widgets.adapters.ZoomerCollectionAdapter;
import com.evvarel.android.widgets.fragments.ZoomerCollectionFragment;

import java.util.List;

import javax.inject.Inject;

public class ChannelCollectionFragment extends ZoomerCollectionFragment<Channel> implements
    SwipeRefreshLayout.OnRefreshListener {
  @Inject
  ChannelViewModelFactory viewModelFactory;
  SwipeRefreshLayout mSwipeRefreshLayout;
  private ChannelViewModel viewModel;

  @Override
  protected void setupViewModel() {
    // Scoping to the activity means every fragment that asks this activity with this factory gets
    // the same view model instance, so its loaded list survives the fragment being recreated.
    viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(ChannelViewModel.class);
  }

  @Override
  protected void setupAdapter() {
    setAdapter(new ChannelCollectionAdapter(viewModel));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final View root = inflater.inflate(R.layout.fragment_channels, container, false);
    mSwipeRefreshLayout = root.findViewById(R.id.swipe_channel_container);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
        android.R.color.holo_green_dark,
        android.R.color.holo_orange_dark,
        android.R.color.holo_blue_dark);
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Observing with the view lifecycle owner stops deliveries once the view is destroyed, so
    // setChannels does not run against a view that is gone.
    viewModel.getChannels().observe(getViewLifecycleOwner(), this::setChannels);
  }

  /**
   * A null list means nothing has loaded yet, so the spinner shows. Any non-null list, even an
   * empty one, hides it and ends the swipe animation that onRefresh started.
   */
  private void setChannels(List<Channel> channels) {
    getAdapter().setItems(channels);
    if (channels == null) {
      showSpinner();
    } else {
      hideSpinner();
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  protected void setupRecyclerView(View root) {
    super.setupRecyclerView(root);
    // In landscape the list becomes a two-column grid and replaces the layout manager set by the
    // superclass; in portrait that one is kept.
    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
      getRecyclerView().setLayoutManager(mLayoutManager);
    }
    DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    getRecyclerView().addItemDecoration(divider);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity acts as the navigator; the view model keeps it only through a weak
    // reference.
    if (context instanceof Navigator) {
      viewModel.setNavigator((Navigator) context);
    } else {
      // Failing at attach time surfaces a host without Navigator at once rather than on the first
      // tap.
      throw new RuntimeException(
          GeneralUtils.versionName() + ":" + context.toString() + "must implement ChannelCollectionFragment.Navigator");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onRefresh() {
    loadRecyclerViewData();
  }

  private void loadRecyclerViewData() {
    // When offline, the warning dialog is shown and no refresh is scheduled.
    if (!GeneralUtils.isNetworkConnected(getActivity())) {
      GeneralUtils.openWarningDialogView(getActivity(), getResources().getString(R.string.error),
          getResources().getString(R.string.internet_connection_require),
          mSwipeRefreshLayout);
      return;
    }
    hideSpinner();
    // The no-argument Handler uses the calling main thread's looper, so refresh runs there 1000 ms
    // later. Refresh marks the repository cache dirty and reloads, and the new list reaches
    // setChannels through LiveData, which stops the swipe indicator.
    new Handler().postDelayed(() -> viewModel.refresh(), 1000);
  }

  /**
   * Implemented by the host activity to open the screen for a given channel id.
   */
  public interface Navigator {
    void navigateToChannel(Long id);
  }

  /**
   * Binds channels to image rows and holds the view model so that row clicks can be forwarded to
   * navigation.
   */
  public static class ChannelCollectionAdapter extends ZoomerCollectionAdapter<Channel> {
    private ChannelViewModel viewModel;

    ChannelCollectionAdapter(ChannelViewModel viewModel) {
      this.viewModel = viewModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_image, parent, false);
      return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
      final ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
      final Channel channel = getItem(i);
      // Glide loads the channel's image URL into the row's ImageView, tied to that view's context.
      Glide.with(channelHolder.image.getContext())
          .load(channel.getImageUrl())
          .into(channelHolder.image);

      // The listener captures this position's channel, so each rebind replaces it with the current
      // item's id.
      channelHolder.root.setOnClickListener(v -> viewModel.navigateToChannel(channel.getId()));
    }


    /**
     * Keeps the root and image views found once at creation, so binding needs no further lookups.
     */
    private class ChannelViewHolder extends RecyclerView.ViewHolder {
      ImageView image;
      View root;

      ChannelViewHolder(View root) {
        super(root);
        this.root = root;
        image = root.findViewById(R.id.image);
      }
    }
  }

}
