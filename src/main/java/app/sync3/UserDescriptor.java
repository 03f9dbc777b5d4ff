/*
 * Writes user records into the current-user table, and resets the cached current-user value each
 * time a sync finishes.
 */
package app.sync3;

import app.sync2.SyncData;
import com.selratia.base.api.model.User;
import com.selratia.base.util.CachedValues;
import provider.uris.CurrentUserTable;

public final class UserDescriptor extends BaseSyncHandler<User> {
    public UserDescriptor() {
        super(CurrentUserTable.CONTENT_URI);
    }

    @Override
    public void onSyncFinished(SyncData syncData) {
        CachedValues.currentUser.reset();
    }
}
