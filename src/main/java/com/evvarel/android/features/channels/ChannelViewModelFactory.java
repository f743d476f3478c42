/*
 * Lets ViewModelProvider build a ChannelViewModel with the injected ChannelRepository, because the
 * view model has no no-argument constructor.
 */
package com.evvarel.android.features.channels;

import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.features.channels.source.ChannelRepository;

import javax.inject.Inject;

public class ChannelViewModelFactory implements ViewModelProvider.Factory {

  private final ChannelRepository repository;

  @Inject
  public ChannelViewModelFactory(final ChannelRepository repository) {
    this.repository = repository;
  }

  @Override
  public ChannelViewModel create(Class modelClass) {
    return new ChannelViewModel(repository);
  }
}
