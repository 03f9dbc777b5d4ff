/*
 * Runs one query of the contact custom fields URI and returns its rows as
 * ContactCustomFieldDefinition values. The Unit trigger is ignored, the columns come from
 * MicroOrm's projection for ContactCustomField, and no condition is added. MicroOrm maps each
 * cursor row. After the cursor is closed, each mapped row is converted through
 * ThingsLoader.convertThing.
 */
package things.loading;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.ContactCustomField;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.edit.model.ContactCustomFieldDefinition;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.chalup.microorm.MicroOrm;

import cursors.SafeCursor;

public final class ThingsQueryFunction extends Lambda implements Function1 {
    public final ThingsLoader loader;

    public ThingsQueryFunction(ThingsLoader thingsLoader) {
        super(1);
        this.loader = thingsLoader;
    }

    @Override
    public final Object invoke(Object it) {
        // The trigger is only checked to be non-null; its value is not used.
        Intrinsics.checkNotNullParameter((Unit) it, "it");
        Uri CONTENT_URI = ProviderContract.CustomFields2.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        ThingsLoader thingsLoader = this.loader;
        MicroOrm microOrm = thingsLoader.mapperFactory;
        String[] columns = microOrm.getProjection(ContactCustomField.class);
        // The column names are copied into the builder so the query reads exactly the fields
        // MicroOrm maps.
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(columns, columns.length));
        // No condition is added to the SelectionBuilder, so, unlike the definitions query, nothing
        // is filtered out at query time.
        ContentResolver contentResolver = thingsLoader.contentResolver;
        CursorWrapper safeCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // With no sort order passed, rows come in the provider's order. A RemoteException
            // becomes an unchecked RuntimeException, which errors the calling stream.
            Cursor cursorQuery = new QueryExecutor(1, contentResolver).query(CONTENT_URI, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
            safeCursor = new SafeCursor(cursorQuery);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        Iterable iterable;
        try {
            ArrayList rows = new ArrayList<>();
            // Positions are visited from 0 until moveToPosition fails, so an empty cursor leaves
            // the list empty.
            for (int pos = 0; safeCursor.moveToPosition(pos); pos++) {
                rows.add(microOrm.fromCursor(safeCursor, ContactCustomField.class));
            }
            iterable = FluentIterable.from(rows);
        } finally {
            // Closing in finally releases the cursor even if a row fails to map.
            safeCursor.close();
        }
        Intrinsics.checkNotNullExpressionValue(iterable, "toFluentIterable(...)");
        ArrayList arrayList = new ArrayList<>();
        // Conversion is guarded per row; for example, four rows where one has a null name give
        // three definitions.
        for (ContactCustomField thing : (Iterable<ContactCustomField>) iterable) {
            ContactCustomFieldDefinition definition = null;
            try {
                Intrinsics.checkNotNull(thing);
                definition = ThingsLoader.convertThing(thingsLoader, thing);
            } catch (Exception unused) {
                // Rows that cannot be converted are skipped.
            }
            if (definition != null) {
                arrayList.add(definition);
            }
        }
        return arrayList;
    }
}
