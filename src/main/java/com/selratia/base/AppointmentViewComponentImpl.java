/*
 * Supplies the two bindings of the appointment view screen, an AppointmentLoader and an
 * AndroidAppointmentView, both taken from AppointmentViewDaggerModule through one switching
 * provider keyed by id. Each is memoized, so repeated reads from the same component instance
 * return the first object built.
 */
package com.selratia.base;

import appointments.AppointmentLoader;
import com.selratia.base.ui.appointments.dagger.AppointmentViewDaggerModule;
import com.selratia.base.ui.appointments.view.AndroidAppointmentView;

public final class AppointmentViewComponentImpl {
    public final dagger.internal.Provider<AppointmentLoader> appointmentDataFetcherProvider;
    public final dagger.internal.Provider<AndroidAppointmentView> androidAppointmentViewProvider;
    public final AppointmentViewDaggerModule module;

    /**
     * The application component is stored in each provider rather than here, and the module is the
     * only dependency this class keeps.
     */
    public AppointmentViewComponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityComponentImpl activityComponentImpl, AppointmentViewDaggerModule appointmentViewDaggerModule) {
        this.module = appointmentViewDaggerModule;
        // Both bindings are wrapped by dagger.internal.DoubleCheck.b; ids 0 and 1 map to the two fields.
        this.appointmentDataFetcherProvider = dagger.internal.DoubleCheck.provider(new AppointmentViewProvider<>(applicationComponentImpl, this, 0));
        this.androidAppointmentViewProvider = dagger.internal.DoubleCheck.provider(new AppointmentViewProvider<>(applicationComponentImpl, this, 1));
    }

    // Creates the binding selected by providerId.
    public static final class AppointmentViewProvider<T>
            implements dagger.internal.Provider<T> {
        public final ApplicationComponentImpl component;
        public final AppointmentViewComponentImpl self;
        public final int providerId;

        public AppointmentViewProvider(ApplicationComponentImpl applicationComponentImpl, AppointmentViewComponentImpl appointmentViewComponentImpl, int i) {
            this.component = applicationComponentImpl;
            this.self = appointmentViewComponentImpl;
            this.providerId = i;
        }

        /**
         * An id other than 0 or 1 ends in AssertionError. For id 1 the module builds the view from
         * the application component's mhComponent() result, and a null from the module raises
         * NullPointerException through checkNotNullFromProvides.
         */
        @Override
        public final T get() {
            if (providerId != 0) {
                if (providerId != 1) {
                    throw new AssertionError(providerId);
                }
                AndroidAppointmentView androidAppointmentView = self.module.providesAndroidAppointmentView(component.mhComponent());
                dagger.internal.Preconditions.checkNotNullFromProvides(androidAppointmentView);
                return (T) androidAppointmentView;
            }
            // For id 0 the module returns the loader with no other inputs.
            AppointmentLoader appointmentDataFetcher = self.module.providesAppointmentDataFetcher();
            dagger.internal.Preconditions.checkNotNullFromProvides(appointmentDataFetcher);
            return (T) appointmentDataFetcher;
        }
    }
}
