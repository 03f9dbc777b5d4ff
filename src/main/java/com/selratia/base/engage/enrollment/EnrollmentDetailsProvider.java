/*
 * Produces a stream of display-ready enrollment details for one enrollment id, re-querying
 * whenever that enrollment's content URI reports a change. The pipeline observes the URI, fetches
 * the enrollment on the secondary scheduler, and drops repeated fetch results. It then switches to
 * the stream built by OptionalEnrollmentMapper for the latest value. Each Optional result is
 * converted with EnrollmentDetailsMapper variant 1, and repeats are dropped again before emission.
 */
package com.selratia.base.engage.enrollment;

import kotlin.Unit;
import android.net.Uri;

import com.selratia.base.api.model.engage.Enrollment;
import com.selratia.base.engage.OptionalEnrollmentMapper;
import com.selratia.base.engage.SequenceEnrollmentFetcher;
import com.selratia.base.engage.fetcher.EnrollmentStepFetcherDependencies;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import app.dispatch2.DispatchLambda;
import provider.UriRequest;
import io.reactivex.internal.operators.flowable.FlowableMap;

public final class EnrollmentDetailsProvider implements EnrollmentDetailsSource {
    public final SequenceEnrollmentFetcher repository;
    public final long sequenceId;
    public final UriRequest contentProvider;

    public EnrollmentDetailsProvider(long l, SequenceEnrollmentFetcher sequenceenrollmentfetcher, UriRequest uriprovider) {
        sequenceId = l;
        repository = sequenceenrollmentfetcher;
        contentProvider = uriprovider;
    }

    @Override
    public final io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged observeDetails() {
        SequenceEnrollmentFetcher sequenceEnrollmentFetcher = repository;
        UriRequest contentProviderFacade = contentProvider;
        EnrollmentStepFetcherDependencies enrollmentfetcherdependencies = sequenceEnrollmentFetcher.enrollmentFetcher;
        Uri uri = ProviderContract.SequenceEnrollments.CONTENT_URI;
        Uri[] uris = new Uri[1];
        // URI for a single enrollment, with sequenceId appended as its id; it is both watched for
        // changes and handed to the fetch lambda.
        Uri uri1 = ProviderTables.modelRegistry.builderFor(Enrollment.class).appendPath("single").withId(sequenceId).build();
        uris[0] = uri1;

        // startWith(Unit) triggers one fetch at subscription time without waiting for a change.
        // observeOn moves the fetch and later stages onto the secondary scheduler with the default
        // buffer size.
        io.reactivex.Flowable flowable = enrollmentfetcherdependencies.database.observeUris(uris, false).startWith(Unit.INSTANCE).observeOn(enrollmentfetcherdependencies.schedulers.getSecondary(), false, io.reactivex.Flowable.bufferSize());
        DispatchLambda fetchFunction = new DispatchLambda(10, enrollmentfetcherdependencies, uri1);
        io.reactivex.Flowable flowable2 = flowable.map(new LambdaAdapter(11, fetchFunction));
        io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
        io.reactivex.functions.BiPredicate equality;
        // Identity key with equals comparison: a re-fetch returning an equal value emits nothing
        // downstream.
        io.reactivex.Flowable observeDetails = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(flowable2, identity, equality = io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
        OptionalEnrollmentMapper facade = new OptionalEnrollmentMapper(sequenceEnrollmentFetcher, contentProviderFacade);
        // switchMap drops the inner stream of the previous value as soon as a new one arrives, so
        // only the newest fetch is mapped.
        io.reactivex.Flowable flowable3 = observeDetails.switchMap(new com.selratia.base.engage.LambdaAdapter(facade, 12));
        EnrollmentDetailsMapper mapper = new EnrollmentDetailsMapper(this, 1);
        io.reactivex.Flowable flowable4 = flowable3.map(new com.selratia.base.engage.LambdaAdapter(mapper, 27));
        // Reuses the same key and predicate, relying on EnrollmentDetails.equals to suppress
        // identical screen models.
        return new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(flowable4, identity, equality);
    }
}
