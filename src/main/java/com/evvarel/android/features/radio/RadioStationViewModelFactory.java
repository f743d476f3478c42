/*
 * ViewModelProvider factory that builds RadioStationViewModel or ParentRadioStationViewModel
 * around the one injected repository, so both models share it.
 */
package com.evvarel.android.features.radio;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.features.radio.source.RadioStationRepository;

import javax.inject.Inject;

public class RadioStationViewModelFactory implements ViewModelProvider.Factory {

    private final RadioStationRepository repository;

    @Inject
    public RadioStationViewModelFactory(RadioStationRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Matches the exact class, so a subclass or any other model class reaches the exception.
        if (modelClass.equals(RadioStationViewModel.class)) {
            return (T) new RadioStationViewModel(repository);
        } else if (modelClass.equals(ParentRadioStationViewModel.class)) {
            return (T) new ParentRadioStationViewModel(repository);
        }

        throw new IllegalArgumentException("Unknown model class");
    }
}
