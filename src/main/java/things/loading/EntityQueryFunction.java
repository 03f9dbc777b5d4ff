/*
 * Runs one query of the custom field definitions URI and returns its rows as edit-model
 * definitions. The Unit trigger is ignored, and the projection comes from MicroOrm's columns for
 * CustomFieldDefinition. Only rows with deleted_flag 0 are selected, and MicroOrm maps each cursor
 * row. After the cursor is closed, each mapped row is converted through
 * EntityLoader.convertEntity.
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

import com.selratia.base.api.model.CustomFieldDefinition;
import com.selratia.base.provider.ProviderContract;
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

public final class EntityQueryFunction extends Lambda implements Function1 {
    public final EntityLoader loader;

    public EntityQueryFunction(EntityLoader entityLoader) {
        super(1);
        this.loader = entityLoader;
    }

    @Override
    public final Object invoke(Object it) {
        // The trigger carries no data; it is only checked to be non-null.
        Intrinsics.checkNotNullParameter((Unit) it, "it");
        Uri CONTENT_URI = ProviderContract.CustomFieldDefinitions.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        EntityLoader entityLoader = this.loader;
        MicroOrm microOrm = entityLoader.mapperFactory;
        String[] columns = microOrm.getProjection(CustomFieldDefinition.class);
        Collections.addAll(projectionBuilder.columns, Arrays.copyOf(columns, columns.length));
        // The 0 is supplied as the argument for the placeholder, not written into the condition
        // text.
        selectionBuilder.where("deleted_flag=?", 0);
        ContentResolver contentResolver = entityLoader.contentResolver;
        CursorWrapper safeCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // No sort order is requested, so rows come in the provider's order. A RemoteException
            // is rethrown unchecked, which errors the calling stream.
            Cursor cursorQuery = new QueryExecutor(1, contentResolver).query(CONTENT_URI, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
            safeCursor = new SafeCursor(cursorQuery);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        Iterable iterable;
        try {
            ArrayList rows = new ArrayList<>();
            // Rows are read by absolute position from 0 until moveToPosition returns false, so an
            // empty result gives an empty list.
            for (int pos = 0; safeCursor.moveToPosition(pos); pos++) {
                rows.add(microOrm.fromCursor(safeCursor, CustomFieldDefinition.class));
            }
            iterable = FluentIterable.from(rows);
        } finally {
            // The cursor is closed even when mapping a row throws.
            safeCursor.close();
        }
        Intrinsics.checkNotNullExpressionValue(iterable, "toFluentIterable(...)");
        ArrayList arrayList = new ArrayList<>();
        // Failures are caught per row so the other rows still arrive; for example, three rows
        // where one has a null position give two definitions.
        for (CustomFieldDefinition entity : (Iterable<CustomFieldDefinition>) iterable) {
            com.selratia.base.ui.things.edit.model.CustomFieldDefinition definition = null;
            try {
                Intrinsics.checkNotNull(entity);
                definition = EntityLoader.convertEntity(entityLoader, entity);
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
