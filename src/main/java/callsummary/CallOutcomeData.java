/*
 * Serializable value describing a call outcome by name, local row id and optional remote id,
 * mapped to database columns and to JSON. Equality and hashing use all three fields, and isLinked
 * reports whether both ids are set.
 */
package callsummary;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;
import java.io.Serializable;
import com.google.gson.annotations.SerializedName;
import app.agenda.Builders;

public final class CallOutcomeData implements Serializable {

    @Column("name")
    private final String name;

    /**
     * The local id is read from the _id column but not written back, and Gson uses the same _id
     * key for it.
     */
    @Column(value = "_id", readonly = true)
    @SerializedName("_id")
    private final long localId;

    @Column(value = "id", treatNullAsDefault = true)
    private final Long remoteId;

    /**
     * Mask 7 sets bits 1, 2 and 4, so all three defaults apply: null name, local id 0 and null
     * remote id.
     */
    public CallOutcomeData() {
        this(null, 0L, null, 7, null);
    }

    public CallOutcomeData(String name, long outcomeLocalId, Long outcomeRemoteId) {
        this.name = name;
        this.localId = outcomeLocalId;
        this.remoteId = outcomeRemoteId;
    }

    /**
     * Each set bit in defaultsMask replaces the matching argument with its default: bit 1 turns
     * the name into null, bit 2 the local id into 0, and bit 4 the remote id into null.
     */
    public CallOutcomeData(String outcomeName, long outcomeLocalId, Long outcomeRemoteId, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this((defaultsMask & 1) != 0 ? null : outcomeName, (defaultsMask & 2) != 0 ? 0L : outcomeLocalId, (defaultsMask & 4) != 0 ? null : outcomeRemoteId);
    }

    /**
     * An outcome built only from a name has local id 0 and no remote id.
     */
    public CallOutcomeData(String outcomeName) {
        this(outcomeName, 0L, null);
    }

    public final Long getRemoteId() {
        return this.remoteId;
    }

    public final long getLocalId() {
        return this.localId;
    }

    /**
     * Returns false whenever the local id is 0 or the remote id is null.
     */
    public final boolean isLinked() {
        long j = this.localId;
        return (j == 0 || this.remoteId == null || this.remoteId == Long.valueOf(0L)) ? false : true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallOutcomeData)) {
            return false;
        }
        CallOutcomeData callOutcomeData = (CallOutcomeData) obj;
        // Intrinsics.areEqual treats two null names as equal, so unnamed outcomes with the same
        // ids compare equal.
        if (!Intrinsics.areEqual(this.name, callOutcomeData.name)) {
            return false;
        }
        long j = this.localId;
        long j2 = callOutcomeData.localId;
        return j == j2 && Intrinsics.areEqual(this.remoteId, callOutcomeData.remoteId);
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        String str = this.name;
        int iHashLong = Builders.hashObject(this.localId, (str == null ? 0 : str.hashCode()) * 31, 31);
        Long l = this.remoteId;
        if (l == null) {
            hashCode = 0;
        } else {
            hashCode = l.hashCode();
        }
        return iHashLong + hashCode;
    }

    @Override
    public final String toString() {
        return Builders.appendClosing(new StringBuilder("CallOutcomeData(name=").append(this.name).append(", localId=")
                .append(this.localId).append(", id="), this.remoteId, ')');
    }
}
