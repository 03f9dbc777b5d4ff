/*
 * Syncs direct visibility records with their nested permission structure entries, keyed by
 * permissions_structure_id, and then resets the permission cache after each sync. The constructor
 * has the application component set permissionResolver through injectIntoPjView.
 */
package app.sync3;

import com.selratia.base.BaseApplication;
import com.selratia.base.provider.ProviderContract;

import app.permissions.DirectPermissionsCache;
import app.sync2.SyncData;
import app.permissions3.DirectVisibility;
import kotlin.jvm.internal.Intrinsics;
import provider.uris.TableUris;

public final class PermissionsStructureSync extends BaseSyncHandler<DirectVisibility> {
    /**
     * Set during construction. onSyncFinished throws an uninitialized-property exception if it is
     * still null.
     */
    public DirectPermissionsCache permissionResolver;

    public PermissionsStructureSync() {
        super(TableUris.directVisibilityUri, new NestedObjectsWriter(ProviderContract.PermissionsStructureEntries.CONTENT_URI, "permissions_structure_id", new DirectVisibilityEntries(1)));
        // Injection runs after the super constructor returns, so this field is unset while the
        // superclass constructor runs.
        BaseApplication.instance.appComponent.injectIntoPjView(this);
    }

    @Override
    public final void onSyncFinished(SyncData syncData) {
        Intrinsics.checkNotNullParameter(syncData, "syncData");
        DirectPermissionsCache permissionResolver = this.permissionResolver;
        if (permissionResolver != null) {
            // Drop the cached permissions so they are resolved again from the synced data
            permissionResolver.permissions.reset();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("permissionResolver");
            throw null;
        }
    }
}
