/*
 * Immutable lead row read by MicroOrm through @Column names, with value equality over all ten
 * fields, a hash built in the same field order and a toString that prints every field. Only header
 * is required to be non-null; the other object fields, including the two Long ids, may be null.
 */
package com.selratia.base.ui.things.utils;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;
import app.agenda.Builders;

public final class Lead {
    @Column("id")
    private final long id;
    @Column("first_name")
    private final String firstName;
    @Column("last_name")
    private final String lastName;
    @Column("company_name")
    private final String companyName;
    @Column("status_id")
    private final long statusId;
    /**
     * Boxed Long so a missing source can be null, unlike the primitive statusId and ownerId.
     */
    @Column("source_id")
    private final Long sourceId;
    @Column("owner_id")
    private final long ownerId;
    /**
     * Also a nullable Long, stored under the column unqualify_reason_id.
     */
    @Column("unqualify_reason_id")
    private final Long unqualifiedReasonId;
    @Column("header")
    private final String header;
    @Column("source_name")
    private final String sourceName;

    public Lead(long id, String firstName, String lastName, String companyName, long statusId, Long sourceId, long ownerId, Long unqualifiedReasonId, String header, String sourceName) {
        // Rejects a null header; every other argument may be null.
        Intrinsics.checkNotNullParameter(header, "header");
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.companyName = companyName;
        this.statusId = statusId;
        this.sourceId = sourceId;
        this.ownerId = ownerId;
        this.unqualifiedReasonId = unqualifiedReasonId;
        this.header = header;
        this.sourceName = sourceName;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getHeader() {
        return this.header;
    }

    public final long getId() {
        return this.id;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final long getOwnerId() {
        return this.ownerId;
    }

    public final Long getSourceId() {
        return this.sourceId;
    }

    public final String getSourceName() {
        return this.sourceName;
    }

    public final long getStatusId() {
        return this.statusId;
    }

    public final Long getUnqualifiedReasonId() {
        return this.unqualifiedReasonId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Lead)) {
            return false;
        }
        Lead other = (Lead) o;
        // Primitive ids are compared with != and object fields with Intrinsics.areEqual, which
        // counts two nulls as equal; any difference returns false at once.
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, other.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.companyName, other.companyName)) {
            return false;
        }
        if (this.statusId != other.statusId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceId, other.sourceId)) {
            return false;
        }
        if (this.ownerId != other.ownerId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unqualifiedReasonId, other.unqualifiedReasonId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.header, other.header)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceName, other.sourceName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Base-31 chain seeded with Long.hashCode(id), with null fields counted as 0; the locals
        // hashCode and i swap roles as running total and field hash. Example: id 1 gives 1, times
        // 31 is 31, and a null firstName then gives (31 + 0) * 31 = 961.
        int hashCode = Long.hashCode(this.id);
        int i = hashCode * 31;
        if (this.firstName == null) {
            hashCode = 0;
        } else {
            hashCode = this.firstName.hashCode();
        }
        hashCode = (i + hashCode) * 31;
        if (this.lastName == null) {
            i = 0;
        } else {
            i = this.lastName.hashCode();
        }
        i = (hashCode + i) * 31;
        if (this.companyName == null) {
            hashCode = 0;
        } else {
            hashCode = this.companyName.hashCode();
        }
        i = (i + hashCode) * 31;
        // statusId, ownerId and header are folded in through Builders.hashObject with the running
        // value and 31, so those steps depend on that helper.
        i = Builders.hashObject(statusId, i, 31);
        if (this.sourceId == null) {
            hashCode = 0;
        } else {
            hashCode = this.sourceId.hashCode();
        }
        int i2 = (i + hashCode) * 31;
        i = Builders.hashObject(ownerId, i2, 31);

        i = (i + (unqualifiedReasonId == null ? 0 : unqualifiedReasonId.hashCode())) * 31;

        i = Builders.hashObject(header, i, 31);

        // sourceName is added last without a final multiply, ending the chain in the same field
        // order that equals uses.
        return i + (sourceName == null ? 0 : sourceName.hashCode());
    }

    @Override
    public final String toString() {
        // Prints Lead(id=..., sourceName=...) in declaration order, with appendClosing given the
        // last field and the closing parenthesis.
        StringBuilder sb = new StringBuilder("Lead(id=").append(this.id);
        sb.append(", firstName=").append(this.firstName);
        sb.append(", lastName=").append(this.lastName);
        sb.append(", companyName=").append(this.companyName);
        sb.append(", statusId=").append(this.statusId);
        sb.append(", sourceId=").append(this.sourceId);
        sb.append(", ownerId=").append(this.ownerId);
        sb.append(", unqualifiedReasonId=").append(this.unqualifiedReasonId);
        sb.append(", header=").append(this.header);
        sb = sb.append(", sourceName=");
        return Builders.appendClosing(sb, this.sourceName, ')');
    }
}
