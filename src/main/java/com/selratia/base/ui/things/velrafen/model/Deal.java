/*
 * Holds one deal's sixteen values in final fields that the constructor sets once and getters
 * expose. The equals, hashCode and toString methods each cover all sixteen fields in declaration
 * order, so two instances built from the same values compare equal and hash alike, and can serve
 * as map keys or be deduplicated. Name, scope and currency are required. The other object-typed
 * fields (contact name, loss and unqualified reason ids, close date, source id and win likelihood)
 * may be null.
 */
package com.selratia.base.ui.things.velrafen.model;

import org.chalup.microorm.annotations.Column;
import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable deal record read from the API; each field is bound to the wire key named in its
 * Column annotation, so renaming a Java field does not change the key.
 */
public final class Deal {
    /**
     * The Java field is dealId, but the constructor parameter and the toString label call it id.
     * Only the column key decides which stored value fills it.
     */
    @Column("id")
    private final long dealId;
    @Column("name")
    private final String dealName;
    /**
     * Bound to the deal_account_id column, although the field and its getter use the
     * primary-contact name.
     */
    @Column("deal_account_id")
    private final long primaryContactRemoteId;
    @Column("root_entity_id")
    private final long rootEntityId;
    @Column("entity_name")
    private final String contactName;
    @Column("hot")
    private final boolean hot;
    /**
     * Boxed so that a missing reason stays null instead of turning into 0. The same holds for
     * unqualifiedReasonId, estimatedCloseDate and sourceId.
     */
    @Column("loss_reason_id")
    private final Long lossReasonId;
    @Column("unqualified_reason_id")
    private final Long unqualifiedReasonId;
    @Column("pipeline_stage_id")
    private final long pipelineStageId;
    /**
     * Compared in equals with BigDecimal.equals, which also checks scale. So a deal with scope 1.0
     * does not equal one with 1.00, even though the amounts are the same.
     */
    @Column("scope")
    private final BigDecimal scope;
    @Column("currency")
    private final String currencyIso;
    @Column("user_id")
    private final long ownerId;
    @Column("estimated_close_date")
    private final Long estimatedCloseDate;
    @Column("source_id")
    private final Long sourceId;
    /**
     * An Integer, not an int, so it can be null. It then adds 0 to hashCode and prints as "null"
     * in toString.
     */
    @Column("estimated_win_likelihood")
    private final Integer estimatedWinLikelihood;
    @Column("added_at")
    private final long addedAt;

    public Deal(long id, String name, long primaryContactRemoteId, long rootEntityId, String contactName, boolean hot, Long lossReasonId, Long unqualifiedReasonId, long pipelineStageId, BigDecimal scope, String currencyIso, long ownerId, Long estimatedCloseDate, Long sourceId, Integer estimatedWinLikelihood, long addedAt) {
        // These three arguments fail fast with an exception that names the parameter. Because of
        // that, hashCode can later dereference dealName, scope and currencyIso without null
        // guards.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(currencyIso, "currencyIso");
        this.dealId = id;
        this.dealName = name;
        this.primaryContactRemoteId = primaryContactRemoteId;
        this.rootEntityId = rootEntityId;
        this.contactName = contactName;
        this.hot = hot;
        this.lossReasonId = lossReasonId;
        this.unqualifiedReasonId = unqualifiedReasonId;
        this.pipelineStageId = pipelineStageId;
        this.scope = scope;
        this.currencyIso = currencyIso;
        this.ownerId = ownerId;
        this.estimatedCloseDate = estimatedCloseDate;
        this.sourceId = sourceId;
        this.estimatedWinLikelihood = estimatedWinLikelihood;
        this.addedAt = addedAt;
    }

    public final long getAddedAt() {
        return addedAt;
    }

    public final String getContactName() {
        return contactName;
    }

    public final String getCurrencyIso() {
        return currencyIso;
    }

    public final Long getEstimatedCloseDate() {
        return estimatedCloseDate;
    }

    public final Integer getEstimatedWinLikelihood() {
        return estimatedWinLikelihood;
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity check is a shortcut. The instanceof test then rejects null and any other
        // type before the cast.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Deal)) {
            return false;
        }
        Deal deal = (Deal) obj;
        // Primitive fields are compared with != and object fields with Intrinsics.areEqual, which
        // treats two nulls as equal. The first mismatch returns false, and the order of checks
        // does not change the result.
        if (this.dealId != deal.dealId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dealName, deal.dealName)) {
            return false;
        }
        if (this.primaryContactRemoteId != deal.primaryContactRemoteId) {
            return false;
        }
        if (this.rootEntityId != deal.rootEntityId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contactName, deal.contactName)) {
            return false;
        }
        if (this.hot != deal.hot) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lossReasonId, deal.lossReasonId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unqualifiedReasonId, deal.unqualifiedReasonId)) {
            return false;
        }
        if (this.pipelineStageId != deal.pipelineStageId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scope, deal.scope)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyIso, deal.currencyIso)) {
            return false;
        }
        if (this.ownerId != deal.ownerId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.estimatedCloseDate, deal.estimatedCloseDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceId, deal.sourceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.estimatedWinLikelihood, deal.estimatedWinLikelihood)) {
            return false;
        }
        // The last field decides the result once all earlier fields have matched.
        return this.addedAt == deal.addedAt;
    }

    public final boolean isHot() {
        return hot;
    }

    public final long getDealId() {
        return dealId;
    }

    public final Long getLossReasonId() {
        return lossReasonId;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals: each step is result*31 + fieldHash, and
        // nullable fields add 0 when null. For example, dealId 5 starts the result at
        // Long.hashCode(5) = 5, and the next step is 5*31 + dealName.hashCode(). Any change to the
        // field set must update equals, hashCode and toString together.
        int result = Long.hashCode(this.dealId);
        result = result * 31 + this.dealName.hashCode();
        result = result * 31 + Long.hashCode(this.primaryContactRemoteId);
        result = result * 31 + Long.hashCode(this.rootEntityId);
        // contactName is not null-checked in the constructor, so it needs this guard. The
        // lossReasonId, unqualifiedReasonId, estimatedCloseDate, sourceId and
        // estimatedWinLikelihood lines need the same guard for the same reason.
        result = result * 31 + (this.contactName == null ? 0 : this.contactName.hashCode());
        result = result * 31 + Boolean.hashCode(this.hot);
        result = result * 31 + (this.lossReasonId == null ? 0 : this.lossReasonId.hashCode());
        result = result * 31 + (this.unqualifiedReasonId == null ? 0 : this.unqualifiedReasonId.hashCode());
        result = result * 31 + Long.hashCode(this.pipelineStageId);
        result = result * 31 + this.scope.hashCode();
        result = result * 31 + this.currencyIso.hashCode();
        result = result * 31 + Long.hashCode(this.ownerId);
        result = result * 31 + (this.estimatedCloseDate == null ? 0 : this.estimatedCloseDate.hashCode());
        result = result * 31 + (this.sourceId == null ? 0 : this.sourceId.hashCode());
        result = result * 31 + (this.estimatedWinLikelihood != null ? this.estimatedWinLikelihood.hashCode() : 0);
        return result * 31 + Long.hashCode(this.addedAt);
    }

    public final String getName() {
        return dealName;
    }

    public final long getOwnerId() {
        return ownerId;
    }

    public final long getPipelineStageId() {
        return pipelineStageId;
    }

    public final long getPrimaryContactRemoteId() {
        return primaryContactRemoteId;
    }

    public final long getRootEntityId() {
        return rootEntityId;
    }

    public final BigDecimal getScope() {
        return scope;
    }

    public final Long getSourceId() {
        return sourceId;
    }

    public final Long getUnqualifiedReasonId() {
        return unqualifiedReasonId;
    }

    @Override
    public final String toString() {
        // Produces text like "Deal(id=5, name=..., ..., addedAt=...)". Nullable fields print as
        // "null", and the BigDecimal prints in its own string form.
        return new StringBuilder("Deal(id=").append(this.dealId).append(", name=").append(this.dealName)
                .append(", primaryContactRemoteId=").append(this.primaryContactRemoteId).append(", rootEntityId=").append(this.rootEntityId)
                .append(", contactName=").append(this.contactName).append(", hot=").append(this.hot).append(", lossReasonId=").append(this.lossReasonId)
                .append(", unqualifiedReasonId=").append(this.unqualifiedReasonId).append(", pipelineStageId=").append(this.pipelineStageId).append(", scope=")
                .append(this.scope).append(", currencyIso=").append(this.currencyIso).append(", ownerId=").append(this.ownerId)
                .append(", estimatedCloseDate=").append(this.estimatedCloseDate).append(", sourceId=").append(this.sourceId)
                .append(", estimatedWinLikelihood=").append(this.estimatedWinLikelihood).append(", addedAt=").append(this.addedAt).append(')').toString();
    }
}
