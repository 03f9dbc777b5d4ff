/*
 * Reads contact or lead custom fields from the content provider and turns them into static merge
 * tags. Each method builds a selection that skips fields whose meaning is "industry" and queries
 * rows ordered by the table's position column. It reads every row into a model through the
 * registry's MicroOrm adapters, closes the cursor, and maps the models with the matching
 * MergeTagMapper.
 */
package mergetags2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import app.mailmerge.tags.StaticMergeTag;
import app.ui.bindings.CallbackDispatcher;

import com.selratia.base.api.model.ContactCustomField;
import com.selratia.base.api.model.TransferPermissions;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CustomFieldsFetcher {

    public final ContentResolver contentResolver;

    public CustomFieldsFetcher(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public final ImmutableList<StaticMergeTag> fetchContactCustomFields() {
        Uri uri = ProviderContract.CustomFields.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // The explicit is-null test keeps fields that have no meaning; in SQL a comparison with
        // NULL is never true, so != alone would drop them.
        selectionBuilder.where("meaning is null or meaning !=?", new String[]{"industry"});
        ContentResolver contentResolver1 = this.contentResolver;
        CursorWrapper safeCursor;
        try {
            // lets the RemoteException handler below compile
            if (false) {
                throw (RemoteException) null;
            }
            QueryExecutor queryExecutor = new QueryExecutor(1, contentResolver1);
            Cursor cursor = queryExecutor.query(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), "custom_fields.position");
            safeCursor = new SafeCursor(cursor);
        }
        catch (RemoteException e) {
            // The RemoteException is wrapped unchecked, so this method declares no checked
            // exception.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        org.chalup.microorm.MicroOrm orm = ModelRegistry.adapters;
        FluentIterable a;
        try {
            ArrayList list = new ArrayList<>();
            // moveToPosition returns false past the last row, so an empty result gives an empty
            // list; every row is read before any mapping starts.
            for (int i = 0; safeCursor.moveToPosition(i); i++) {
                list.add(orm.fromCursor(safeCursor, ContactCustomField.class));
            }
            a = FluentIterable.from(list);
        }
        finally {
            // finally closes the cursor even when reading a row throws.
            safeCursor.close();
        }
        MergeTagMapper mergeTagMapper = MergeTagMapper.CONTACT_MAPPER;
        // The contact mapper expects ContactCustomField rows, which matches the adapter chosen above.
        ImmutableList<StaticMergeTag> p = a.transform(new CallbackDispatcher(1, mergeTagMapper)).toList();
        Intrinsics.checkNotNullExpressionValue(p, "toList(...)");
        return p;
    }

    /**
     * Same steps as the contact fetch, run against the lead custom fields table and ordered by its
     * position column.
     */
    public final ImmutableList<StaticMergeTag> fetchLeadCustomFields() {
        Uri uri = ProviderContract.LeadCustomFields.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        selectionBuilder.where("meaning is null or meaning !=?", new String[]{"industry"});
        ContentResolver contentResolver1 = this.contentResolver;
        CursorWrapper safeCursor;
        try {
            // lets the RemoteException handler below compile
            if (false) {
                throw (RemoteException) null;
            }
            QueryExecutor queryExecutor = new QueryExecutor(1, contentResolver1);
            Cursor cursor = queryExecutor.query(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), "lead_custom_fields.position");
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        org.chalup.microorm.MicroOrm orm = ModelRegistry.adapters;
        FluentIterable a;
        try {
            ArrayList list = new ArrayList<>();
            for (int i = 0; safeCursor.moveToPosition(i); i++) {
                // Lead rows are read as TransferPermissions, the type that LEAD_MAPPER's branch
                // casts to, so the adapter and the mapper must change together.
                list.add(orm.fromCursor(safeCursor, TransferPermissions.class));
            }
            a = FluentIterable.from(list);
        } finally {
            safeCursor.close();
        }
        MergeTagMapper mergeTagMapper = MergeTagMapper.LEAD_MAPPER;
        ImmutableList<StaticMergeTag> p = a.transform(new CallbackDispatcher(2, mergeTagMapper)).toList();
        Intrinsics.checkNotNullExpressionValue(p, "toList(...)");
        return p;
    }
}
