/*
 * Decides whether calls get logged, using a global switch read from shared preferences and a
 * per-entity check for call-logging preference rows attached to a local entity. shouldLog always
 * returns true for remote entities. Local ones are logged only when the related-rows query comes
 * back empty.
 */
package app.calllog;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.CallLoggingPreference;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.smartlists.HybridUri;

import app.calloverlay.HybridEntity;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import cursors.SafeCursor;
import telephony.overlay.CallLoggingPreferences;

public final class DefaultCallLoggingPolicy implements CallLoggingPolicy {
    public final ContentResolver contentResolver;
    public final CallLoggingPreferences callLoggingPreferences;

    public DefaultCallLoggingPolicy(ContentResolver contentResolver, CallLoggingPreferences callLoggingPreferences) {
        this.contentResolver = contentResolver;
        this.callLoggingPreferences = callLoggingPreferences;
    }

    @Override
    public final boolean isEnabled() {
        // Logging stays off until the call_logging preference is set to true; a missing key reads
        // as false.
        return this.callLoggingPreferences.preferences.getBoolean("call_logging", false);
    }

    @Override
    public final boolean shouldLog(HybridEntity hybridEntity) {
        HybridId hybridId = hybridEntity.id;
        boolean isLocal = hybridId.isLocal();
        boolean shouldLog = true;
        // Remote entities skip the query entirely and fall through to true.
        if (isLocal) {
            // Local entities with an exclusion record are not logged
            Uri uri = ProviderContract.buildRelatedUri(new HybridUri(hybridId, EntityTypeKt.toSearchableDataType(hybridEntity.entityType), null).getUri(),
                    CallLoggingPreference.class);
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            ContentResolver contentResolver = this.contentResolver;
            SafeCursor safeCursor;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // No where clause is added, so every row related to the entity counts regardless
                // of its contents. A RemoteException from the query is rethrown unchecked.
                Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                safeCursor = new SafeCursor(cursor);
            } catch (RemoteException e7) {
                throw new RuntimeException("Unexpected exception: ", e7);
            }
            // For example, a local entity with one related preference row returns false; with zero
            // rows it returns true.
            if (safeCursor.countRows() != 0) {
                shouldLog = false;
            }
        }
        return shouldLog;
    }
}
