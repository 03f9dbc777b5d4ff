/*
 * One sync batch split into created, updated and deleted changes. Gson maps the JSON keys created,
 * updated and deleted onto the fields, and the getters return the stored collections themselves.
 */
package app.sync2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

import com.google.gson.annotations.SerializedName;

public final class SyncData {

    @SerializedName("created")
    private final Collection<CreatedChange> created;

    @SerializedName("updated")
    private final Collection<UpdatedChange> updated;

    @SerializedName("deleted")
    private final Collection<DeletedChange> deleted;

    /**
     * Takes ArrayLists and rejects null for each, so size and hashCode can read all three without
     * checks.
     */
    public SyncData(
        ArrayList<CreatedChange> created,
        ArrayList<UpdatedChange> updated,
        ArrayList<DeletedChange> deleted
    ) {
        Intrinsics.checkNotNullParameter(created, "created");
        Intrinsics.checkNotNullParameter(updated, "updated");
        Intrinsics.checkNotNullParameter(deleted, "deleted");
        this.created = created;
        this.updated = updated;
        this.deleted = deleted;
    }

    public final Collection<CreatedChange> getCreated() {
        return this.created;
    }

    public final Collection<UpdatedChange> getUpdated() {
        return this.updated;
    }

    public final Collection<DeletedChange> getDeleted() {
        return this.deleted;
    }

    /**
     * Total change count across the three groups; 2 created, 1 updated and 0 deleted give 3.
     */
    public final int size() {
        Collection<CreatedChange> created = this.created;
        return created.size() + this.updated.size() + this.deleted.size();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof app.sync2.SyncData)) {
            return false;
        } else {
            app.sync2.SyncData data = (app.sync2.SyncData) other;
            // Compares each group with the collection's own equals, in created, updated, deleted
            // order, and returns false at the first mismatch. For the ArrayLists the constructor
            // takes, that means the same elements in the same order.
            if (!Intrinsics.areEqual((Object) this.created, (Object) data.created)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.updated, (Object) data.updated)) {
                return false;
            } else {
                return Intrinsics.areEqual((Object) this.deleted, (Object) data.deleted);
            }
        }
    }

    public int hashCode() {
        var result = this.created.hashCode() * 31;
        var updatedHash = this.updated.hashCode();
        // For group hashes 1, 2 and 3 this gives (31 + 2) * 31 + 3 = 1026.
        return (result + updatedHash) * 31 + this.deleted.hashCode();
    }

    public String toString() {
        return "SyncData(created=" + this.created + ", updated=" + this.updated + ", deleted=" + this.deleted + ")";
    }
}
