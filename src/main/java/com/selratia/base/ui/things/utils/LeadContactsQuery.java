/*
 * Loads the contact details row for one lead id and returns it as an Optional of
 * LeadContactDetails. Each invocation is triggered by a Unit change signal. It queries the contact
 * data URI through the loader's resolver, restricts the query to rows with deleted_flag 0 and the
 * given lead_id, and maps the first row with the loader's data store.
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

public final class LeadContactsQuery extends Lambda implements Function1 {

    public final LeadRelatedDataLoader loader;
    /**
     * Lead id used in the lead_id condition; RemoteIdRelatedDataLoader supplies it from the
     * Present value it receives.
     */
    public final long leadId;

    public LeadContactsQuery(LeadRelatedDataLoader loader, long leadId) {
        super(1);
        this.loader = loader;
        this.leadId = leadId;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        Uri uri = ProviderContract.ContactDataUris.CONTENT_URI;
        SelectionBuilder forProvider = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        LeadRelatedDataLoader leadRelatedDataLoader = this.loader;
        String[] columns = leadRelatedDataLoader.dataStore.getProjection(LeadContactDetails.class);
        // The projection uses exactly the columns the data store maps for LeadContactDetails, so the
        // cursor rows can be mapped back into that class.
        Collections.addAll(projection.columns, Arrays.copyOf(columns, columns.length));
        // Adds the deleted-flag condition before the lead_id one, so rows marked deleted are
        // excluded from the query.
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
            // RemoteException is checked and Function1.invoke declares none, so it is wrapped in a
            // RuntimeException.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        MicroOrm dataStore = leadRelatedDataLoader.dataStore;
        // Only the first row is used, so any further contact rows for the same lead are ignored.
        // When no row matches, null goes into fromNullable.
        return OptionalKt.fromNullable(safeCursor.firstOrDefault(new MultiCallback(dataStore, LeadContactDetails.class), null));
    }
}
