/*
 * Produces a stream of Boolean results recomputed whenever either the engage enrollments table or
 * the table for the given record's entity type changes. The entity type is read from the content
 * resolver's MIME type for the uri and turned into that type's content uri. Both uris are watched
 * together, a leading Unit gives one immediate emission, work moves to the secondary scheduler,
 * and LambdaAdapter case 0 runs a DispatchLambda holding the uri and this object for each signal.
 * Consecutive equal results are dropped before reaching subscribers.
 */
package com.selratia.base.engage;

import android.content.ContentResolver;
import android.net.Uri;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.provider.ProviderContract;

import kotlin.Unit;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.dispatch2.DispatchLambda;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.Flowable;
import kotlin.jvm.internal.Intrinsics;

public final class EngageChangeObserver {
    public final ContentResolver contentResolver;
    public final ContentChangeSource repository;
    public final DataSourceProvider scheduler;
    public final TwilioStatus triggerChangeResolver;

    public EngageChangeObserver(TwilioStatus twilioStatus, ContentChangeSource contentChangeSource, ContentResolver contentResolver, DataSourceProvider dataSourceProvider) {
        this.triggerChangeResolver = twilioStatus;
        this.repository = contentChangeSource;
        this.contentResolver = contentResolver;
        this.scheduler = dataSourceProvider;
    }

    // Watches the engage contract table together with the table of the uri's entity type.
    public final FlowableDistinctUntilChanged observeChanges(Uri uri) {
        Uri[] uris = new Uri[2];
        EntityType.EntityTypeCompanion companion = EntityType.Companion;
        String type = this.contentResolver.getType(uri);
        // getType returns null for a uri the resolver does not know; this check throws instead of
        // passing null into the entity-type conversion.
        Intrinsics.checkNotNull(type);
        EntityType entityType = EntityTypeKt.toEntityTypeFromContentType(companion, type);
        uris[0] = ProviderContract.EngageEnrollments.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uris[0], "CONTENT_URI");
        uris[1] = EntityTypeKt.toContentUri(entityType);
        // startWith(Unit) makes a new subscriber get a first result at once instead of waiting for
        // the first table change.
        Flowable changes = this.repository.observeUris(uris, false).startWith(Unit.INSTANCE).observeOn(this.scheduler.getSecondary(), false, Flowable.bufferSize());
        DispatchLambda dispatchLambda = new DispatchLambda(6, uri, this);
        // Id 0 tells LambdaAdapter to cast the lambda to DispatchLambda and expect a Boolean back.
        Flowable mapped = changes.map(new LambdaAdapter(dispatchLambda, 0));
        io.reactivex.functions.Function callback = Functions.identity();
        // Identity key plus equals comparison, so a result is emitted only when it differs from
        // the previous one.
        return new FlowableDistinctUntilChanged<>(mapped, callback, ObjectHelper.equalsPredicate());
    }
}
