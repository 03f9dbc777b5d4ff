package com.selratia.base.engage.fetcher;

import android.content.ContentResolver;
import android.net.Uri;

import callbacks.FeatureErrorHandler;
import callbacks.FeatureSubscriber;

import com.selratia.base.engage.enrollment.LambdaAdapter;
import com.selratia.base.provider.ProviderContract;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import flowable.CombinedObservable;
import flowable.MappedFlowable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import org.chalup.microorm.MicroOrm;
import io.reactivex.Flowable;

/**
 * Exposes a live list of one enrollment's steps, refreshed on any change to the EnrollmentSteps
 * URI, not just changes to this enrollment.
 */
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

    public final CombinedObservable observeEnrollmentSteps(long enrollmentId) {
        Uri[] uriArr = new Uri[1];
        Uri uri = ProviderContract.EnrollmentSteps.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
        uriArr[0] = uri;
        // The initial Unit triggers one load at subscription. Later loads follow each notification
        // and run on the secondary scheduler.
        Flowable flowable = database.observeUris(uriArr, false)
                .startWith(Unit.INSTANCE)
                .observeOn(schedulers.getSecondary(), Flowable.bufferSize());

        EnrollmentStepsLoader enrollmentStepsLoader = new EnrollmentStepsLoader(this, enrollmentId);
        MappedFlowable observe = flowable.map(new LambdaAdapter(9, enrollmentStepsLoader));
        FeatureSubscriber.Noop noop = FeatureSubscriber.NOOP;
        return new CombinedObservable(observe, noop, FeatureErrorHandler.DEFAULT);
    }
}
