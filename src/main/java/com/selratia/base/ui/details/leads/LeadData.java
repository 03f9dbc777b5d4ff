/*
 * Immutable lead summary filled by the ORM: status id, source name, owner id, header and
 * unqualified reason. equals, hashCode and toString cover all five fields.
 */
package com.selratia.base.ui.details.leads;

import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.annotations.Column;

import app.agenda.Builders;

public final class LeadData {

    /**
     * The two ids are primitive longs, so they are never null and default to 0. The three strings
     * may be null.
     */
    @Column("status_id")
    private final long statusId;

    @Column("source_name")
    private final String sourceName;

    @Column("owner_id")
    private final long ownerId;

    @Column("header")
    private final String header;

    @Column("unqualified_reason")
    private final String unqualifiedReason;

    public LeadData(long statusId, String sourceName, long ownerId, String header, String unqualifiedReason) {
        this.statusId = statusId;
        this.sourceName = sourceName;
        this.ownerId = ownerId;
        this.header = header;
        this.unqualifiedReason = unqualifiedReason;
    }

    /**
     * Ids are compared with !=, and strings with null-tolerant equality; the first mismatch
     * returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeadData)) {
            return false;
        }
        LeadData leadData = (LeadData) obj;
        if (this.statusId != leadData.statusId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceName, leadData.sourceName)) {
            return false;
        }
        if (this.ownerId != leadData.ownerId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.header, leadData.header)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unqualifiedReason, leadData.unqualifiedReason)) {
            return false;
        }
        return true;
    }

    public final String getHeader() {
        return this.header;
    }

    public final long getOwnerId() {
        return this.ownerId;
    }

    public final String getSourceName() {
        return this.sourceName;
    }

    public final long getStatusId() {
        return this.statusId;
    }

    public final String getUnqualifiedReason() {
        return this.unqualifiedReason;
    }

    /**
     * Starts from Long.hashCode of statusId times 31. For example, status 5 gives 155. sourceName
     * is then added, with null as 0, and ownerId is combined through Builders.hashObject with that
     * running value and 31. header and unqualifiedReason follow with the same multiply-and-add
     * step.
     */
    @Override
    public final int hashCode() {
        int hash = Long.hashCode(this.statusId) * 31;
        String sourceName = this.sourceName;
        int hash2 = Builders.hashObject(this.ownerId, (hash + (sourceName == null ? 0 : sourceName.hashCode())) * 31, 31);
        String header = this.header;
        int hash3 = (hash2 + (header == null ? 0 : header.hashCode())) * 31;
        String unqualifiedReason = this.unqualifiedReason;
        return hash3 + (unqualifiedReason != null ? unqualifiedReason.hashCode() : 0);
    }

    /**
     * Renders as LeadData(statusId=..., sourceName=..., ownerId=..., header=...,
     * unqualifiedReason=...), with the longs printed as decimal numbers.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LeadData(statusId=");
        sb.append(this.statusId);
        sb.append(", sourceName=");
        sb.append(this.sourceName);
        sb.append(", ownerId=");
        sb.append(this.ownerId);
        sb.append(", header=");
        sb.append(this.header);
        sb.append(", unqualifiedReason=");
        return Builders.appendClosing(sb, this.unqualifiedReason, ')');
    }
}
