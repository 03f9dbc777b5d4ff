/*
 * Builds and starts the task-related intent for an entity's next-task attribute. With
 * NoEnrollmentAttributeData and UPDATE permission it creates a task, by an INSERT for a local
 * entity or by a sync of a remote entity whose follow-up is a new task. With NextTaskAttributeData
 * it opens that task. A local task gets a VIEW of its task URI. A remote task gets a SYNC search
 * URI, which requires the entity URI itself to carry the SYNC action. Any other data type throws
 * IllegalStateException.
 */
package app.renlalor;

import android.content.Intent;

import app.attributes3.ActionFragment;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;
import app.filters.NextTaskAttributeData;
import app.filters.NoEnrollmentAttributeData;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.seeker.OnlineSearchMetadata;
import com.selratia.base.seeker.SearchMetadataUris;
import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.seeker.SyncOnDemandRequestSource;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.search.OnlineSearchSuccessAction;

public final class TaskIntentAction implements AttributeAction {
    @Override // app.renlalor.AttributeAction
    public final boolean perform(ActionFragment fragment, FilterAttribute.Visitable attributeData, HybridUri entityUri, PermissionCheck actionsSet) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(attributeData, "attributeData");
        Intrinsics.checkNotNullParameter(entityUri, "entityUri");
        Intrinsics.checkNotNullParameter(actionsSet, "actionsSet");
        Intent intent = null;
        if (attributeData instanceof NoEnrollmentAttributeData) {
            // Without UPDATE, intent stays null, nothing starts, and the method still returns
            // true.
            if (actionsSet.hasAction(PermissionAction.UPDATE)) {
                if (entityUri.isLocal()) {
                    // The insert URI is built from the entity's URI rather than from any task id,
                    // since no task exists yet.
                    intent = new Intent("android.intent.action.INSERT", ProviderContract.TaskContract.buildInsertUri(entityUri.getUri()));
                } else {
                    intent = new Intent(entityUri.getAction(), entityUri.getUri());
                    // The extra tells the search screen to continue to a new task once the remote
                    // entity has synced.
                    intent.putExtra("online_search_success_action", OnlineSearchSuccessAction.GoToNewTask.INSTANCE);
                    // The package is fixed to the base package name, unlike SequencePickerAction,
                    // which uses the context's package.
                    intent.setPackage("com.selratia.base");
                }
            }
        } else if (attributeData instanceof NextTaskAttributeData) {
            HybridId id = ((NextTaskAttributeData) attributeData).getId();
            // The task's own locality, not the entity's, picks between a local view and a sync.
            if (id.isLocal()) {
                Number localId = id.getLocalId();
                // A local task id must carry its local id, or this throws
                // IllegalArgumentException.
                if (localId == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                // Local tasks open directly from their numeric id, with no reference to the entity
                // URI.
                intent = new Intent("android.intent.action.VIEW", ProviderContract.TaskContract.buildTaskUri(localId.longValue()));
            } else {
                // Remote tasks are only opened when the entity URI's action is SYNC. Any other
                // action throws "Failed requirement." below.
                if (Intrinsics.areEqual(entityUri.getAction(), "android.intent.action.SYNC")) {
                    // Both the entity's and the task's remote ids are required, and a null in
                    // either throws IllegalArgumentException.
                    Number remoteId = entityUri.getId().getRemoteId();
                    if (remoteId == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    long longValue = remoteId.longValue();
                    Number remoteId2 = id.getRemoteId();
                    if (remoteId2 == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    long longValue2 = remoteId2.longValue();
                    // The entity's searchable type is converted to EntityType and back, and the
                    // metadata receives the value from that round trip.
                    EntityType fromSearchableDataType = EntityTypeKt.fromSearchableDataType(EntityType.Companion, entityUri.getSearchableType());
                    SearchableDataType searchableDataType2 = SearchableDataType.TASK;
                    EntityType entityType = fromSearchableDataType;
                    SearchableDataType v2SearchableDataType = EntityTypeKt.toSearchableDataType(entityType);
                    SyncOnDemandRequestSource source = SyncOnDemandRequestSource.HYBRID;
                    // The metadata takes TASK and the task's remote id, then the entity type and
                    // the entity's remote id, and the HYBRID source. The trailing false, 32 and
                    // null are passed as written.
                    intent = new Intent("android.intent.action.SYNC", SearchMetadataUris.buildSearchUri(new OnlineSearchMetadata(searchableDataType2, longValue2, v2SearchableDataType, longValue, source, false, 32, null)));
                    intent.setPackage("com.selratia.base");
                } else {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
            }
        } else {
            // Only the two data types above are expected here.
            throw new IllegalStateException("Unexpected attributeData: " + attributeData + " for " + entityUri);
        }
        if (intent != null) {
            fragment.startActivity(intent);
        }
        // Returns true even when no intent was started.
        return true;
    }
}
