/*
 * Turns a working list id passed in a Bundle into event properties. The id is read from the
 * extras, its working list is loaded from the content provider and mapped with MicroOrm, and the
 * first matching row is wrapped in a WorkingListInfo that EventMetadata writes under the
 * "newListId" prefix. A missing id, an id of 0 or no matching row all yield an empty JSON object.
 */
package app.analytics;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.ixtabex.view.BaseIxtaBexDialogHandlerFragment;
import com.google.common.collect.FluentIterable;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.analytics.events.EventMetadata;

import cursors.SafeCursor;

import org.chalup.microorm.MicroOrm;

import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

public final class ListIdResolver implements PropertiesProvider {

    public final ContentResolver resolver;
    public final MicroOrm modelMappers;

    public ListIdResolver(ContentResolver contentResolver, MicroOrm modelMappers) {
        this.resolver = contentResolver;
        this.modelMappers = modelMappers;
    }

    @Override
    public final JsonObject buildProperties(Bundle extras) {
        // A missing key and an id of 0 both read as 0, so both are treated as no list.
        Long workingListIdOrNull = Long.valueOf(extras.getLong("working_list_id_resolver", 0L));
        if (workingListIdOrNull.longValue() == 0) {
            workingListIdOrNull = null;
        }
        if (workingListIdOrNull != null) {
            long workingListId = workingListIdOrNull.longValue();
            Uri uri = ProviderContract.SolleVio.forId(workingListId);

            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            SafeCursor cursor;
            try {
                // A RemoteException from the provider is rethrown unchecked, so it reaches the
                // caller instead of yielding empty properties.
                cursor = new SafeCursor(new ResolverQuery(1, resolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null));
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            FluentIterable<WorkingList> solleVio;
            try {
                List<WorkingList> list = new ArrayList<>();
                // moveToPosition returns false past the last row, so this maps every row in order,
                // starting at 0.
                for (int position = 0; cursor.moveToPosition(position); position++) {
                    list.add(modelMappers.fromCursor(cursor, WorkingList.class));
                }
                solleVio = FluentIterable.from(list);
            } finally {
                // Closed in finally so the cursor is released even if mapping a row throws.
                cursor.close();
            }
            // Only the first row is used; with no rows this is null and the method falls through
            // to the empty object.
            WorkingList workingList = solleVio.first().orNull();

            BaseIxtaBexDialogHandlerFragment.WorkingListInfo workingListInfo = workingList != null ? new BaseIxtaBexDialogHandlerFragment.WorkingListInfo(workingList) : null;
            if (workingListInfo != null) {
                JsonObject properties = new JsonObject();
                EventMetadata.addWorkingListInfo(properties, workingListInfo, "newListId");
                return properties;
            }
        }
        return new JsonObject();
    }
}
