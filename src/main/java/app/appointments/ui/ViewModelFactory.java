/*
 * ViewModel factory that builds only AppointmentActionsViewModel, taking the instance from the
 * injected provider.
 */
package app.appointments.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Provider;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Provider provider;
    public ViewModelFactory(Provider provider) { this.provider = provider; }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // The match is on the exact class, so any other class, even a subclass, fails with
        // IllegalArgumentException.
        if (!modelClass.equals(AppointmentActionsViewModel.class)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return (T) provider.get();
    }
}
