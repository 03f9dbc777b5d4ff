/*
 * Builds a stream of lead data that queries again when the lead's URI or its related tables
 * change. observeRelatedData turns change signals into lead query results and takes the lead id
 * from each result. For each distinct id it switches to a stream built by
 * RemoteIdRelatedDataLoader, then combines the two. The query lambdas in this package read the
 * injected public fields.
 */
package com.selratia.base.ui.things.utils;

import android.content.ContentResolver;
import android.net.Uri;

import app.dispatch2.DispatchLambda;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.emails.MappingFunction;
import com.selratia.base.ui.things.common.EntityValueLoader;
import com.selratia.base.ui.things.common.GeolocationLoader;
import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.MicroOrm;
import io.reactivex.Flowable;
import kotlin.Unit;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.internal.operators.flowable.FlowableMap;

public final class LeadRelatedDataLoader {

    public final ContentChangeSource queryBuilder;
    public final MicroOrm dataStore;
    public final ContentResolver resolver;
    public final EntityValueLoader commonDataSource;
    public final GeolocationLoader entitySource;
    public final DataSourceProvider scheduler;

    public LeadRelatedDataLoader(ContentChangeSource queryBuilder, MicroOrm dataStore, ContentResolver resolver, EntityValueLoader entityValueLoader, GeolocationLoader geolocationLoader, DataSourceProvider scheduler) {
        this.queryBuilder = queryBuilder;
        this.dataStore = dataStore;
        this.resolver = resolver;
        this.commonDataSource = entityValueLoader;
        this.entitySource = geolocationLoader;
        this.scheduler = scheduler;
    }

    public final FlowableDistinctUntilChanged observeRelatedData(long leadId) {
        Uri[] uris = new Uri[1];
        Uri.Builder builder = ProviderContract.LeadUris2.buildUri(leadId).buildUpon();
        // The source=1 parameter is part of both the observed URI and the URI handed to the lead
        // query.
        builder.appendQueryParameter("source", String.valueOf(1));
        Uri uri = builder.build();
        uris[0] = uri;
        Intrinsics.checkNotNullExpressionValue(uri, "build(...)");
        // startWith runs the first query at subscription without waiting for a change, and
        // observeOn moves each query onto the scheduler returned by getSecondary.
        Flowable leadChanges = this.queryBuilder.observeUris(uris, false).startWith(Unit.INSTANCE).observeOn(this.scheduler.getSecondary(), false, Flowable.bufferSize());
        DispatchLambda leadQuery = new DispatchLambda(24, uri, this);
        io.reactivex.Flowable leads = leadChanges.map(new BooleanMapper(4, leadQuery));
        Flowable publishReplay = ObservableExtensionsKt.publishReplay(new FlowableDistinctUntilChanged<>(leads, io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate()));
        // fourthTag unwraps an Optional of Lead into an Optional of its id, so the related data is
        // keyed by that id.
        io.reactivex.Flowable remoteIds = publishReplay.map(new BooleanMapper(2, FieldMapper.fourthTag));
        Flowable distinctRemoteIds = new FlowableDistinctUntilChanged<>(remoteIds, io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
        RemoteIdRelatedDataLoader remoteIdRelatedDataLoader = new RemoteIdRelatedDataLoader(this, leadId);
        // switchMap drops the previous related-data stream when a new distinct id arrives.
        // combineLatest emits only once the lead results and the related data have both produced a
        // value.
        Flowable combined = Flowable.combineLatest(publishReplay, distinctRemoteIds.switchMap(new BooleanMapper(3, remoteIdRelatedDataLoader)), new MappingFunction(20));
        return new FlowableDistinctUntilChanged<>(combined, io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
    }
}
