/*
 * Injects `ReassignDialogFragment` by giving it a view model factory. That factory is backed by a
 * provider that builds an `AppointmentActionsViewModel` from schedulers, appointment actions and a
 * clock, all taken from the application component.
 */
package com.selratia.base;

import app.appointments.ui.AppointmentActionsViewModel;
import app.appointments.ui.ReassignDialogFragment;
import app.appointments.ui.ViewModelFactory;
import app.clock.DefaultClock;
import com.selratia.base.ui.appointments.loaders.AppointmentActions;
import dagger.android.AndroidInjector;
import app.injection.SingletonProviders;

public final class ListActivityInjector implements AndroidInjector<Object> {

    public final ApplicationComponentImpl appComponent;

    public final SwitchingProvider appointmentActionsViewModel;

    public ListActivityInjector(ApplicationComponentImpl appComponentParam) {
        this.appComponent = appComponentParam;
        // One provider is kept for the life of this injector, but it has no caching, so each `get`
        // builds a new view model.
        this.appointmentActionsViewModel = new SwitchingProvider<>(appComponentParam, this);
    }

    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
        public final ApplicationComponentImpl appComponent;

        public final ListActivityInjector injectorImpl;

        public SwitchingProvider(ApplicationComponentImpl appComponentParam, ListActivityInjector injectorImplParam) {
            this.appComponent = appComponentParam;
            this.injectorImpl = injectorImplParam;
        }

        @Override
        public final T get() {
            ApplicationComponentImpl component;
            // The schedulers come from this provider's own app component, while the loader
            // factory, resolver and user id come from the injector's app component; here both are
            // the same instance.
            return (T) new AppointmentActionsViewModel(SingletonProviders.provideRx2Schedulers(this.appComponent.singletonModule),
                    new AppointmentActions((component = this.injectorImpl.appComponent).appointmentsListLoaderFactory(), component.getContentResolver(), SingletonProviders.provideCurrentUserIdProvider(component.singletonModule)),
                    new DefaultClock());
        }
    }

    @Override
    public final void inject(Object obj) {
        ((ReassignDialogFragment) obj).viewModelFactory = new ViewModelFactory(this.appointmentActionsViewModel);
    }
}
