/*
 * Builds view models that need a ShowRepository, handing the same injected repository to each
 * ShowViewModel or ShowCategoryViewModel it creates. Any other requested class throws
 * IllegalArgumentException.
 */
package com.evvarel.android.features.shows;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.features.shows.source.ShowRepository;

import javax.inject.Inject;

public class ShowViewModelFactory implements ViewModelProvider.Factory {

    private ShowRepository repository;

    @Inject
    public ShowViewModelFactory(ShowRepository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The class must match exactly, so a subclass of either view model is rejected rather than
        // built.
        if (modelClass.equals(ShowViewModel.class)) {
            return (T) new ShowViewModel(repository);

        } else if (modelClass.equals(ShowCategoryViewModel.class)) {
            return (T) new ShowCategoryViewModel(repository);

        } else {
            throw new IllegalArgumentException("Unknown model class");
        }
    }
}
