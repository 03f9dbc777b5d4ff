/*
 * Reports whether the current deal action may write. Creating always emits true. Editing or
 * reassigning watches the permissions URI derived from the deal's booking-insert URI and
 * re-evaluates the transfer permission on each change.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import app.reactive.ContentUriObserverFactory;
import velrafen.VelraFenAction;
import velrafen.VelraFenParams;
import kotlin.NoWhenBranchMatchedException;
import app.reactive.ContentUriObserver;
import rx.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class DealPermissionChecker implements DealPermissionSource {
    public final Context context;
    public final ContentUriObserverFactory store;
    public final VelraFenParams velraFenParams;

    public DealPermissionChecker(Context context, ContentUriObserverFactory dataHolder, VelraFenParams velraFenParams) {
        Intrinsics.checkNotNullParameter(velraFenParams, "velraFenParams");
        this.context = context;
        this.store = dataHolder;
        this.velraFenParams = velraFenParams;
    }

    @Override
    public final Observable<Boolean> isWritable() {
        VelraFenAction action = this.velraFenParams.action;
        // Edit and Reassign both check the deal's local id, and Create emits a single TRUE with no
        // query; any other action type throws NoWhenBranchMatchedException.
        if (action instanceof VelraFenAction.Edit) {
            return checkPermission(((VelraFenAction.Edit) action).dealLocalId);
        }
        if (action instanceof VelraFenAction.Create) {
            return rx.internal.util.ScalarSynchronousObservable.create(Boolean.TRUE);
        }
        if (action instanceof VelraFenAction.Reassign) {
            return checkPermission(((VelraFenAction.Reassign) action).dealLocalId);
        }
        throw new NoWhenBranchMatchedException();
    }

    public final Observable<Boolean> checkPermission(long dealId) {
        // The permissions URI is derived from the deal's booking-insert URI, and a null result
        // fails the checkNotNull below.
        Uri permissionsUriFor = PermissionsUris.permissionsUriFor(ProviderContract.BookingInsertUri.buildUri(dealId));
        Intrinsics.checkNotNull(permissionsUriFor);
        Observable observeChanges = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(this.store, permissionsUriFor));
        PermissionCheckMapper mapper = new PermissionCheckMapper(permissionsUriFor, this);
        // Each change notification reruns PermissionCheckMapper's query for this URI, so the
        // stream emits a new Boolean whenever permissions change. HeaderSelector index 22 casts
        // the mapper's result to Boolean.
        return observeChanges.map(new HeaderSelector(mapper, 22));
    }
}
