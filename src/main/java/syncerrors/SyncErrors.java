package syncerrors;

import app.sync.changes.AbstractSyncEntry;
import app.sync.changes.SyncError;
import app.sync.changes.SyncItemCodeError;
import app.sync.changes.SyncItemDataError;
import syncmodel.DeletedError;
import syncmodel.RestoredError;

import java.util.ArrayList;

/**
 * Picks the errors out of response entries; a coded error becomes a RestoredError when it carries
 * the server's data and a DeletedError when it does not.
 */
public final class SyncErrors {
    private SyncErrors() {
    }

    public static ArrayList<SyncError> from(ArrayList entries) {
        ArrayList<SyncError> errors = new ArrayList<>();
        for (Object element : entries) {
            Object entity = ((AbstractSyncEntry) element).entity;
            if (entity instanceof SyncItemDataError) {
                SyncItemDataError error = (SyncItemDataError) entity;
                errors.add(new RestoredError(error.modelClass, error.id, error.externalClientId, error.metadata, error.code, error.entity));
            } else if (entity instanceof SyncItemCodeError) {
                SyncItemCodeError error = (SyncItemCodeError) entity;
                errors.add(new DeletedError(error.modelClass, error.id, error.externalClientId, error.metadata, error.code));
            } else if (entity instanceof SyncError) {
                errors.add((SyncError) entity);
            }
        }
        return errors;
    }
}
