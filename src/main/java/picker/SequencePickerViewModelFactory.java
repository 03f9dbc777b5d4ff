package picker;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

/**
 * Makes the sequence picker's view model from the picker component's provider; the picker asks for
 * no other view model.
 */
public final class SequencePickerViewModelFactory implements ViewModelProvider.Factory {
    public final Provider provider;

    public SequencePickerViewModelFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) this.provider.get();
    }
}
