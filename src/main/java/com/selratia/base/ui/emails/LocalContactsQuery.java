/*
 * Runs one provider query for a deal each time it is invoked. It appends local_contact=1 to the
 * URI and selects id and local_account_id from rows whose local account id is not null. It maps
 * the first row through PrimaryContactMapper and wraps that result, or null when there is no row,
 * with OptionalKt.fromNullable.
 */
package com.selratia.base.ui.emails;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.ui.details.fragments.DelegatingCallback;
import com.selratia.base.util.OptionalKt;

import java.util.Collections;

import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

public final class LocalContactsQuery extends Lambda implements Function1 {
    /**
     * Holds the dealUri passed in by loadContactsFor.
     */
    public final Uri contactsUri;
    public final DealContactsRepository repository;

    public LocalContactsQuery(Uri uri, DealContactsRepository dealContactsRepository) {
        super(1);
        this.contactsUri = uri;
        this.repository = dealContactsRepository;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The Unit argument is only a trigger from the change stream; it is checked for null but
        // not otherwise used.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        Uri.Builder builder = this.contactsUri.buildUpon();
        builder.appendQueryParameter("local_contact", String.valueOf(1));
        Uri uri = builder.build();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] columns = {"id", "local_account_id"};
        Collections.addAll(projectionBuilder.columns, columns);
        // This filter keeps local_account_id non-null, which PrimaryContactMapper relies on when
        // it asserts that column.
        selectionBuilder.where("local_account_id IS NOT NULL");
        try {
            // the query call declares no RemoteException; this keeps the catch clause valid
            if (false) {
                throw (RemoteException) null;
            }
            SafeCursor safeCursor = new SafeCursor(new QueryExecutor(1, this.repository.resolver).query(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null));
            return OptionalKt.fromNullable(safeCursor.firstOrDefault(new DelegatingCallback(12, new PrimaryContactMapper(this.repository)), null));
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }
}
