/*
 * Start-of-sync payload carrying the start type, the trigger UUID and the set of entity types
 * known to the client; Gson writes the set under the JSON name known_types. The two-argument
 * constructor registers all entity types and copies them into an ImmutableSet, so later registry
 * changes do not alter an existing request. equals, hashCode and toString cover all three fields.
 */
package com.selratia.base.sync;

import kotlin.jvm.internal.Intrinsics;
import com.google.common.collect.ImmutableSet;
import app.sync3.EntityRegistry;
import com.google.gson.annotations.SerializedName;
import text.StringBuilderHelper;
import app.obnotro.KnownTypeInfo;

import java.util.Set;

public final class SyncCreationRequest {
    public final String syncStartType;
    public final String syncTriggerUuid;
    @SerializedName("known_types")
    private final Set<KnownTypeInfo> knownTypes;

    public SyncCreationRequest(String syncStartType, String syncTriggerUuid) {
        // Registration must run before entityTypes is read so that the snapshot includes every
        // type.
        EntityRegistry.registerAll();
        ImmutableSet knownTypes = ImmutableSet.copyOf(EntityRegistry.entityTypes);
        this.syncStartType = syncStartType;
        this.syncTriggerUuid = syncTriggerUuid;
        this.knownTypes = knownTypes;
    }

    public SyncCreationRequest() {
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncCreationRequest)) {
            return false;
        }
        SyncCreationRequest syncCreationRequest = (SyncCreationRequest) obj;
        if (!Intrinsics.areEqual(this.syncStartType, syncCreationRequest.syncStartType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.syncTriggerUuid, syncCreationRequest.syncTriggerUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.knownTypes, syncCreationRequest.knownTypes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // syncStartType is dereferenced without a check and must be non-null, while a null
        // syncTriggerUuid hashes as 0; the result is (startHash*31 + uuidHash)*31 + typesHash.
        int hashCode = this.syncStartType.hashCode() * 31;
        String str = this.syncTriggerUuid;
        return this.knownTypes.hashCode() + (((str != null ? str.hashCode() : 0) + hashCode) * 31);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendWithSuffix(new StringBuilder("SyncCreationRequest(syncStartType=").append(this.syncStartType).append(", syncTriggerUuid=").append(this.syncTriggerUuid).append(", knownTypes="), this.knownTypes, ')');
    }
}
