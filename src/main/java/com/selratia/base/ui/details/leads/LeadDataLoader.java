/*
 * Runs one of three content-provider queries against a lead Uri and returns the result as an
 * Optional; the variant number given at construction picks the query. Variant 0 reads undeleted
 * addresses newest first, reports an error if more than one distinct address exists, and maps the
 * first one to a PostalAddress. Variant 1 reads the first undeleted contact-data row, and any
 * other variant reads the first LeadData row. The dependencies object must match the variant,
 * because each branch casts it to a different type. Every call opens its own cursor, and the
 * instance keeps nothing between calls.
 */
package com.selratia.base.ui.details.leads;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import cursors.SafeCursor;
import mapping.CursorMapper;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import com.selratia.base.util.OptionalKt;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public final class LeadDataLoader extends Lambda implements Function1 {
    /**
     * Picks the branch in invoke: 0 for the address, 1 for contact data, and any other value for
     * the lead itself.
     */
    public final int switchingId;
    public final Uri uri;
    /**
     * Typed as Object because its real type depends on switchingId: LeadLoaderDependencies,
     * LeadDependencies or LeadLoader. A mismatch throws ClassCastException on the first invoke.
     */
    public final Object loaderDependencies;

    public LeadDataLoader(Uri uri, Object dependencies, int variant) {
        // Arity 1 because invoke takes a single Unit argument, which only triggers the load.
        super(1);
        this.switchingId = variant;
        this.uri = uri;
        this.loaderDependencies = dependencies;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switchingId) {
            case 0: {
                // The argument carries no data; the cast and the null check only enforce that
                // callers pass Unit.
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                Uri uri = this.uri;
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                LeadLoaderDependencies leadLoaderDependencies = (LeadLoaderDependencies) this.loaderDependencies;
                org.chalup.microorm.MicroOrm entityStore = leadLoaderDependencies.entityStore;
                // The ORM supplies the columns it maps for LeadAddress, so the query returns
                // exactly what fromCursor needs below.
                String[] projection = entityStore.getProjection(LeadAddress.class);
                String[] projectionCopy = Arrays.copyOf(projection, projection.length);
                Collections.addAll(projectionBuilder.columns, projectionCopy);
                // Row index for the read loop; it starts at the first row.
                int position = 0;
                // Excludes rows flagged as deleted, with 0 bound as a selection argument rather
                // than written into the SQL.
                selectionBuilder.where("deleted_flag=?", new Integer[]{0});
                ContentResolver contentResolver = leadLoaderDependencies.contentResolver;
                CursorWrapper wrapper;
                try {
                    // Keeps the RemoteException handler reachable for the compiler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Sorting by updated_at DESC makes firstOrNull below pick the most recently
                    // updated address when several exist.
                    Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "updated_at DESC");
                    wrapper = new SafeCursor(cursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                FluentIterable addresses;
                try {
                    ArrayList list = new ArrayList<>();
                    // moveToPosition returns false once the index passes the last row, which ends
                    // the loop. An empty cursor leaves the list empty.
                    for (; wrapper.moveToPosition(position); position++) {
                        list.add(entityStore.fromCursor(wrapper, LeadAddress.class));
                    }
                    addresses = FluentIterable.from(list);
                } finally {
                    // Closing in finally releases the cursor even if mapping a row throws.
                    wrapper.close();
                }
                // Counts distinct addresses by LeadAddress equality. For example, two equal rows
                // give a set of size 1 and no report, while two different rows give size 2 and a
                // report.
                Iterable iterable = addresses.toSet();
                if ((iterable instanceof Collection ? ((Collection) iterable).size() : Iterators.size(iterable.iterator()))
                        > 1) {
                    IllegalStateException e = new IllegalStateException("Lead shouldn't have more than 1 LeadAddress!");
                    // The problem is reported, not thrown, so loading continues and still returns
                    // the first address.
                    leadLoaderDependencies.errorReporter.reportError(e);
                }
                // firstOrNull gives null when no rows came back, and that null is passed to
                // fromNullable. The map step then converts a held address with
                // LeadAddressToPostal.
                return OptionalKt.map(OptionalKt.fromNullable(CollectionsKt.firstOrNull(addresses)), LeadAddressToPostal.instance);
            }
            case 1: {
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                Uri uri = this.uri;
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                LeadDependencies leadDependencies = (LeadDependencies) this.loaderDependencies;
                org.chalup.microorm.MicroOrm entityStore = leadDependencies.microOrm;
                String[] projection = entityStore.getProjection(LeadContactData.class);
                String[] projectionCopy = Arrays.copyOf(projection, projection.length);
                Collections.addAll(projectionBuilder.columns, projectionCopy);
                int position = 0;
                // Uses the same deleted filter as the address branch, but the query below passes
                // no sort order. Which row counts as first therefore depends on the provider's
                // default order.
                selectionBuilder.where("deleted_flag=?", new Integer[]{0});
                ContentResolver contentResolver = leadDependencies.contentResolver;
                CursorWrapper wrapper;
                try {
                    // Keeps the RemoteException handler reachable for the compiler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                    wrapper = new SafeCursor(cursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                FluentIterable contacts;
                try {
                    ArrayList list = new ArrayList<>();
                    for (; wrapper.moveToPosition(position); position++) {
                        list.add(entityStore.fromCursor(wrapper, LeadContactData.class));
                    }
                    contacts = FluentIterable.from(list);
                } finally {
                    wrapper.close();
                }
                // Confirms the built iterable is non-null before it is used.
                Intrinsics.checkNotNullExpressionValue(contacts, "toFluentIterable(...)");
                // Only the first contact row is kept, and it is null when there are no rows.
                return OptionalKt.fromNullable(CollectionsKt.firstOrNull(contacts));
            }
            default: {
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                Uri uri = this.uri;
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                // No where clause is added in this branch, so the selection builder stays empty
                // and no deleted filter applies.
                LeadLoader leadLoader = (LeadLoader) this.loaderDependencies;
                String[] projection = leadLoader.microOrm.getProjection(LeadData.class);
                String[] projectionCopy = Arrays.copyOf(projection, projection.length);
                Collections.addAll(projectionBuilder.columns, projectionCopy);
                ContentResolver contentResolver = leadLoader.contentResolver;
                SafeCursor safeCursor;
                try {
                    // Keeps the RemoteException handler reachable for the compiler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                    safeCursor = new SafeCursor(cursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                org.chalup.microorm.MicroOrm entityStore = leadLoader.microOrm;
                // CursorMapper maps only the first row to LeadData, with null as the fallback
                // passed to firstOrDefault.
                return OptionalKt.fromNullable(safeCursor.firstOrDefault(new CursorMapper(entityStore, LeadData.class), null));
            }
        }
    }
}
