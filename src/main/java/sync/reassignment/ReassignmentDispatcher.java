/*
 * Writes reassignment bookkeeping rows to the entity table at
 * ProviderContract.EntityContract.contentUri and then asks the notifier to show something.
 * insertPermissionError first queries for a row with the same local id, owner and related type,
 * and inserts the MicroOrm-mapped error only when none exists. invalidateRelated marks the rows
 * for a list of ids and one related type as invalid. Both write through
 * UriQueryUtils.withDontSync(uri) and end with notifier.requestShow.
 */
package sync.reassignment;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.sync.post.reassignmenterrors.ReassignmentPermissionError;

import java.util.Collection;
import java.util.List;

import org.chalup.microorm.MicroOrm;

import app.alarms.NotificationShowerTrigger;

import com.selratia.base.util.UriQueryUtils;

import cursors.SafeCursor;

public final class ReassignmentDispatcher {
    public final MicroOrm client;
    public final ContentResolver contentResolver;
    public final NotificationShowerTrigger notifier;

    public ReassignmentDispatcher(MicroOrm m, ContentResolver contentResolver, NotificationShowerTrigger notificationShowerTrigger) {
        this.client = m;
        this.contentResolver = contentResolver;
        this.notifier = notificationShowerTrigger;
    }

    /**
     * A second call for the same local id, owner and related type finds a row and returns early,
     * so neither an insert nor a notification happens.
     */
    public final void insertPermissionError(ReassignmentPermissionError reassignmentPermissionError) {
        Uri uri = ProviderContract.EntityContract.contentUri;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        selectionBuilder.addClause("entity_local_id = ?", new Long[]{reassignmentPermissionError.getLocalId()});
        selectionBuilder.addClause("owner_id = ?", new Long[]{reassignmentPermissionError.getOwnerId()});
        selectionBuilder.addClause("related_entity_type = ?", new String[]{reassignmentPermissionError.getRelatedEntityType().getCode()});
        ContentResolver contentResolver = this.contentResolver;
        SafeCursor safeCursor;
        try {
            // the query can raise a RemoteException that its signature does not declare
            if (false) {
                throw (RemoteException) null;
            }
            safeCursor = new SafeCursor(new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.getProjection(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null));
        }
        catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // Only the row count is needed, so the cursor is closed straight after counting and before
        // any insert.
        int rowCount = safeCursor.rowCount();
        safeCursor.close();
        if (rowCount > 0) {
            return;
        }
        ContentInsertBuilder contentInsertBuilder = ContentBuilderFactory.newInsert(UriQueryUtils.withDontSync(uri));
        // MicroOrm turns the error object into column values using its Column annotations, and
        // those values are copied into the insert builder.
        ContentValues contentValues = this.client.toContentValues(reassignmentPermissionError);
        contentInsertBuilder.values.putAll(contentValues);
        contentInsertBuilder.insert(contentResolver);
        // Reached only after a new row was inserted.
        this.notifier.requestShow();
    }

    /**
     * Targets rows whose entity_local_id is in the list and whose related_entity_type equals the
     * given type's code, for example "Task". requestShow is called after the update whether or not
     * any rows matched.
     */
    public final void invalidateRelated(List<Long> list, RelatedEntityType relatedEntityType) {
        Uri uri = ProviderContract.EntityContract.contentUri;
        Uri syncUri = UriQueryUtils.withDontSync(uri);
        ContentUpdate contentUpdate = new ContentUpdate(syncUri);
        String code = EntityState.INVALID.getCode();
        ContentValuesHelper.put(contentUpdate.values, code, "state");
        contentUpdate.whereIn("entity_local_id", (Collection) list);
        String[] stringArray = new String[]{relatedEntityType.getCode()};
        contentUpdate.selectionBuilder.addClause("related_entity_type = ?", stringArray);
        contentUpdate.update(this.contentResolver);
        this.notifier.requestShow();
    }
}
