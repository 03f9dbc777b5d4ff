/*
 * Streams the steps of one enrollment. Every change notification on the enrollment steps URI, plus
 * one at subscription, is moved to the secondary scheduler and turned by an EnrollmentStepsLoader
 * into a fresh list of EnrollmentStepData. Consecutive equal results are dropped.
 */
package com.selratia.base.engage.fetcher;

import android.content.ContentResolver;
import android.net.Uri;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;

import com.selratia.base.engage.enrollment.LambdaAdapter;
import com.selratia.base.provider.ProviderContract;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import org.chalup.microorm.MicroOrm;
import io.reactivex.Flowable;

public final class EnrollmentStepFetcher {
    public final ContentChangeSource database;
    public final ContentResolver contentResolver;
    public final MicroOrm mapper;
    public final DataSourceProvider schedulers;

    public EnrollmentStepFetcher(ContentChangeSource database, ContentResolver contentResolver, MicroOrm mapper, DataSourceProvider schedulers) {
        this.database = database;
        this.contentResolver = contentResolver;
        this.mapper = mapper;
        this.schedulers = schedulers;
    }

    /**
     * startWith seeds one emission so the list loads as soon as the stream is subscribed, and
     * observeOn keeps the provider query on the secondary scheduler.
     */
    public final FlowableDistinctUntilChanged observeEnrollmentSteps(long enrollmentId) {
        Uri[] uriArr = new Uri[1];
        Uri uri = ProviderContract.EnrollmentSteps.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
        uriArr[0] = uri;
        Flowable flowable = database.observeUris(uriArr, false)
                .startWith(Unit.INSTANCE)
                .observeOn(schedulers.getSecondary(), false, Flowable.bufferSize());

        // The loader captures this fetcher and enrollmentId and runs the same query on every
        // emission.
        EnrollmentStepsLoader enrollmentStepsLoader = new EnrollmentStepsLoader(this, enrollmentId);
        Flowable observe = flowable.map(new LambdaAdapter(9, enrollmentStepsLoader));
        io.reactivex.functions.Function noop = Functions.identity();
        // Because results are compared with equals, a change to another enrollment's steps reloads
        // this list but emits nothing when the list is unchanged.
        return new FlowableDistinctUntilChanged(observe, noop, ObjectHelper.equalsPredicate());
    }
}
