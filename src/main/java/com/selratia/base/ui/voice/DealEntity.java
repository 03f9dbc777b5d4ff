/*
 * Immutable value object for one deal row, with fields that microorm fills from the columns named
 * in the Column annotations. equals and hashCode both cover all six fields, so two entities are
 * equal only when local id, remote id, name, scope, currency and stage all match. toString prints
 * the same six fields.
 */
package com.selratia.base.ui.voice;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashCodes;
import app.agenda.Builders;

import java.math.BigDecimal;

public final class DealEntity {

    @org.chalup.microorm.annotations.Column("currency")
    private final String currency;

    @org.chalup.microorm.annotations.Column("name")
    private final String dealName;

    /**
     * Column id fills remoteId while _id fills localId, so the two keys come from different
     * columns.
     */
    @org.chalup.microorm.annotations.Column("id")
    private final long remoteId;

    @org.chalup.microorm.annotations.Column("_id")
    private final long localId;

    @org.chalup.microorm.annotations.Column("scope")
    private final BigDecimal scope;

    @org.chalup.microorm.annotations.Column("stage_name")
    private final String stageName;

    public final String getCurrency() {
        return this.currency;
    }

    public final String getDealName() {
        return this.dealName;
    }

    public final long getRemoteId() {
        return this.remoteId;
    }

    @Override
    public final int hashCode() {
        // Built from the same six fields as equals, so equal entities hash alike; stageName's hash
        // is added to the combined result and not passed through HashCodes.
        return this.stageName.hashCode() + HashCodes.combine(HashCodes.combine(this.scope, HashCodes.combine(HashCodes.combineLong(Long.hashCode(this.localId) * 31, 31, this.remoteId), 31, this.dealName), 31), 31, this.currency);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DealEntity(localId=");
        builder.append(this.localId);
        builder.append(", id=");
        // The remote id is printed under the label id, which matches its column name, not the
        // field name.
        builder.append(this.remoteId);
        builder.append(", dealName=");
        builder.append(this.dealName);
        builder.append(", scope=");
        builder.append(this.scope);
        builder.append(", currency=");
        builder.append(this.currency);
        builder.append(", stageName=");
        return Builders.appendClosing(builder, this.stageName, ')');
    }

    public DealEntity(long localId, long remoteId, String dealName, BigDecimal scope, String currency, String stageName) {
        Intrinsics.checkNotNullParameter(dealName, "dealName");
        // Each reference parameter is rejected when null, so an entity built through this
        // constructor holds no null references.
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(stageName, "stageName");
        this.localId = localId;
        this.remoteId = remoteId;
        this.dealName = dealName;
        this.scope = scope;
        this.currency = currency;
        this.stageName = stageName;
    }

    public final BigDecimal getScope() {
        return this.scope;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getStageName() {
        return this.stageName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DealEntity)) {
            return false;
        }
        DealEntity dealEntity = (DealEntity) obj;
        // scope is compared with BigDecimal.equals, which also compares scale, so scopes of 1.0
        // and 1.00 make two otherwise identical entities unequal.
        if (this.localId != dealEntity.localId || this.remoteId != dealEntity.remoteId || !Intrinsics.areEqual(this.dealName, dealEntity.dealName) || !Intrinsics.areEqual(this.scope, dealEntity.scope) || !Intrinsics.areEqual(this.currency, dealEntity.currency) || !Intrinsics.areEqual(this.stageName, dealEntity.stageName)) {
            return false;
        }
        return true;
    }
}
