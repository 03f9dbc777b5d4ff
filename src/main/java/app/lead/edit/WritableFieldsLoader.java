/*
 * Loads the transfer permission rows that are writable and not named Score, and turns each into a
 * LeadCustomFieldDefinition through LeadRepository.toLeadModel. Cursor reading and conversion are
 * split: all rows are read and the cursor closed first, then each row is converted, and rows that
 * fail or convert to null are dropped. LeadFieldsSource runs it on every change of the same URI.
 */
package app.lead.edit;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.TransferPermissions;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.edit.model.LeadCustomFieldDefinition;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;

import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import org.chalup.microorm.MicroOrm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WritableFieldsLoader extends Lambda implements Function1 {
    /**
     * Supplies the content resolver and the conversion context for toLeadModel.
     */
    public final LeadRepository owner;

    public WritableFieldsLoader(LeadRepository owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * The argument is ignored; every call runs a new query.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Uri uri = ProviderContract.TransferPermissionsUris.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm entityMappings = ModelRegistry.adapters;
        String[] projection = entityMappings.getProjection(TransferPermissions.class);
        String[] projection2 = Arrays.copyOf(projection, projection.length);
        Collections.addAll(projectionBuilder.columns, projection2);
        // Restricts the query to rows with writable=1 and a name other than Score.
        selectionBuilder.addCondition("writable=?", new Integer[]{1});
        selectionBuilder.addCondition("name<>?", new String[]{"Score"});
        LeadRepository owner = this.owner;
        ContentResolver resolver = owner.contentResolver;
        CursorWrapper wrapper;
        try {
            // keeps the RemoteException catch valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            // No sort order is passed, so rows come in the provider's default order, which the
            // result keeps.
            Cursor query = new QueryExecutor(1, resolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            wrapper = new SafeCursor(query);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        Iterable fluentIterable;
        try {
            ArrayList rows = new ArrayList();
            // Reads from position 0 until moveToPosition fails; an empty cursor yields an empty
            // result.
            for (int position = 0; wrapper.moveToPosition(position); position++) {
                rows.add(entityMappings.fromCursor(wrapper, TransferPermissions.class));
            }
            fluentIterable = FluentIterable.from(rows);
        } finally {
            // The cursor is closed in finally, so a mapping failure does not leave it open.
            wrapper.close();
        }
        Intrinsics.checkNotNullExpressionValue(fluentIterable, "toFluentIterable(...)");
        ArrayList arrayList = new ArrayList();
        for (TransferPermissions transferPermissions : (Iterable<TransferPermissions>) fluentIterable) {
            LeadCustomFieldDefinition leadCustomFieldDefinition = null;
            try {
                Intrinsics.checkNotNull(transferPermissions);
                // A row that throws during conversion is skipped, so one bad row does not empty
                // the list.
                leadCustomFieldDefinition = LeadRepository.toLeadModel(owner, transferPermissions);
            } catch (Exception unused) {
            }
            // A null conversion result is also skipped.
            if (leadCustomFieldDefinition != null) {
                arrayList.add(leadCustomFieldDefinition);
            }
        }
        // The list is returned in cursor order, not sorted here.
        return arrayList;
    }
}
