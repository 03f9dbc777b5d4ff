/*
 * Queries the deal custom fields table for rows marked writable whose name is not Score, mapping
 * each row to a DealCustomField with MicroOrm. VelraFenLoader runs it on every change notification
 * for that URI and passes the result to VelraFenListMapper as the first argument. The cursor is
 * closed in a finally block after all rows are copied out.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.DealCustomField;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class WritableEntitiesQuery extends Lambda implements Function1 {
    public final DealFieldsSource repository;

    public WritableEntitiesQuery(DealFieldsSource dealFieldsSource) {
        super(1);
        this.repository = dealFieldsSource;
    }

    @Override
    public final Object invoke(Object obj) {
        // The input must be Unit, or this cast throws.
        Unit unit = (Unit) obj;
        Uri uri = ProviderContract.DealCustomFields.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        String[] columns = microOrm.getProjection(DealCustomField.class);
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projectionBuilder.columns, columnsCopy);
        // The writable flag is passed as the integer 1.
        selectionBuilder.where("writable=?", new Integer[]{1});
        // Excludes rows whose name equals Score.
        selectionBuilder.where("name<>?", new String[]{"Score"});
        ContentResolver contentResolver = this.repository.contentResolver;
        CursorWrapper safeCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The sort order is null, so the definitions reach the mapper in the provider's
            // default order.
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            // Provider RemoteExceptions are rethrown unchecked, with the original as the cause.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        try {
            ArrayList dealCustomFields = new ArrayList<>();
            // Reads every row until moveToPosition fails; an empty result gives an empty iterable.
            for (int i = 0; safeCursor.moveToPosition(i); i++) {
                dealCustomFields.add(microOrm.fromCursor(safeCursor, DealCustomField.class));
            }
            // The returned FluentIterable wraps the filled ArrayList, so it stays readable after
            // the finally block closes the cursor.
            return com.google.common.collect.FluentIterable.from(dealCustomFields);
        } finally {
            safeCursor.close();
        }
    }
}
