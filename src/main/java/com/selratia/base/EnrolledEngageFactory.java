/*
 * Assembles the enrolled sequences screen's EnrollmentsViewModel for one URI request.
 * EnrolledProvider.get builds the whole graph in one pass: a change observer over Twilio status, a
 * LeadContentsFetcher, the enrollment and step fetchers and their dependency holders,
 * EngageDependencies and step queries. All of these feed a SequenceEnrollmentFetcher, which is
 * wrapped with the URI request into the repository the view model reads. Component services are
 * looked up again for each part, and createRequestFactory supplies a new CachedFetcher to every
 * part that needs one.
 */
package com.selratia.base;

import android.content.ContentResolver;

import analytics.Analytics;
import app.ui.bindings.EnrollmentOrdering;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.engage.EngageChangeObserver;
import com.selratia.base.engage.EngageDependencies;
import com.selratia.base.engage.NextStepFinder;
import com.selratia.base.engage.SequenceEnrollmentFetcher;
import com.selratia.base.engage.TwilioStatus;
import com.selratia.base.engage.enrolled.EnrollmentsViewModel;
import com.selratia.base.engage.fetcher.ContentResolverHolder;
import com.selratia.base.engage.fetcher.EnrollmentDataFetcher;
import com.selratia.base.engage.fetcher.EnrollmentFetcherDependencies;
import com.selratia.base.engage.fetcher.EnrollmentStepFetcher;
import com.selratia.base.engage.fetcher.EnrollmentStepFetcherDependencies;
import com.selratia.base.engage.fetcher.EnrollmentStepQueries;
import com.selratia.base.engage.fetcher.LeadContentsFetcher;
import com.selratia.base.util.HasId;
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

/**
 * Factory for the enrolled sequences screen. Its single provider builds a new
 * EnrollmentsViewModel, with all of its fetchers, on every get() call.
 */
public final class EnrolledEngageFactory {

    /**
     * The only screen-specific input; both the view model and the repository wrapper receive it.
     */
    public final UriRequest uriRequest;
    public final ApplicationComponentImpl component;
    /**
     * Not wrapped in DoubleCheck, so two get() calls return two unrelated view models with
     * separate fetcher graphs.
     */
    public final EnrolledProvider viewModelProvider;

    public EnrolledEngageFactory(ApplicationComponentImpl component, ActivityComponentImpl parentComponent, UriRequest uriRequest) {
        this.component = component;
        this.uriRequest = uriRequest;
        viewModelProvider = new EnrolledProvider<>(component, this);
    }

    /**
     * Same construction as EngageEnrollmentFactory.createRequestFactory; get() calls it four times
     * and so gets four separate CachedFetcher instances.
     */
    public final CachedFetcher createRequestFactory() {
        return new CachedFetcher(component.getContactRepository(), component.getContentResolver(),
                SingletonProviders.provideRx2Schedulers(component.singletonModule), 6, false);
    }

    /**
     * Has no index, unlike the enrollment screen's provider; it builds only the view model, and
     * the unchecked cast to T relies on it being requested as an EnrollmentsViewModel.
     */
    public static final class EnrolledProvider<T> implements Provider<T> {
        public final ApplicationComponentImpl component;
        public final EnrolledEngageFactory factory;

        public EnrolledProvider(ApplicationComponentImpl component, EnrolledEngageFactory factory) {
            this.component = component;
            this.factory = factory;
        }

        @Override
        public final T get() {
            EnrolledEngageFactory factory = this.factory;
            UriRequest uriRequest = factory.uriRequest;
            // The ordering and the Twilio status wrapper have no component dependencies and are
            // built new here.
            EnrollmentOrdering enrollmentOrdering = new EnrollmentOrdering();
            FeatureObserver featureObserver = new FeatureObserver();
            TwilioStatus twilioStatus = new TwilioStatus(featureObserver);
            ApplicationComponentImpl factoryComponent = factory.component;
            ContentChangeSource contactRepository = factoryComponent.getContactRepository();
            ContentResolver contentResolver = factoryComponent.getContentResolver();
            DataSourceProvider dataSourceProvider = SingletonProviders.provideRx2Schedulers(factoryComponent.singletonModule);
            // Watches for changes through the contact repository and content resolver, using the
            // Twilio status built just above.
            EngageChangeObserver engageChangeObserver = new EngageChangeObserver(twilioStatus, contactRepository, contentResolver, dataSourceProvider);
            ContentResolver contentResolver1 = factoryComponent.getContentResolver();
            CustomFieldsFetcher customFieldsFetcher = new CustomFieldsFetcher(contentResolver1);
            MergeTagResolver mergeTagResolver = new MergeTagResolver();
            ContentResolver contentResolver2 = factoryComponent.getContentResolver();
            SingletonModule singletonModule = factoryComponent.singletonModule;
            MicroOrm microOrm = SingletonProviders.provideMicroOrm(singletonModule);
            // This checker and the CustomFieldsFetcher above are the same parts
            // EngageEnrollmentFactory.createFetcher uses, built inline here.
            mergetags2.MergeTagsChecker leadMatcher = new mergetags2.MergeTagsChecker(mergeTagResolver, contentResolver2, microOrm);
            CachedFetcher requestFactory = factory.createRequestFactory();
            ContentChangeSource contactRepository1 = factoryComponent.getContactRepository();
            // Taken directly from the module, so it is followed by the null check, which throws
            // NullPointerException on a null result.
            DataSourceProvider dataSourceProvider1 = singletonModule.provideRx2Schedulers();
            dagger.internal.Preconditions.checkNotNullFromProvides(dataSourceProvider1);
            LeadContentsFetcher leadContentsFetcher = new LeadContentsFetcher(customFieldsFetcher, leadMatcher, requestFactory,
                    contactRepository1, dataSourceProvider1);
            ContentChangeSource contactRepository2 = factoryComponent.getContactRepository();
            ContentResolver contentResolver3 = factoryComponent.getContentResolver();
            MicroOrm microOrm1 = singletonModule.provideMicroOrm();
            dagger.internal.Preconditions.checkNotNullFromProvides(microOrm1);
            DataSourceProvider dataSourceProvider2 = singletonModule.provideRx2Schedulers();
            dagger.internal.Preconditions.checkNotNullFromProvides(dataSourceProvider2);
            // Each of the four fetcher and dependency objects that follow does its own contact
            // repository, resolver, MicroOrm and scheduler lookup; the last two also take a fresh
            // CachedFetcher.
            EnrollmentDataFetcher enrollmentDataFetcher = new EnrollmentDataFetcher(contactRepository2, contentResolver3,
                    microOrm1, dataSourceProvider2);
            ContentChangeSource contactRepository3 = factoryComponent.getContactRepository();
            ContentResolver contentResolver4 = factoryComponent.getContentResolver();
            MicroOrm microOrm2 = singletonModule.provideMicroOrm();
            dagger.internal.Preconditions.checkNotNullFromProvides(microOrm2);
            DataSourceProvider dataSourceProvider3 = singletonModule.provideRx2Schedulers();
            dagger.internal.Preconditions.checkNotNullFromProvides(dataSourceProvider3);
            EnrollmentStepFetcher enrollmentStepFetcher = new EnrollmentStepFetcher(contactRepository3, contentResolver4,
                    microOrm2, dataSourceProvider3);
            ContentChangeSource contactRepository4 = factoryComponent.getContactRepository();
            ContentResolver contentResolver5 = factoryComponent.getContentResolver();
            MicroOrm microOrm3 = singletonModule.provideMicroOrm();
            dagger.internal.Preconditions.checkNotNullFromProvides(microOrm3);
            DataSourceProvider dataSourceProvider4 = singletonModule.provideRx2Schedulers();
            dagger.internal.Preconditions.checkNotNullFromProvides(dataSourceProvider4);
            CachedFetcher requestFactory1 = factory.createRequestFactory();
            EnrollmentFetcherDependencies enrollmentFetcherDependencies = new EnrollmentFetcherDependencies(contactRepository4,
                    contentResolver5, microOrm3, dataSourceProvider4, requestFactory1);
            ContentChangeSource contactRepository5 = factoryComponent.getContactRepository();
            ContentResolver contentResolver6 = factoryComponent.getContentResolver();
            MicroOrm microOrm4 = singletonModule.provideMicroOrm();
            dagger.internal.Preconditions.checkNotNullFromProvides(microOrm4);
            DataSourceProvider dataSourceProvider5 = singletonModule.provideRx2Schedulers();
            dagger.internal.Preconditions.checkNotNullFromProvides(dataSourceProvider5);
            CachedFetcher requestFactory2 = factory.createRequestFactory();
            EnrollmentStepFetcherDependencies enrollmentStepFetcherDependencies = new EnrollmentStepFetcherDependencies(
                    contactRepository5, contentResolver6, microOrm4, dataSourceProvider5, requestFactory2);
            ContentResolver contentResolver7 = factoryComponent.getContentResolver();
            CachedFetcher requestFactory3 = factory.createRequestFactory();
            MicroOrm microOrm5 = singletonModule.provideMicroOrm();
            dagger.internal.Preconditions.checkNotNullFromProvides(microOrm5);
            EngageEmailActionParser syncTimestampStore = factoryComponent.engageConfig();
            HasId currentUserIdProvider = singletonModule.providerCurrentUserIdProvider();
            dagger.internal.Preconditions.checkNotNullFromProvides(currentUserIdProvider);
            // Besides the resolver, CachedFetcher and MicroOrm, this gets the engage config and
            // the current user id provider, which no other part of the graph uses.
            EngageDependencies engageDependencies = new EngageDependencies(contentResolver7, requestFactory3, microOrm5,
                    syncTimestampStore, currentUserIdProvider);
            NextStepFinder nextStepFinder = new NextStepFinder();
            MicroOrm microOrm6 = singletonModule.provideMicroOrm();
            dagger.internal.Preconditions.checkNotNullFromProvides(microOrm6);
            ContentResolver contentResolver8 = factoryComponent.getContentResolver();
            EnrollmentStepQueries enrollmentStepQueries = new EnrollmentStepQueries(contentResolver8, microOrm6);
            ContentResolver contentResolver9 = factoryComponent.getContentResolver();
            ContentResolverHolder contentResolverHolder = new ContentResolverHolder(contentResolver9);
            // The arguments follow the same nine-part list that
            // EngageEnrollmentFactory.createEngageDependencies builds.
            SequenceEnrollmentFetcher sequenceEnrollmentFetcher = new SequenceEnrollmentFetcher(leadContentsFetcher,
                    enrollmentDataFetcher, enrollmentStepFetcher, enrollmentFetcherDependencies,
                    enrollmentStepFetcherDependencies, engageDependencies, nextStepFinder, enrollmentStepQueries,
                    contentResolverHolder);
            // This is a different class from the EngageDependencies built above; it pairs the
            // fetcher with the URI request to form the repository the view model reads.
            app.ui.bindings.EngageDependencies enrolledSequencesRepository = new app.ui.bindings.EngageDependencies(sequenceEnrollmentFetcher,
                    factory.uriRequest);
            // Same object as factory.component, because the factory passes its own component when
            // it creates this provider.
            ApplicationComponentImpl component = this.component;
            DataSourceProvider dataSourceProvider6 = SingletonProviders.provideRx2Schedulers(component.singletonModule);
            Analytics analytics = component.analyticsProvider.get();
            // uriRequest here and factory.uriRequest in the repository wrapper are the same value
            // read from the factory.
            return (T) new EnrollmentsViewModel(uriRequest, enrollmentOrdering, engageChangeObserver,
                    enrolledSequencesRepository, dataSourceProvider6, analytics);
        }
    }
}
