/*
 * Loads the first non-deleted address row for one lead id and returns it as an Optional of
 * Address. It is invoked with Unit on each change signal, so every call runs a fresh provider
 * query with the resolver and data store read from the LeadRelatedDataLoader.
 */
package com.selratia.base.ui.things.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.OptionalKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import kotlin.Unit;
import cursors.SafeCursor;

import java.util.Arrays;
import java.util.Collections;

public final class LeadAddressesQuery extends Lambda implements Function1 {

    public final LeadRelatedDataLoader loader;
    /**
     * The id matched against the lead_id column; RemoteIdRelatedDataLoader passes the value it
     * took from its Optional.
     */
    public final long leadId;

    public LeadAddressesQuery(LeadRelatedDataLoader loader, long leadId) {
        super(1);
        this.loader = loader;
        this.leadId = leadId;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        Uri uri = ProviderContract.AddressUris.CONTENT_URI;
        SelectionBuilder forProvider = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        LeadRelatedDataLoader leadRelatedDataLoader = this.loader;
        String[] columns = leadRelatedDataLoader.dataStore.getProjection(Address.class);
        // The projection holds the columns the data store maps for Address, which lets
        // MultiCallback turn the chosen row back into an Address.
        Collections.addAll(projection.columns, Arrays.copyOf(columns, columns.length));
        forProvider.where("deleted_flag=?", new Integer[]{0});
        forProvider.where("lead_id=?", new Long[]{Long.valueOf(this.leadId)});
        ContentResolver contentResolver = leadRelatedDataLoader.resolver;
        SafeCursor safeCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projection.build(), forProvider.getSelection(), forProvider.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            // RemoteException is a checked exception and Function1.invoke declares none, so it is
            // rethrown unchecked.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        MicroOrm dataStore = leadRelatedDataLoader.dataStore;
        // firstOrDefault gets null as its default, and fromNullable wraps the result so callers
        // deal with a missing address through the Optional instead of a bare null.
        return OptionalKt.fromNullable(safeCursor.firstOrDefault(new MultiCallback(dataStore, Address.class), null));
    }
}
