/*
 * Loads every validation-rule row for the Lead entity type from the content provider and returns
 * them as an immutable list of ResourceSchema objects. LeadFieldOptionsLoader maps it over change
 * notifications, so its input is ignored and each notification runs a full synchronous query.
 */
package app.lead.edit;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import kotlin.jvm.internal.Lambda;
import com.selratia.base.api.model.ResourceSchema;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import kotlin.jvm.functions.Function1;
import org.chalup.microorm.MicroOrm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class LeadsQueryFunction extends Lambda implements Function1 {

    public final LeadFieldOptionsLoader host;

    public LeadsQueryFunction(LeadFieldOptionsLoader host) {
        super(1);
        this.host = host;
    }

    @Override
    public final Object invoke(Object empty) {
        Uri uri = ProviderContract.ValidationRulesConfigurationUris.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        MicroOrm orm = ModelRegistry.adapters;
        // The projection is exactly the column set microorm maps for ResourceSchema, matching what
        // fromCursor reads back below.
        String[] columns = orm.getProjection(ResourceSchema.class);
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projection.columns, columnsCopy);
        selectionBuilder.where("entity_type= ?", new String[]{"Lead"});
        ContentResolver resolver = host.resolver;
        CursorWrapper cursor;
        try {
            // lets the checked RemoteException be caught below
            if (false) {
                throw (RemoteException) null;
            }
            Cursor rawCursor = new QueryExecutor(1, resolver).query(uri, projection.build(),
                    selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            // The SafeCursor is created outside the second try, and the finally block closes it
            // even if mapping a row throws.
            cursor = new SafeCursor(rawCursor);
        } catch (RemoteException e) {
            // A RemoteException from the provider is rethrown unchecked, which an Rx map turns
            // into an onError on the stream.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        com.google.common.collect.FluentIterable result;
        try {
            ArrayList list = new ArrayList<>();
            // moveToPosition returns false past the last row, so this visits rows 0 through count
            // minus 1 and stops; an empty result gives an empty list.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(orm.fromCursor(cursor, ResourceSchema.class));
            }
            result = com.google.common.collect.FluentIterable.from(list);
        } finally {
            cursor.close();
        }
        return result.toList();
    }
}
