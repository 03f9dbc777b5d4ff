/*
 * Reads every lead source row through the content resolver and maps each cursor row to a
 * LeadSource with MicroOrm.
 */
package app.lead.edit;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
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
import kotlin.jvm.internal.Lambda;

/**
 * Loads all rows for LeadSource from the lead content URI, sorted by localized
 * name, as an immutable list.
 */
public final class ObjectListLoader extends Lambda implements Function1 {
    /**
     * Only its contentResolver is used here; the subject is not read.
     */
    public final SubjectContextHolder resolver;

    public ObjectListLoader(SubjectContextHolder resolver) {
        super(1);
        this.resolver = resolver;
    }

    /**
     * The argument is ignored; each call runs a fresh query.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Uri uri = ProviderContract.LeadSourceUris.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // The shared registry supplies both the column list and the row mapping for LeadSource.
        MicroOrm entityMappings = ModelRegistry.adapters;
        String[] projection = entityMappings.getProjection(LeadSource.class);
        // A copy of the MicroOrm projection is added, so every LeadSource column is selected.
        String[] projection2 = Arrays.copyOf(projection, projection.length);
        Collections.addAll(projectionBuilder.columns, projection2);
        ContentResolver contentResolver = this.resolver.contentResolver;
        CursorWrapper wrapper;
        try {
            // keeps the RemoteException catch valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            // No condition is added, so every row is returned, ordered by name with localized
            // collation.
            Cursor rawCursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "name COLLATE LOCALIZED");
            wrapper = new SafeCursor(rawCursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        FluentIterable fluentIterable;
        try {
            ArrayList rows = new ArrayList();
            // Walks from position 0 until moveToPosition returns false, so an empty cursor adds
            // nothing.
            for (int position = 0; wrapper.moveToPosition(position); position++) {
                rows.add(entityMappings.fromCursor(wrapper, LeadSource.class));
            }
            fluentIterable = FluentIterable.from(rows);
        } finally {
            // Closes the cursor even when mapping a row throws.
            wrapper.close();
        }
        // Rows are fully read before the cursor closes, so the returned list stays usable
        // afterwards.
        return fluentIterable.toList();
    }
}
