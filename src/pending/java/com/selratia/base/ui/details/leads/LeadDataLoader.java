package com.selratia.base.ui.details.leads;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import app.cursor.SafeCursor;
import app.mapping.EntityMapper;
import app.query.ProjectionBuilder;
import app.query.QueryExecutor;
import app.query.SelectionBuilder;
import com.selratia.base.util.OptionalKt;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * One function class serving three loaders, picked by switchingId: 0 loads the address, 1 loads
 * contact data, and any other value loads the lead itself. loaderDependencies must match the
 * variant or the cast throws.
 */
public final class LeadDataLoader extends fv.l_2 implements ev.l_2 {
    public final int switchingId;
    public final Uri uri;
    public final Object loaderDependencies;

    public LeadDataLoader(Uri uri, Object dependencies, int variant) {
        super(1);
        this.switchingId = variant;
        this.uri = uri;
        this.loaderDependencies = dependencies;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switchingId) {
            case 0: {
                fv.k_2.f((ru.n_2) obj, "it");
                Uri uri = this.uri;
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                LeadLoaderDependencies leadLoaderDependencies = (LeadLoaderDependencies) this.loaderDependencies;
                mw.j_2 entityStore = leadLoaderDependencies.entityStore;
                String[] projection = entityStore.b(LeadAddress.class);
                // The projection is copied before it is added to the builder, so the builder never
                // holds the entity store's array.
                String[] projectionCopy = Arrays.copyOf(projection, projection.length);
                Collections.addAll(projectionBuilder.columns, projectionCopy);
                int position = 0;
                // Soft-deleted rows are excluded; deleted_flag must be 0.
                selectionBuilder.where("deleted_flag=?", new Integer[]{0});
                ContentResolver contentResolver = leadLoaderDependencies.contentResolver;
                CursorWrapper wrapper;
                try {
                    // Keeps the RemoteException handler reachable for the compiler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Newest first, so if duplicates exist the most recently updated address is
                    // the one taken.
                    Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "updated_at DESC");
                    wrapper = new SafeCursor(cursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                mw.f_2 mapper = entityStore.a(LeadAddress.class);
                FluentIterable addresses;
                try {
                    ArrayList list = new ArrayList<>();
                    // Reads every row until moveToPosition fails; an empty cursor yields an empty
                    // list.
                    for (; wrapper.moveToPosition(position); position++) {
                        list.add(mapper.o(wrapper, mapper.a()));
                    }
                    addresses = FluentIterable.i(list);
                } finally {
                    wrapper.close();
                }
                Iterable iterable = addresses.k();
                // More than one address is reported but not fatal; loading continues with the
                // first, newest row.
                if ((iterable instanceof Collection ? ((Collection) iterable).size() : Iterators.size(iterable.iterator()))
                        > 1) {
                    IllegalStateException e = new IllegalStateException("Lead shouldn't have more than 1 LeadAddress!");
                    leadLoaderDependencies.errorReporter.report(e);
                }
                // Absent when there are no rows, otherwise the first address converted to
                // PostalAddress.
                return OptionalKt.map(OptionalKt.toOptional(su.q_2.E(addresses)), LeadAddressToPostal.instance);
            }
            case 1: {
                fv.k_2.f((ru.n_2) obj, "it");
                Uri uri = this.uri;
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                LeadDependencies leadDependencies = (LeadDependencies) this.loaderDependencies;
                mw.j_2 entityStore = leadDependencies.entityStore;
                String[] projection = entityStore.b(LeadContactData.class);
                String[] projectionCopy = Arrays.copyOf(projection, projection.length);
                Collections.addAll(projectionBuilder.columns, projectionCopy);
                int position = 0;
                selectionBuilder.where("deleted_flag=?", new Integer[]{0});
                ContentResolver contentResolver = leadDependencies.contentResolver;
                CursorWrapper wrapper;
                try {
                    // Keeps the RemoteException handler reachable for the compiler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // No sort order is given, so with several contact rows the one returned
                    // depends on the provider's order.
                    Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                    wrapper = new SafeCursor(cursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                mw.f_2 mapper = entityStore.a(LeadContactData.class);
                FluentIterable contacts;
                try {
                    ArrayList list = new ArrayList<>();
                    for (; wrapper.moveToPosition(position); position++) {
                        list.add(mapper.o(wrapper, mapper.a()));
                    }
                    contacts = FluentIterable.i(list);
                } finally {
                    wrapper.close();
                }
                fv.k_2.e(contacts, "toFluentIterable(...)");
                // Absent when no undeleted contact row exists.
                return OptionalKt.toOptional(su.q_2.E(contacts));
            }
            default: {
                fv.k_2.f((ru.n_2) obj, "it");
                Uri uri = this.uri;
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                LeadLoader leadLoader = (LeadLoader) this.loaderDependencies;
                // This variant applies no deleted_flag filter, unlike the other two.
                String[] projection = leadLoader.entityStore.b(LeadData.class);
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
                mw.j_2 entityStore = leadLoader.entityStore;
                // Absent when the cursor is empty; only the first row is mapped.
                return OptionalKt.toOptional(safeCursor.firstOrDefault(new EntityMapper(entityStore, LeadData.class), null));
            }
        }
    }
}
