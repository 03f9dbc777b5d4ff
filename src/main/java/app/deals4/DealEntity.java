/*
 * Immutable row model for a deal, filled through the MicroOrm @Column names plus one @Embedded
 * counts object. The main constructor rejects null for the required fields, so equals, hashCode
 * and toString can read them without checks. The second constructor only swaps in a default id and
 * forwards to the first. equals and hashCode both cover all thirteen fields, and toString prints
 * them in declaration order.
 */
package app.deals4;

import com.selratia.base.loaders.ActionableItemsCounts;
import com.selratia.base.provider.ProviderContract;

import hashing.HashCodes;

import app.agenda.Builders;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


import java.math.BigDecimal;

import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;

import org.joda.time.DateTime;

public final class DealEntity {

    @Column("_id")
    public final long id;

    @Column("name")
    public final String dealName;

    @Column("scope")
    public final BigDecimal scope;

    @Column("currency")
    public final String currency;

    /**
     * Not null-checked in the constructor, so it may be null; hashCode counts a null name as 0.
     */
    @Column("entity_name")
    public final String entityName;

    /**
     * Kept as a plain int, so equals compares it numerically.
     */
    @Column("hot")
    public final int hot;

    @Column("stage_name")
    public final String stageName;

    /**
     * Must be non-null: hashCode calls its hashCode() directly, and equals compares it by identity
     * rather than by equals().
     */
    @Column("stage_category")
    public final ProviderContract.PipelineCategory stageCategory;

    @Column("pipeline_name")
    public final String pipelineName;

    @Column("_id")
    public final long localId;

    /**
     * Both booking dates are nullable; equals, hashCode and toString handle null for each.
     */
    @Column("start_date")
    public final DateTime bookingScheduleStart;

    @Column("end_date")
    public final DateTime bookingScheduleEnd;

    /**
     * This field is not a column; the @Embedded marker keeps it out of column mapping, yet it still must
     * be non-null.
     */
    @Embedded
    public final ActionableItemsCounts actionableItemsCounts;

    /**
     * Each checkNotNullParameter call throws before any field is assigned, so a half-built entity
     * is never created; entityName and the two dates are left unchecked.
     */
    public DealEntity(long id, String dealName, BigDecimal scope, String currency, String entityName, int hot, String stageName, ProviderContract.PipelineCategory stageCategory, String pipelineName, long localId, DateTime bookingScheduleStart, DateTime bookingScheduleEnd, ActionableItemsCounts actionableItemsCounts) {
        Intrinsics.checkNotNullParameter(dealName, "dealName");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(stageName, "stageName");
        Intrinsics.checkNotNullParameter(stageCategory, "stageCategory");
        Intrinsics.checkNotNullParameter(pipelineName, "pipelineName");
        Intrinsics.checkNotNullParameter(actionableItemsCounts, "actionableItemsCounts");
        this.id = id;
        this.dealName = dealName;
        this.scope = scope;
        this.currency = currency;
        this.entityName = entityName;
        this.hot = hot;
        this.stageName = stageName;
        this.stageCategory = stageCategory;
        this.pipelineName = pipelineName;
        this.localId = localId;
        this.bookingScheduleStart = bookingScheduleStart;
        this.bookingScheduleEnd = bookingScheduleEnd;
        this.actionableItemsCounts = actionableItemsCounts;
    }

    // Default-argument bridge: bit 1 in mask defaults id to 0.
    public DealEntity(long id, String dealName, BigDecimal scope, String currency, String entityName, int hot, String stageName, ProviderContract.PipelineCategory stageCategory, String pipelineName, long localId, DateTime bookingScheduleStart, DateTime bookingScheduleEnd, ActionableItemsCounts actionableItemsCounts, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 1 matters here. For example, mask 3 with id 42 yields id 0, while mask 2 or 0
        // keeps 42; every other argument passes through unchanged.
        this((mask & 1) != 0 ? 0L : id, dealName, scope, currency, entityName, hot, stageName, stageCategory, pipelineName, localId, bookingScheduleStart, bookingScheduleEnd, actionableItemsCounts);
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut, which also covers comparing an object with itself when it holds null
        // dates.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(obj instanceof DealEntity)) {
            return false;
        }
        DealEntity dealEntity = (DealEntity) obj;
        // Fields are compared in declaration order and the first difference returns false.
        if (this.id != dealEntity.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dealName, dealEntity.dealName)) {
            return false;
        }
        // areEqual falls back to BigDecimal.equals, which counts scale, so a scope of 1.0 is not
        // equal to 1.00.
        if (!Intrinsics.areEqual(this.scope, dealEntity.scope)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, dealEntity.currency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.entityName, dealEntity.entityName)) {
            return false;
        }
        if (this.hot != dealEntity.hot) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stageName, dealEntity.stageName)) {
            return false;
        }
        // Compared by reference, unlike the string fields.
        if (this.stageCategory != dealEntity.stageCategory) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pipelineName, dealEntity.pipelineName)) {
            return false;
        }
        if (this.localId != dealEntity.localId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookingScheduleStart, dealEntity.bookingScheduleStart)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookingScheduleEnd, dealEntity.bookingScheduleEnd)) {
            return false;
        }
        return Intrinsics.areEqual(this.actionableItemsCounts, dealEntity.actionableItemsCounts);
    }

    @Override
    public final int hashCode() {
        // Each step feeds the running hash into the next, so changing the order of these lines
        // changes every hash value.
        int dealNameHash = Builders.hashObject(this.dealName, Long.hashCode(this.id) * 31, 31);
        int currencyHash = Builders.hashObject(this.currency, HashCodes.combine(this.scope, dealNameHash, 31), 31);
        String str = this.entityName;
        // A null entityName adds 0; for example currencyHash 5 with a null name gives (5 + 0) * 31
        // = 155.
        int entityNameHash = (currencyHash + (str == null ? 0 : str.hashCode())) * 31;
        int stageNameHash = Builders.hashObject(this.stageName, Builders.hashObject(this.hot, entityNameHash, 31), 31);
        // stageCategory.hashCode() is called without a null check, relying on the constructor's
        // check.
        int localIdHash = Builders.hashObject(this.localId, Builders.hashObject(this.pipelineName, (this.stageCategory.hashCode() + stageNameHash) * 31, 31), 31);
        DateTime start = this.bookingScheduleStart;
        int startHash = (localIdHash + (start == null ? 0 : start.hashCode())) * 31;
        DateTime end = this.bookingScheduleEnd;
        int endHash = (startHash + (end != null ? end.hashCode() : 0)) * 31;
        // The counts hash is added last without a further multiply by 31.
        return this.actionableItemsCounts.hashCode() + endHash;
    }

    @Override
    public final String toString() {
        // Output looks like "DealEntity(id=1, dealName=..., ...)"; null fields print as "null".
        StringBuilder sbS = new StringBuilder("DealEntity(id=");
        sbS.append(this.id);
        sbS.append(", dealName=");
        sbS.append(this.dealName);
        sbS.append(", scope=");
        sbS.append(this.scope);
        sbS.append(", currency=");
        sbS.append(this.currency);
        sbS.append(", entityName=");
        sbS.append(this.entityName);
        sbS.append(", hot=");
        sbS.append(this.hot);
        sbS.append(", stageName=");
        sbS.append(this.stageName);
        sbS.append(", stageCategory=");
        sbS.append(this.stageCategory);
        sbS.append(", pipelineName=");
        sbS.append(this.pipelineName);
        sbS.append(", localId=");
        sbS.append(this.localId);
        sbS.append(", bookingScheduleStart=");
        sbS.append(this.bookingScheduleStart);
        sbS.append(", bookingScheduleEnd=");
        sbS.append(this.bookingScheduleEnd);
        sbS.append(", actionableItemsCounts=");
        sbS.append(this.actionableItemsCounts);
        sbS.append(')');
        return sbS.toString();
    }
}
