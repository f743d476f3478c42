/*
 * Hosts the feed list for one channel. It passes the channel id from the fragment arguments into
 * the activity-scoped ChannelFeedPlayerViewModel, so it shares that state with the other fragments
 * of the same activity.
 */
package com.evvarel.android.features.feed;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public class ChannelFeedCollectionFragment extends FeedCollectionFragment {
  private static final String PARAM_CHANNEL_ID = "channel_id";

  public static ChannelFeedCollectionFragment newInstance(Long channelId) {
    ChannelFeedCollectionFragment fragment = new ChannelFeedCollectionFragment();
    Bundle args = new Bundle();
    args.putLong(PARAM_CHANNEL_ID, channelId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void setupViewModel() {
    // This view model is scoped to the activity, so it resolves to the same instance that
    // ChannelPlayerFragment gets with the same factory.
    viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(ChannelFeedPlayerViewModel.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If arguments exist but hold no channel key, no channel is set here.
    if (getArguments() == null) {
      throw new IllegalArgumentException("Missing channel id");
    }
    if (getArguments().containsKey(PARAM_CHANNEL_ID)) {
      long channelId = getArguments().getLong(PARAM_CHANNEL_ID);
      ((ChannelFeedPlayerViewModel)viewModel).setChannel(channelId);
    }
  }
}
