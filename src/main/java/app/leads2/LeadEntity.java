/*
 * Immutable lead row model mapped by column name from _id, header and subheader. header must be
 * non-null and subHeader may be null; equals, hashCode and toString each accept a null subHeader.
 */
package app.leads2;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;
import app.agenda.Builders;

public final class LeadEntity {

    @Column("_id")
    private final long localId;
    @Column("header")
    private final String header;
    @Column("subheader")
    private final String subHeader;

    public LeadEntity(long localId, String header, String subHeader) {
        Intrinsics.checkNotNullParameter(header, "header");
        this.localId = localId;
        this.header = header;
        this.subHeader = subHeader;
    }

    public final String getHeader() {
        return this.header;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getSubHeader() {
        return this.subHeader;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeadEntity)) {
            return false;
        }
        LeadEntity leadEntity = (LeadEntity) obj;
        // Compares id first, then header, then subHeader, and returns false at the first mismatch;
        // two null subHeaders count as equal.
        return this.localId != leadEntity.localId ? false : !Intrinsics.areEqual(this.header, leadEntity.header) ? false : !Intrinsics.areEqual(this.subHeader, leadEntity.subHeader) ? false : true;
    }

    public final int hashCode() {
        // Passes the header and the id hash multiplied by 31 to Builders.hashObject, then adds the
        // subHeader hash, which is 0 when subHeader is null.
        int headerHash = Builders.hashObject(this.header, Long.hashCode(this.localId) * 31, 31);
        String subHeader = this.subHeader;
        return headerHash + (subHeader == null ? 0 : subHeader.hashCode());
    }

    public final String toString() {
        return Builders.appendClosing(new StringBuilder("LeadEntity(localId=").append(this.localId).append(", header=").append(this.header)
                .append(", subHeader="), this.subHeader, ')');
    }
}
