/*
 * Screen for watching one channel. It reads the channel id from its arguments, points the
 * activity-scoped ChannelFeedPlayerViewModel at that channel, and nests a video player and the
 * channel's feed list as child fragments. The view model's now-playing value drives the layout.
 * While a video plays in landscape, the activity's navigation bars and the programming list are
 * hidden. They come back in any other case and when the view is destroyed. The player receives the
 * view model directly, and the feed list reaches the same instance through the activity scope.
 */
package com.evvarel.android.features.feed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.widgets.fragments.VideoPlayerFragment;
import com.evvarel.android.widgets.fragments.ZoomerFragment;

import javax.inject.Inject;

public class ChannelPlayerFragment extends ZoomerFragment {
  private static final String PARAM_CHANNEL_ID = "channel_id";

  private Long mChannelId;
  private ViewGroup mFeedProgrammingContainer;

  @Inject
  FeedViewModelFactory viewModelFactory;

  /**
   * A null channelId fails here with a NullPointerException, because putLong unboxes it.
   */
  public static ChannelPlayerFragment newInstance(Long channelId) {
    ChannelPlayerFragment fragment = new ChannelPlayerFragment();
    Bundle args = new Bundle();
    args.putLong(PARAM_CHANNEL_ID, channelId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The fragment adds no items to the options menu.
    setHasOptionsMenu(false);

    if (getArguments() == null || !getArguments().containsKey(PARAM_CHANNEL_ID)) {
      throw new IllegalArgumentException("Missing channel id");
    }
    mChannelId = getArguments().getLong(PARAM_CHANNEL_ID);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View content = inflater.inflate(R.layout.fragment_feed_player, container, false);
    mFeedProgrammingContainer = content.findViewById(R.id.feed_programming);
    return content;
  }

  @Override
  public void onDestroyView() {
    // Restore the bars before teardown, so leaving mid-video in landscape does not keep them
    // hidden.
    showNavigationBars();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ChannelFeedPlayerViewModel viewModel =
      new ViewModelProvider(getActivity(), viewModelFactory).get(ChannelFeedPlayerViewModel.class);

    // setChannel reloads only when the id changes, so the child feed fragment's later call with
    // the same id does nothing.
    viewModel.setChannel(mChannelId);

    VideoPlayerFragment playerFragment = new VideoPlayerFragment();
    playerFragment.setViewModel(viewModel);
    FeedCollectionFragment feedFragment = ChannelFeedCollectionFragment.newInstance(mChannelId);

    getChildFragmentManager().beginTransaction()
      .replace(R.id.feed_player, playerFragment)
      .replace(R.id.feed_programming, feedFragment)
      .commit();

    // The observer is bound to the view lifecycle, so it goes away with the view. For example, a
    // non-null video in landscape hides the bars, and a null video shows them.
    viewModel.getNowPlayingVideo().observe(
      getViewLifecycleOwner(),
      v -> updateNavigationBarVisibility(v != null)
    );
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_video_toggle) {
      if (mFeedProgrammingContainer != null) {
        boolean isFeedVisible = mFeedProgrammingContainer.getVisibility() == View.VISIBLE;
      }
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void updateNavigationBarVisibility(boolean isVideoPlaying) {
    if (isVideoPlaying &&
        getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      hideNavigationBars();
    } else {
      showNavigationBars();
    }
  }

  private void showNavigationBars() {
    // Only a MainActivity host has bars to toggle. With any other host, the programming list also
    // keeps its current visibility.
    if (getActivity() != null && getActivity() instanceof MainActivity) {
      ((MainActivity)getActivity()).showNavigationBars();
      mFeedProgrammingContainer.setVisibility(View.VISIBLE);
    }
  }

  private void hideNavigationBars() {
    if (getActivity() != null && getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).hideNavigationBars();
      mFeedProgrammingContainer.setVisibility(View.GONE);
    }
  }
}
