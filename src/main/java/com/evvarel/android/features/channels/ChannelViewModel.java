/*
 * Holds the channel list for the channel screen and loads it from ChannelRepository through
 * RxJava. Construction starts a load, whose result lands in a lazily created LiveData that the
 * fragment observes. refresh marks the repository dirty and loads again. Navigation requests go to
 * a weakly held Navigator set by the fragment, and load errors are logged, reported and shown in a
 * dialog.
 */
package com.evvarel.android.features.channels;

import androidx.lifecycle.MutableLiveData;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.Channel;
import com.evvarel.android.features.channels.source.ChannelRepository;
import com.evvarel.android.util.GeneralUtils;
import com.evvarel.android.util.LogUtils;
import com.evvarel.android.util.RxViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

public class ChannelViewModel extends RxViewModel {
  private static final String TAG = LogUtils.makeLogTag(ChannelViewModel.class);

  private ChannelRepository repository;
  private MutableLiveData<List<Channel>> channels;
  /**
   * Starts out empty, so navigateToChannel does nothing until setNavigator runs.
   */
  private WeakReference<ChannelCollectionFragment.Navigator> navigator = new WeakReference<>(null);

  public ChannelViewModel(ChannelRepository repository) {
    this.repository = repository;
    // Because loading starts here, the list may already be set before anyone observes; LiveData
    // then delivers the latest value when observation begins.
    loadChannels();
  }

  public void refresh() {
    // Marking the repository dirty first makes the following load skip the cache and go to the
    // remote source.
    this.repository.refreshChannels();
    loadChannels();
  }

  public MutableLiveData<List<Channel>> getChannels() {
    // Created on first use, so updateChannels and the fragment share one instance whichever of
    // them asks first.
    if (channels == null) {
      channels = new MutableLiveData<>();
    }
    return channels;
  }

  public void setNavigator(ChannelCollectionFragment.Navigator navigator) {
    // A weak reference does not keep the navigator alive, so the view model can outlive it.
    this.navigator = new WeakReference<>(navigator);
  }

  public void navigateToChannel(Long id) {
    // Skips silently when no navigator was set or it has already been collected.
    if (navigator.get() != null) {
      navigator.get().navigateToChannel(id);
    }
  }

  private void loadChannels() {
    // The repository work is subscribed on the io scheduler and results are delivered on the main
    // thread, which setValue requires.
    final Disposable disposable = repository.getChannels()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(
            this::updateChannels,
            this::handleError
        );
    // Adds the subscription to the compositeDisposable from RxViewModel, alongside the view
    // model's other subscriptions.
    compositeDisposable.add(disposable);
  }

  private void updateChannels(List<Channel> channels) {
    this.getChannels().setValue(channels);
  }


  /**
   * Logs the error message, records the throwable with Crashlytics, then shows an error dialog on
   * MainActivity.shared with the internet-connection text appended.
   */
  public void handleError(Throwable throwable) {
    LogUtils.LOGE(TAG, "========Error loading channel: " + throwable.getMessage());
    ZoomerApplication.crashlytics.recordException(throwable);
    final String msg = "Error Loading channel" + "\n\n" +
        MainActivity.shared.getResources().getString(R.string.internet_connection_require);
    GeneralUtils.openWarningDialog(
        MainActivity.shared,
        MainActivity.shared.getResources().getString(R.string.error),
        msg
    );

  }

}
