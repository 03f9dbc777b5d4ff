/*
 * Builds the object graph for the sequence enrollment screen for one enrollment id, sequence id,
 * mode and URI request, all given at construction. Seven EnrollmentProvider instances, told apart
 * by an index, each build one binding on demand: 0 builds the EnrollmentViewModel, 1 the
 * EnrollmentRepository and 2 the EnrollmentDetailsProvider. Indices 3 to 6 build the start, stop,
 * no-op and retry commands. The view model binding passes the other six providers, still
 * unresolved, to EnrollmentModule along with the mode. createEngageDependencies, createFetcher and
 * createRequestFactory assemble fetchers, and none of their results is cached, so each call builds
 * new objects.
 */
package com.selratia.base;

import app.sequences.commands.Command;
import app.sequences.commands.SequenceCommand;
import android.content.ContentResolver;
import android.content.res.Resources;

import app.clock.DefaultClock;
import app.sequences.commands.SequenceCommand;
import app.sequences.commands.NoOpCommand;
import app.sequences.commands.Command;
import app.sequences.commands.RetrySequenceCommand;
import app.sequences.commands.StartSequenceCommand;
import app.sequences.commands.StopSequenceCommand;
import dagger.internal.Provider;
import app.injection.SingletonProviders;
import app.mailmerge.tags.MergeTagResolver;
import mergetags2.CustomFieldsFetcher;
import org.chalup.microorm.MicroOrm;
import provider.UriRequest;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.reactive.FeatureObserver;
import engage.EngageEmailActionParser;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.engage.DelayCalculator;
import com.selratia.base.engage.EngageAccountPreferencesHolder;
import com.selratia.base.engage.EngageChangeObserver;
import com.selratia.base.engage.EngageDependencies;
import com.selratia.base.engage.NextStepFinder;
import com.selratia.base.engage.SequenceEnrollmentFetcher;
import com.selratia.base.engage.StepRepository;
import com.selratia.base.engage.TwilioStatus;
import com.selratia.base.engage.enrollment.EnrollmentDetailsProvider;
import com.selratia.base.engage.enrollment.EnrollmentDetailsSource;
import com.selratia.base.engage.enrollment.EnrollmentMode;
import com.selratia.base.engage.enrollment.EnrollmentModule;
import com.selratia.base.engage.enrollment.EnrollmentRepository;
import com.selratia.base.engage.enrollment.EnrollmentViewModel;
import com.selratia.base.engage.enrollment.LeadDetailsLoader;
import com.selratia.base.engage.enrollment.SequenceStepSorting;
import com.selratia.base.engage.fetcher.ContentResolverHolder;
import com.selratia.base.engage.fetcher.EnrollmentDataFetcher;
import com.selratia.base.engage.fetcher.EnrollmentFetcherDependencies;
import com.selratia.base.engage.fetcher.EnrollmentStepFetcher;
import com.selratia.base.engage.fetcher.EnrollmentStepFetcherDependencies;
import com.selratia.base.engage.fetcher.EnrollmentStepQueries;
import com.selratia.base.engage.fetcher.LeadContentsFetcher;
import com.selratia.base.engage.fetcher.SequenceFetcherArgs;
import com.selratia.base.engage.fetcher.StepFetcher;
import com.selratia.base.util.HasId;

public final class EngageEnrollmentFactory {
    public final ApplicationComponentImpl component;
    /**
     * Read only by the index 0 binding, which takes its Resources from this component's activity
     * module.
     */
    public final ActivityComponentImpl parentComponent;
    /**
     * Index 1, the EnrollmentRepository; passed as the first provider argument to
     * provideEnrollmentDetails.
     */
    public final EnrollmentProvider detailsProvider;
    public final EnrollmentModule enrollmentModule;
    /**
     * Index 2, an EnrollmentDetailsProvider for the sequence id; passed as the second provider
     * argument to provideEnrollmentDetails.
     */
    public final EnrollmentProvider stepsProvider;
    public final Long enrollmentId;
    public final Long sequenceId;
    public final EnrollmentMode mode;
    public final UriRequest uriRequest;
    /**
     * Indices 3 and 4, the start and stop commands, go to provideMainActionHandler as a pair.
     */
    public final EnrollmentProvider mainActionHandlerProvider;
    public final EnrollmentProvider mainActionResolverProvider;
    /**
     * Indices 5 and 6, the no-op and retry commands, go to provideResumeActionHandler as a pair.
     */
    public final EnrollmentProvider resumeActionHandlerProvider;
    public final EnrollmentProvider resumeActionResolverProvider;
    /**
     * Index 0, the EnrollmentViewModel; inject hands this provider to the activity's view model
     * factory.
     */
    public final EnrollmentProvider enrollmentStateProvider;

    /**
     * The two ids are boxed Longs and are stored as given, without any null check at this point.
     */
    public EngageEnrollmentFactory(ApplicationComponentImpl component, ActivityComponentImpl parentComponent, EnrollmentModule enrollmentModule, Long enrollmentId, Long sequenceId, EnrollmentMode mode, UriRequest uriRequest) {
        this.component = component;
        this.parentComponent = parentComponent;
        this.mode = mode;
        this.uriRequest = uriRequest;
        this.enrollmentModule = enrollmentModule;
        this.enrollmentId = enrollmentId;
        this.sequenceId = sequenceId;
        // All fields the providers read are assigned above; the providers are not wrapped in
        // DoubleCheck, so each get() returns a newly built object.
        detailsProvider = new EnrollmentProvider<>(component, this, 1);
        stepsProvider = new EnrollmentProvider<>(component, this, 2);
        mainActionHandlerProvider = new EnrollmentProvider<>(component, this, 3);
        mainActionResolverProvider = new EnrollmentProvider<>(component, this, 4);
        resumeActionHandlerProvider = new EnrollmentProvider<>(component, this, 5);
        resumeActionResolverProvider = new EnrollmentProvider<>(component, this, 6);
        enrollmentStateProvider = new EnrollmentProvider<>(component, this, 0);
    }

    /**
     * Assembles a SequenceEnrollmentFetcher from nine parts. Every part gets its own contact
     * repository and content resolver lookup from the component, and the three
     * createRequestFactory calls here plus the one inside createFetcher produce four separate
     * CachedFetcher instances. The index 2, 3, 4 and 6 bindings each call this, so each builds its
     * own fetcher graph.
     */
    public static SequenceEnrollmentFetcher createEngageDependencies(EngageEnrollmentFactory enrollmentDependency) {
        final ApplicationComponentImpl component = enrollmentDependency.component;
        final LeadContentsFetcher leadDetails = enrollmentDependency.createFetcher();
        ContentChangeSource contactRepository = component.getContactRepository();
        ContentResolver contentResolver = component.getContentResolver();
        SingletonModule singletonModule = component.singletonModule;
        MicroOrm provideMicroOrm = SingletonProviders.provideMicroOrm(singletonModule);
        DataSourceProvider provideRx2Schedulers = SingletonProviders.provideRx2Schedulers(singletonModule);
        final EnrollmentDataFetcher enrollmentDataFetcher = new EnrollmentDataFetcher(contactRepository, contentResolver, provideMicroOrm, provideRx2Schedulers);
        ContentChangeSource contactRepository2 = component.getContactRepository();
        ContentResolver contentResolver2 = component.getContentResolver();
        SingletonModule singletonModule2 = component.singletonModule;
        MicroOrm provideMicroOrm2 = SingletonProviders.provideMicroOrm(singletonModule2);
        // Values taken straight from the module are followed by checkNotNullFromProvides, which
        // throws NullPointerException on a null result; values that come through the
        // SingletonProviders helpers have no such check here.
        DataSourceProvider provideRx2Schedulers2 = singletonModule2.provideRx2Schedulers();
        dagger.internal.Preconditions.checkNotNullFromProvides(provideRx2Schedulers2);
        final EnrollmentStepFetcher enrollmentStepFetcher = new EnrollmentStepFetcher(contactRepository2, contentResolver2, provideMicroOrm2, provideRx2Schedulers2);
        ContentChangeSource contactRepository3 = component.getContactRepository();
        ContentResolver contentResolver3 = component.getContentResolver();
        MicroOrm microOrm = component.singletonModule.provideMicroOrm();
        dagger.internal.Preconditions.checkNotNullFromProvides(microOrm);
        DataSourceProvider dataSourceProvider = component.singletonModule.provideRx2Schedulers();
        dagger.internal.Preconditions.checkNotNullFromProvides(dataSourceProvider);
        // Takes its own CachedFetcher from createRequestFactory and does not share one with the
        // sibling fetchers.
        final EnrollmentFetcherDependencies enrollmentFetcherDependencies = new EnrollmentFetcherDependencies(contactRepository3, contentResolver3, microOrm, dataSourceProvider, enrollmentDependency.createRequestFactory());
        ContentChangeSource contactRepository4 = component.getContactRepository();
        ContentResolver contentResolver4 = component.getContentResolver();
        MicroOrm microOrm2 = component.singletonModule.provideMicroOrm();
        dagger.internal.Preconditions.checkNotNullFromProvides(microOrm2);
        DataSourceProvider dataSourceProvider2 = component.singletonModule.provideRx2Schedulers();
        dagger.internal.Preconditions.checkNotNullFromProvides(dataSourceProvider2);
        final EnrollmentStepFetcherDependencies enrollmentStepFetcherDependencies = new EnrollmentStepFetcherDependencies(contactRepository4, contentResolver4, microOrm2, dataSourceProvider2, enrollmentDependency.createRequestFactory());
        ContentResolver contentResolver5 = component.getContentResolver();
        CachedFetcher requestFactory = enrollmentDependency.createRequestFactory();
        MicroOrm microOrm3 = component.singletonModule.provideMicroOrm();
        dagger.internal.Preconditions.checkNotNullFromProvides(microOrm3);
        // The engage config and the current user id provider are used only by EngageDependencies
        // in this graph.
        EngageEmailActionParser syncTimestampStore = component.engageConfig();
        HasId currentUserIdProvider = component.singletonModule.providerCurrentUserIdProvider();
        dagger.internal.Preconditions.checkNotNullFromProvides(currentUserIdProvider);

        final EngageDependencies engageDependencies = new EngageDependencies(contentResolver5, requestFactory, microOrm3, syncTimestampStore, currentUserIdProvider);
        // Has no constructor arguments, so a new one is made for each graph.
        final NextStepFinder nextStepFinder = new NextStepFinder();
        MicroOrm microOrm4 = component.singletonModule.provideMicroOrm();
        dagger.internal.Preconditions.checkNotNullFromProvides(microOrm4);
        ContentResolver contentResolver6 = component.getContentResolver();
        final EnrollmentStepQueries enrollmentStepQueries = new EnrollmentStepQueries(contentResolver6, microOrm4);
        ContentResolver contentResolver7 = component.getContentResolver();
        // The returned fetcher is the only holder of this graph; nothing built here is stored on
        // the factory.
        return new SequenceEnrollmentFetcher(leadDetails, enrollmentDataFetcher, enrollmentStepFetcher, enrollmentFetcherDependencies, enrollmentStepFetcherDependencies, engageDependencies, nextStepFinder, enrollmentStepQueries, new ContentResolverHolder(contentResolver7));
    }

    /**
     * Provider type shared by all seven bindings; the index chosen at construction decides what
     * get() builds, and the unchecked cast to T relies on the caller requesting the type that
     * matches that index.
     */
    public static final class EnrollmentProvider<T> implements Provider<T> {
        public final EngageEnrollmentFactory factory;
        public final int index;
        public final ApplicationComponentImpl component;

        public EnrollmentProvider(ApplicationComponentImpl component, EngageEnrollmentFactory factory, int index) {
            this.component = component;
            this.factory = factory;
            this.index = index;
        }

        // The index selects which enrollment binding this provider builds.
        @Override
        public final T get() {
            // Set only in case 0; the other cases never read it.
            EnrollmentMode enrollmentMode;
            switch (index) {
                // Builds the view model. The details, steps and four command providers are passed
                // to the module as providers, not as built objects, so the module decides when
                // they are built.
                case 0:
                    enrollmentMode = factory.mode;
                    UriRequest uriRequest = this.factory.uriRequest;
                    EnrollmentProvider provideEnrollmentDetails = this.factory.detailsProvider;
                    EnrollmentProvider provideEnrollmentSteps = this.factory.stepsProvider;
                    EnrollmentDetailsSource provideEnrollmentDetails2 = this.factory.enrollmentModule.provideEnrollmentDetails(provideEnrollmentDetails, provideEnrollmentSteps, enrollmentMode);
                    // Throws NullPointerException if the module returns no details source for this
                    // mode.
                    dagger.internal.Preconditions.checkNotNullFromProvides(provideEnrollmentDetails2);
                    DataSourceProvider provideRx2Schedulers = SingletonProviders.provideRx2Schedulers(this.component.singletonModule);
                    SequenceStepSorting sequenceStepSorting = new SequenceStepSorting();
                    Resources provideResources = this.factory.parentComponent.activityModule.provideResources();
                    dagger.internal.Preconditions.checkNotNullFromProvides(provideResources);
                    ContentResolver contentResolver = this.factory.component.getContentResolver();
                    MicroOrm provideMicroOrm = SingletonProviders.provideMicroOrm(this.factory.component.singletonModule);
                    ContentChangeSource contactRepository = this.factory.component.getContactRepository();
                    DataSourceProvider dataSourceProvider = this.factory.component.singletonModule.provideRx2Schedulers();
                    dagger.internal.Preconditions.checkNotNullFromProvides(dataSourceProvider);
                    // The lead loader is the only part of the view model that needs the activity's
                    // Resources, and it also gets the mode and the URI request.
                    LeadDetailsLoader leadDetailsLoader = new LeadDetailsLoader(enrollmentMode, provideResources, contentResolver, uriRequest, provideMicroOrm, contactRepository, dataSourceProvider);
                    FeatureObserver featureObserver = new FeatureObserver();
                    // The Twilio status wraps a new FeatureObserver, and the change observer below
                    // is built around it.
                    TwilioStatus twilioStatus = new TwilioStatus(featureObserver);
                    ContentChangeSource contactRepository2 = this.factory.component.getContactRepository();
                    ContentResolver contentResolver2 = this.factory.component.getContentResolver();
                    DataSourceProvider dataSourceProvider2 = SingletonProviders.provideRx2Schedulers(this.factory.component.singletonModule);
                    EngageChangeObserver engageChangeObserver = new EngageChangeObserver(twilioStatus, contactRepository2, contentResolver2, dataSourceProvider2);
                    // The same mode drives the details source, the main action handler and the
                    // resume action handler, so all three are picked consistently for one screen.
                    SequenceCommand provideMainActionHandler = this.factory.enrollmentModule.provideMainActionHandler(this.factory.mainActionHandlerProvider, this.factory.mainActionResolverProvider, enrollmentMode);
                    dagger.internal.Preconditions.checkNotNullFromProvides(provideMainActionHandler);
                    Command provideResumeActionHandler = this.factory.enrollmentModule.provideResumeActionHandler(this.factory.resumeActionHandlerProvider, this.factory.resumeActionResolverProvider, enrollmentMode);
                    dagger.internal.Preconditions.checkNotNullFromProvides(provideResumeActionHandler);
                    // Analytics is the only dependency taken from a component provider field in
                    // this case; everything else is built here or fetched through component
                    // methods.
                    return (T) new EnrollmentViewModel(enrollmentMode, uriRequest, provideEnrollmentDetails2, provideRx2Schedulers, sequenceStepSorting, leadDetailsLoader, engageChangeObserver, provideMainActionHandler, provideResumeActionHandler, this.component.analyticsProvider.get());
                // Builds a StepRepository over account preferences with a DefaultClock, a delay
                // calculator and four fetcher objects, then wraps it with the enrollment id and
                // URI request.
                case 1:
                    // Unboxing the Long throws NullPointerException if the factory was built with
                    // a null enrollment id.
                    long enrollmentId = this.factory.enrollmentId;
                    DefaultClock defaultClock = new DefaultClock();
                    EngageAccountPreferencesHolder engageAccountPreferencesHolder = new EngageAccountPreferencesHolder(defaultClock, this.factory.component.preferencesProvider.get());
                    DelayCalculator delayCalculator = new DelayCalculator();
                    ContentChangeSource contactRepository3 = this.factory.component.getContactRepository();
                    ContentResolver contentResolver3 = this.factory.component.getContentResolver();
                    MicroOrm provideMicroOrm2 = SingletonProviders.provideMicroOrm(this.factory.component.singletonModule);
                    DataSourceProvider provideRx2Schedulers2 = SingletonProviders.provideRx2Schedulers(this.factory.component.singletonModule);
                    EnrollmentDataFetcher enrollmentDataFetcher = new EnrollmentDataFetcher(contactRepository3, contentResolver3, provideMicroOrm2, provideRx2Schedulers2);
                    LeadContentsFetcher createFetcher = this.factory.createFetcher();
                    ContentChangeSource contactRepository4 = this.factory.component.getContactRepository();
                    ContentResolver contentResolver4 = this.factory.component.getContentResolver();
                    MicroOrm provideMicroOrm3 = SingletonProviders.provideMicroOrm(this.factory.component.singletonModule);
                    DataSourceProvider dataSourceProvider3 = this.factory.component.singletonModule.provideRx2Schedulers();
                    dagger.internal.Preconditions.checkNotNullFromProvides(dataSourceProvider3);
                    EngageEmailActionParser syncTimestampStore = this.factory.component.engageConfig();
                    // The only fetcher in this case that also takes the engage config.
                    StepFetcher stepFetcher = new StepFetcher(contactRepository4, contentResolver4, provideMicroOrm3, dataSourceProvider3, syncTimestampStore);
                    ContentChangeSource contactRepository5 = this.factory.component.getContactRepository();
                    ContentResolver contentResolver5 = this.factory.component.getContentResolver();
                    MicroOrm microOrm2 = this.factory.component.singletonModule.provideMicroOrm();
                    dagger.internal.Preconditions.checkNotNullFromProvides(microOrm2);
                    DataSourceProvider dataSourceProvider4 = this.factory.component.singletonModule.provideRx2Schedulers();
                    dagger.internal.Preconditions.checkNotNullFromProvides(dataSourceProvider4);
                    SequenceFetcherArgs sequenceFetcherArgs = new SequenceFetcherArgs(contactRepository5, contentResolver5, microOrm2, dataSourceProvider4);
                    StepRepository stepRepository = new StepRepository(engageAccountPreferencesHolder, delayCalculator, enrollmentDataFetcher, createFetcher, stepFetcher, sequenceFetcherArgs);
                    return (T) new EnrollmentRepository(enrollmentId, stepRepository, this.factory.uriRequest);
                // Indices 2, 3, 4 and 6 each call createEngageDependencies, so each builds a
                // separate SequenceEnrollmentFetcher graph.
                case 2:
                    return (T) new EnrollmentDetailsProvider(this.factory.sequenceId, createEngageDependencies(this.factory), this.factory.uriRequest);
                case 3:
                    return (T) new StartSequenceCommand(this.factory.enrollmentId, createEngageDependencies(this.factory), this.factory.uriRequest, this.component.analyticsProvider.get());
                case 4:
                    return (T) new StopSequenceCommand(this.factory.sequenceId, createEngageDependencies(this.factory), this.component.analyticsProvider.get());
                case 5:
                    // Needs no dependencies; together with the retry command of index 6 it forms
                    // the resume handler pair.
                    return (T) new NoOpCommand();
                case 6:
                    return (T) new RetrySequenceCommand(this.factory.sequenceId, createEngageDependencies(this.factory), this.component.analyticsProvider.get());
                // Reached only if a provider carries an index outside 0 to 6, and this factory's
                // constructor creates none.
                default:
                    throw new AssertionError(this.index);
            }
        }
    }

    /**
     * Gives the enrollment screen its view model factory, over the view model binding (index 0),
     * and the screen's mode.
     */
    public final void inject(com.selratia.base.engage.enrollment.EnrollmentActivity activity) {
        // The provider itself is passed, not its result, so building the view model graph is left
        // to the view model factory.
        activity.viewModelFactory = new com.selratia.base.engage.enrollment.EnrollmentViewModelFactory(this.enrollmentStateProvider);
        activity.formatterFactory = new app.enrollment.EnrollmentHolder(this.mode);
    }

    /**
     * Builds a LeadContentsFetcher around custom field lookup, a merge tag checker and a new
     * CachedFetcher. Callers include createEngageDependencies and the index 1 binding, and each
     * call returns a new instance.
     */
    public final LeadContentsFetcher createFetcher() {
        return new LeadContentsFetcher(new CustomFieldsFetcher(this.component.getContentResolver()), new mergetags2.MergeTagsChecker(new MergeTagResolver(), this.component.getContentResolver(), SingletonProviders.provideMicroOrm(this.component.singletonModule)), createRequestFactory(), this.component.getContactRepository(), SingletonProviders.provideRx2Schedulers(this.component.singletonModule));
    }

    public final CachedFetcher createRequestFactory() {
        // Returns a new CachedFetcher on every call, with the same fixed literal arguments that
        // EnrolledEngageFactory uses in its copy of this method.
        return new CachedFetcher(this.component.getContactRepository(), this.component.getContentResolver(), SingletonProviders.provideRx2Schedulers(this.component.singletonModule), 6, false);
    }
}
