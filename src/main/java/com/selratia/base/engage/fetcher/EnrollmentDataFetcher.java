/*
 * Turns content-change notifications for the email templates URI into a stream that looks up one
 * record by id. Each notification, plus one seeded at subscription, is moved to the secondary
 * scheduler and mapped by an EnrollmentLoader. Consecutive equal results are suppressed.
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

public final class EnrollmentDataFetcher {
    public final ContentChangeSource database;
    public final ContentResolver contentResolver;
    public final MicroOrm mapper;
    public final DataSourceProvider schedulers;

    public EnrollmentDataFetcher(ContentChangeSource database, ContentResolver contentResolver, MicroOrm mapper, DataSourceProvider schedulers) {
        this.database = database;
        this.contentResolver = contentResolver;
        this.mapper = mapper;
        this.schedulers = schedulers;
    }

    /**
     * The Unit from startWith makes the first query run as soon as the stream is subscribed,
     * without waiting for a change; observeOn runs the query work on the secondary scheduler, with
     * errors not delayed and the default buffer size.
     */
    public final FlowableDistinctUntilChanged observeEnrollment(long id) {
        Uri[] uriArr = new Uri[1];
        Uri uri = ProviderContract.EmailTemplates.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
        uriArr[0] = uri;
        Flowable flowable = database.observeUris(uriArr, false)
                .startWith(Unit.INSTANCE)
                .observeOn(schedulers.getSecondary(), false, Flowable.bufferSize());

        // One loader is created per call, bound to id and to this fetcher's resolver and mapper,
        // and is reused for every emission.
        EnrollmentLoader loader = new EnrollmentLoader(id, this);

        Flowable observe = flowable.map(new LambdaAdapter(6, loader));
        io.reactivex.functions.Function noop = Functions.identity();
        // Identity key plus an equals comparison means a notification that leaves the loaded
        // result equal to the previous one emits nothing downstream.
        return new FlowableDistinctUntilChanged(observe, noop, ObjectHelper.equalsPredicate());
    }
}
