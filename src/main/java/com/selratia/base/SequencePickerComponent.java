/*
 * Builds, by hand, the sequence picker view model and the engage fetchers behind it. The
 * provider's get() creates a sorter, a StepRepository and a SequenceEnrollmentFetcher. It then
 * joins them with the context host into SequencePickerDependencies and returns a new
 * SequencePickerViewModel. Nothing is memoized, so every get() constructs the whole graph again,
 * with separate LeadContentsFetcher and CachedFetcher instances for each consumer. The content
 * resolver, contact repository, MicroOrm and schedulers are looked up again for each object that
 * needs them.
 */
package com.selratia.base;

import android.content.ContentResolver;

import mergetags2.MergeTagsChecker;

import engage.EngageEmailActionParser;
import app.clock.DefaultClock;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.engage.DelayCalculator;
import com.selratia.base.engage.EngageAccountPreferencesHolder;
import com.selratia.base.engage.EngageDependencies;
import com.selratia.base.engage.NextStepFinder;
import com.selratia.base.engage.SequenceEnrollmentFetcher;
import com.selratia.base.engage.StepRepository;
import com.selratia.base.engage.fetcher.ContentResolverHolder;
import com.selratia.base.engage.fetcher.EnrollmentDataFetcher;
import com.selratia.base.engage.fetcher.EnrollmentFetcherDependencies;
import com.selratia.base.engage.fetcher.EnrollmentStepFetcher;
import com.selratia.base.engage.fetcher.EnrollmentStepFetcherDependencies;
import com.selratia.base.engage.fetcher.EnrollmentStepQueries;
import com.selratia.base.engage.fetcher.LeadContentsFetcher;
import com.selratia.base.engage.fetcher.SequenceFetcherArgs;
import com.selratia.base.engage.fetcher.StepFetcher;
import com.selratia.base.engage.sequencepicker.SequencePickerDependencies;
import com.selratia.base.engage.sequencepicker.SequencePickerViewModel;
import com.selratia.base.engage.sequencepicker.SequenceSorter;
import com.selratia.base.util.HasId;
import com.selratia.base.util.SessionPreferences;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import mergetags2.CustomFieldsFetcher;
import provider.UriRequest;
import app.mailmerge.tags.MergeTagResolver;
import app.injection.SingletonProviders;

import java.text.Collator;

public final class SequencePickerComponent {
    /**
     * Supplies the content resolver, contact repository, session preferences, engage config and
     * singleton module to every fetcher built here.
     */
    public final ApplicationComponentImpl appComponent;
    /**
     * Passed unchanged into SequencePickerDependencies on each get().
     */
    public final UriRequest contextHost;
    /**
     * Not wrapped in DoubleCheck, so each get() returns a new view model with its own
     * dependencies.
     */
    public final SequencePickerProvider viewModelProvider;

    @SuppressWarnings("WeakerAccess")
    public SequencePickerComponent(ApplicationComponentImpl appComponent, com.selratia.base.dagger.ActivityModule activityComponent, UriRequest contextHost) {
        this.appComponent = appComponent;
        this.contextHost = contextHost;

        this.viewModelProvider = new SequencePickerProvider<>(appComponent, this);
    }

    /**
     * Builds a LeadContentsFetcher from a custom fields fetcher, a merge tag checker over the
     * content resolver and MicroOrm, and a new CachedFetcher from createFetcherConfig. Each call
     * returns a completely new set of these objects.
     */
    public final LeadContentsFetcher buildFetcher() {
        CustomFieldsFetcher customFieldsFetcher = new CustomFieldsFetcher(appComponent.getContentResolver());

        final MergeTagResolver mergeTagResolver = new MergeTagResolver();

        MergeTagsChecker mergeTagsRepository =
                new MergeTagsChecker(
                        mergeTagResolver,
                        appComponent.getContentResolver(),
                        SingletonProviders.provideMicroOrm(appComponent.singletonModule)
                );

        return new LeadContentsFetcher(
                customFieldsFetcher,
                mergeTagsRepository,
                createFetcherConfig(),
                appComponent.getContactRepository(),
                SingletonProviders.provideRx2Schedulers(appComponent.singletonModule));
    }

    /**
     * Returns a new CachedFetcher over the contact repository, content resolver and Rx2
     * schedulers, with the same fixed trailing arguments each time. Instances are therefore
     * distinct but configured identically.
     */
    public final CachedFetcher createFetcherConfig() {
        return new CachedFetcher(
                appComponent.getContactRepository(),
                appComponent.getContentResolver(),
                SingletonProviders.provideRx2Schedulers(appComponent.singletonModule),
                6,
                false
        );
    }

    public static final class SequencePickerProvider<T> implements dagger.internal.Provider<T> {
        /**
         * The constructor passes the same application component here and to parentComponent. The
         * view model's schedulers are read through this field.
         */
        public final ApplicationComponentImpl appComponent;
        public final SequencePickerComponent parentComponent;

        @SuppressWarnings("WeakerAccess")
        public SequencePickerProvider(ApplicationComponentImpl appComponent, SequencePickerComponent parentComponent) {
            this.appComponent = appComponent;
            this.parentComponent = parentComponent;
        }

        /**
         * Builds two independent chains: a StepRepository for step data and a
         * SequenceEnrollmentFetcher for enrollments, each with its own LeadContentsFetcher and
         * EnrollmentDataFetcher. One call makes five CachedFetcher instances: one inside each of
         * the two buildFetcher calls, plus three direct createFetcherConfig calls for enrollment
         * dependencies, step dependencies and the session holder.
         */
        @Override
        public final T get() {
            SequencePickerComponent parentComponent = this.parentComponent;
            Collator collator = SingletonProviders.provideCollator(parentComponent.appComponent.singletonModule);
            SequenceSorter sequenceSorter = new SequenceSorter(collator);
            DefaultClock clock = new DefaultClock();
            ApplicationComponentImpl component = parentComponent.appComponent;
            SessionPreferences sessionPreferences = component.sessionPreferencesProvider.get();
            // Account preferences combine a fresh clock with the session preferences from the
            // application component.
            EngageAccountPreferencesHolder accountPreferences =
                    new EngageAccountPreferencesHolder(clock, sessionPreferences);
            DelayCalculator delayCalculator = new DelayCalculator();
            SingletonModule singletonModule = component.singletonModule;
            EnrollmentDataFetcher enrollmentDataFetcher =
                    new EnrollmentDataFetcher(
                            component.getContactRepository(),
                            component.getContentResolver(),
                            SingletonProviders.provideMicroOrm(singletonModule),
                            SingletonProviders.provideRx2Schedulers(singletonModule)
                    );
            // First LeadContentsFetcher, used only by the step repository; a second one is built
            // below for the enrollment chain.
            LeadContentsFetcher leadContentsFetcher = parentComponent.buildFetcher();

            ContentChangeSource stepContactRepository = component.getContactRepository();
            ContentResolver stepContentResolver = component.getContentResolver();
            org.chalup.microorm.MicroOrm stepMicroOrm = SingletonProviders.provideMicroOrm(singletonModule);
            DataSourceProvider stepSchedulers = singletonModule.provideRx2Schedulers();
            // Preconditions.checkNotNullFromProvides is called on provider results throughout before they are used;
            // stepSchedulers goes through it, while the micro ORM on the line above comes from
            // SingletonProviders and does not.
            dagger.internal.Preconditions.checkNotNullFromProvides(stepSchedulers);
            // The application component's engage config supplies the step fetcher's email action
            // parser.
            EngageEmailActionParser stepCaptureProvider = component.engageConfig();
            StepFetcher stepFetcher =
                    new StepFetcher(
                            stepContactRepository,
                            stepContentResolver,
                            stepMicroOrm,
                            stepSchedulers,
                            stepCaptureProvider
                    );

            ContentChangeSource argsContactRepository = component.getContactRepository();
            ContentResolver argsContentResolver = component.getContentResolver();
            org.chalup.microorm.MicroOrm argsMicroOrm = singletonModule.provideMicroOrm();
            dagger.internal.Preconditions.checkNotNullFromProvides(argsMicroOrm);
            DataSourceProvider argsSchedulers = singletonModule.provideRx2Schedulers();
            dagger.internal.Preconditions.checkNotNullFromProvides(argsSchedulers);
            // Bundles the same four data sources the step fetcher receives, without the engage
            // config.
            SequenceFetcherArgs sequenceFetcherArgs =
                    new SequenceFetcherArgs(
                            argsContactRepository,
                            argsContentResolver,
                            argsMicroOrm,
                            argsSchedulers
                    );
            // Ties the step chain together. Its six collaborators are all built in this call and
            // none is shared with the enrollment chain below.
            StepRepository sequenceRepositoryStub =
                    new StepRepository(
                            accountPreferences,
                            delayCalculator,
                            enrollmentDataFetcher,
                            leadContentsFetcher,
                            stepFetcher,
                            sequenceFetcherArgs
                    );

            // Second, independent lead contents fetcher, paired with a second enrollment data
            // fetcher, for the enrollment chain.
            LeadContentsFetcher enrollmentLeadContentsFetcher = parentComponent.buildFetcher();
            EnrollmentDataFetcher enrollmentDataFetcherForSequences =
                    new EnrollmentDataFetcher(
                            component.getContactRepository(),
                            component.getContentResolver(),
                            SingletonProviders.provideMicroOrm(singletonModule),
                            SingletonProviders.provideRx2Schedulers(singletonModule)
                    );

            ContentChangeSource enrollmentStepContactRepository = component.getContactRepository();
            ContentResolver enrollmentStepContentResolver = component.getContentResolver();
            org.chalup.microorm.MicroOrm enrollmentStepMicroOrm = singletonModule.provideMicroOrm();
            dagger.internal.Preconditions.checkNotNullFromProvides(enrollmentStepMicroOrm);
            DataSourceProvider enrollmentStepSchedulers = singletonModule.provideRx2Schedulers();
            dagger.internal.Preconditions.checkNotNullFromProvides(enrollmentStepSchedulers);
            EnrollmentStepFetcher enrollmentStepFetcher =
                    new EnrollmentStepFetcher(
                            enrollmentStepContactRepository,
                            enrollmentStepContentResolver,
                            enrollmentStepMicroOrm,
                            enrollmentStepSchedulers
                    );

            ContentChangeSource fetcherDependenciesContactRepository = component.getContactRepository();
            ContentResolver fetcherDependenciesContentResolver = component.getContentResolver();
            org.chalup.microorm.MicroOrm fetcherDependenciesMicroOrm = singletonModule.provideMicroOrm();
            dagger.internal.Preconditions.checkNotNullFromProvides(fetcherDependenciesMicroOrm);
            DataSourceProvider fetcherDependenciesSchedulers = singletonModule.provideRx2Schedulers();
            dagger.internal.Preconditions.checkNotNullFromProvides(fetcherDependenciesSchedulers);
            // Each dependency holder gets its own CachedFetcher from createFetcherConfig instead
            // of sharing one.
            CachedFetcher fetcherDependenciesConfig = parentComponent.createFetcherConfig();
            EnrollmentFetcherDependencies enrollmentFetcherDependencies =
                    new EnrollmentFetcherDependencies(
                            fetcherDependenciesContactRepository,
                            fetcherDependenciesContentResolver,
                            fetcherDependenciesMicroOrm,
                            fetcherDependenciesSchedulers,
                            fetcherDependenciesConfig
                    );

            ContentChangeSource stepDependenciesContactRepository = component.getContactRepository();
            ContentResolver stepDependenciesContentResolver = component.getContentResolver();
            org.chalup.microorm.MicroOrm stepDependenciesMicroOrm = singletonModule.provideMicroOrm();
            dagger.internal.Preconditions.checkNotNullFromProvides(stepDependenciesMicroOrm);
            DataSourceProvider stepDependenciesSchedulers = singletonModule.provideRx2Schedulers();
            dagger.internal.Preconditions.checkNotNullFromProvides(stepDependenciesSchedulers);
            CachedFetcher stepDependenciesConfig = parentComponent.createFetcherConfig();
            EnrollmentStepFetcherDependencies enrollmentStepFetcherDependencies =
                    new EnrollmentStepFetcherDependencies(
                            stepDependenciesContactRepository,
                            stepDependenciesContentResolver,
                            stepDependenciesMicroOrm,
                            stepDependenciesSchedulers,
                            stepDependenciesConfig
                    );

            ContentResolver sessionContentResolver = component.getContentResolver();
            CachedFetcher sessionConfig = parentComponent.createFetcherConfig();
            org.chalup.microorm.MicroOrm sessionMicroOrm = singletonModule.provideMicroOrm();
            dagger.internal.Preconditions.checkNotNullFromProvides(sessionMicroOrm);
            EngageEmailActionParser sessionCaptureProvider = component.engageConfig();
            // The current user id provider comes from the singleton module and is used only by the
            // session holder.
            HasId currentUserIdProvider = singletonModule.providerCurrentUserIdProvider();
            dagger.internal.Preconditions.checkNotNullFromProvides(currentUserIdProvider);
            EngageDependencies enrollmentSessionHolder =
                    new EngageDependencies(
                            sessionContentResolver,
                            sessionConfig,
                            sessionMicroOrm,
                            sessionCaptureProvider,
                            currentUserIdProvider
                    );

            // NextStepFinder is built with no dependencies.
            NextStepFinder nextStepFinder = new NextStepFinder();

            org.chalup.microorm.MicroOrm queriesMicroOrm = singletonModule.provideMicroOrm();
            dagger.internal.Preconditions.checkNotNullFromProvides(queriesMicroOrm);
            ContentResolver queriesContentResolver = component.getContentResolver();
            EnrollmentStepQueries enrollmentStepQueries =
                    new EnrollmentStepQueries(queriesContentResolver, queriesMicroOrm);

            // A separate holder wraps the content resolver for the enrollment fetcher.
            ContentResolverHolder contentResolverHolder = new ContentResolverHolder(component.getContentResolver());

            // Every one of the nine collaborators passed here was built earlier in this call.
            final SequenceEnrollmentFetcher sequenceEnrollmentFetcher =
                    new SequenceEnrollmentFetcher(
                        enrollmentLeadContentsFetcher,
                        enrollmentDataFetcherForSequences,
                        enrollmentStepFetcher,
                        enrollmentFetcherDependencies,
                        enrollmentStepFetcherDependencies,
                        enrollmentSessionHolder,
                        nextStepFinder,
                        enrollmentStepQueries,
                        contentResolverHolder
                    );

            // Groups the context host, step repository and enrollment fetcher into the single
            // dependencies object the view model receives.
            final SequencePickerDependencies sequencePickerDependencies =
                    new SequencePickerDependencies(parentComponent.contextHost, sequenceRepositoryStub, sequenceEnrollmentFetcher);
            DataSourceProvider viewModelSchedulers = SingletonProviders.provideRx2Schedulers(appComponent.singletonModule);
            // This provider builds only a SequencePickerViewModel, so the unchecked cast to T
            // holds only when T is that type or a supertype.
            return (T) new SequencePickerViewModel(
                    sequenceSorter, sequencePickerDependencies, viewModelSchedulers);
        }
    }
}
