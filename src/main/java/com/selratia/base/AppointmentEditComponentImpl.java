/*
 * Builds the appointment edit screen's presenter and injects it into AppointmentEditFragment,
 * taking most arguments from AppointmentEditDaggerModule and a few from the application component.
 * One switching provider keyed by an id produces three bindings: 0 yields the AppointmentLoader, 1
 * the AppointmentDraft, and 2 a fresh AppointmentSyriFenLoader. Ids 0 and 1 are memoized per
 * component instance, so every inject call on the same component shares one loader and one draft,
 * while id 2 builds a new loader on each get.
 */
package com.selratia.base;

import app.analytics.GatheringReporter;
import agenda.ContentResolverHolder;
import appointments.AppointmentLoader;
import appointments.AppointmentPresenter;
import appointments.AppointmentValidator;
import com.selratia.base.ui.appointments.loaders.ReassignFeatureAvailability;
import com.selratia.base.ui.appointments.model.ConditionalAppointmentLoader;
import com.selratia.base.ui.appointments.view.AppointmentEditFragment;
import com.selratia.base.ui.appointments.dagger.AppointmentEditDaggerModule;
import com.selratia.base.ui.appointments.model.AppointmentSyriFenLoader;
import appointment.events.AppointmentDraft;
import app.injection.SingletonProviders;
import app.permission2.ResourceListParser;
import analytics.Analytics;

public final class AppointmentEditComponentImpl {
    /**
     * This is the raw provider for id 2, and it is handed to ConditionalAppointmentLoader rather
     * than read here.
     */
    public final AppointmentEditProvider appointmentEditProvider;
    public final dagger.internal.Provider<AppointmentLoader> appointmentDataFetcherProvider;
    public final dagger.internal.Provider<AppointmentDraft> appointmentInteractionsProvider;
    public final AppointmentEditDaggerModule module;
    public final ApplicationComponentImpl applicationComponentImpl;

    public AppointmentEditComponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityComponentImpl activityComponentImpl, AppointmentEditDaggerModule appointmentEditDaggerModule) {
        this.module = appointmentEditDaggerModule;
        this.applicationComponentImpl = applicationComponentImpl;
        // The loader and the draft go through dagger.internal.DoubleCheck.b, unlike appointmentEditProvider below.
        this.appointmentDataFetcherProvider = dagger.internal.DoubleCheck.provider(new AppointmentEditProvider<>(applicationComponentImpl, this, 0));
        this.appointmentInteractionsProvider = dagger.internal.DoubleCheck.provider(new AppointmentEditProvider<>(applicationComponentImpl, this, 1));
        // Not wrapped: each get() on this provider builds a new AppointmentSyriFenLoader.
        this.appointmentEditProvider = new AppointmentEditProvider<>(applicationComponentImpl, this, 2);

    }

    /**
     * Builds the edit screen's presenter into the fragment from the module's bindings; the
     * reassignment error is loaded by provider 2 when the module asks for it.
     */
    public final void inject(AppointmentEditFragment fragment) {
        // The draft is read once and passed twice, to providesAppointmentPersister and directly to
        // the presenter, so both hold the same instance; because the provider is memoized,
        // repeated inject calls also reuse it.
        AppointmentDraft draft = appointmentInteractionsProvider.get();
        // Arguments go to AppointmentPresenter by position, so their order must match its
        // constructor. ReassignFeatureAvailability and ContentResolverHolder each wrap the
        // application's ContentResolver, and AppointmentValidator is created fresh for each
        // injection.
        fragment.presenter = new AppointmentPresenter(appointmentDataFetcherProvider.get(),
                module.providesEditAppointmentDataFetcher(new ReassignFeatureAvailability(applicationComponentImpl.getContentResolver())),
                module.providesEditAppointmentView(), module.providesAppointmentPersister(draft), module.providesAfterSaveAction(),
                module.providesPickersHelper(), module.providesCopyLocationSwitcherStatePersister(), module.providesAppointmentEditMenu(),
                module.providesCurrentUserId(), module.providesIsTablet(), module.providesCurrentUserName(), draft,
                module.providesDialogHelper(), new ContentResolverHolder(applicationComponentImpl.getContentResolver()),
                module.provideAppointmentReassignmentErrorProvider(new ConditionalAppointmentLoader(module.provideShowReassignmentError(),
                        module.provideLoaderManager(), (javax.inject.Provider) appointmentEditProvider)),
                new AppointmentValidator());
    }

    // Creates the binding selected by providerId.
    public static final class AppointmentEditProvider<T>
            implements dagger.internal.Provider<T> {
        public final ApplicationComponentImpl component;
        public final AppointmentEditComponentImpl self;
        public final int providerId;

        public AppointmentEditProvider(ApplicationComponentImpl applicationComponentImpl, AppointmentEditComponentImpl appointmentEditComponentImpl, int i) {
            this.component = applicationComponentImpl;
            this.self = appointmentEditComponentImpl;
            this.providerId = i;
        }

        /**
         * Dispatches on providerId through nested checks, with id 0 handled last. For id 2 the
         * tests 2 != 0 and 2 != 1 pass and 2 != 2 fails, so a new loader is returned; an unknown
         * id such as 3 reaches the AssertionError.
         */
        @Override
        public final T get() {
            if (providerId != 0) {
                ApplicationComponentImpl applicationComponentImpl = this.component;
                if (providerId != 1) {
                    if (providerId != 2) {
                        throw new AssertionError(providerId);
                    }
                    // Built from the app Context, the module's local appointment id, a
                    // ResourceListParser over the singleton Gson, and a fresh UUID provider from
                    // the application component.
                    return (T) new AppointmentSyriFenLoader(applicationComponentImpl.getContext(),
                            self.module.provideAppointmentLocalId(),
                            new ResourceListParser(SingletonProviders.provideGson(component.singletonModule)),
                            applicationComponentImpl.createUuidProvider());
                }

                AppointmentEditDaggerModule module = self.module;
                // The reporter and analytics come from the application component's providers, so
                // those providers, not this component, decide their lifetime.
                GatheringReporter gatheringReporter = applicationComponentImpl.interactionsProvider.get();
                Analytics analytics = applicationComponentImpl.analyticsProvider.get();
                // The current user id is a boxed Long from the module and is passed to Preconditions.checkNotNullFromProvides
                // before use.
                Long currentUserId = self.module.providesCurrentUserId();
                dagger.internal.Preconditions.checkNotNullFromProvides(currentUserId);
                AppointmentDraft appointmentInteractions = module.providesAppointmentInteractions(
                        gatheringReporter,
                        analytics,
                        currentUserId);
                // checkNotNullFromProvides throws a NullPointerException if the module returns
                // null, so a null draft fails here instead of inside the presenter.
                dagger.internal.Preconditions.checkNotNullFromProvides(appointmentInteractions);
                return (T) appointmentInteractions;
            }
            // For id 0 the module supplies the loader directly, with no arguments.
            AppointmentLoader appointmentDataFetcher = self.module.providesAppointmentDataFetcher();
            dagger.internal.Preconditions.checkNotNullFromProvides(appointmentDataFetcher);
            return (T) appointmentDataFetcher;
        }
    }
}
