/*
 * Maps a sales deal between its local table and JSON. Several fields are named differently on each
 * side: scope comes from decimal_value, dealAccountId from entity_id and entityName from
 * contact_name. normalizedScope and normalizedCurrency have only column names. The nested
 * DealProvider gives AbstractResourceSync the class, the change key and the table, and extends the
 * modified-flag reset so that the same write also resets local_stage_changed.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.content.ContentValues;

import com.selratia.base.util.gson.GsonFieldMarker;
import com.selratia.base.util.gson.GsonOptionalFieldMarker;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

import java.math.BigDecimal;

import time.values.DateValue;
import time.values.UtcTimestamp;

public class Deal extends BaseModel {

    @Column(value = "last_activity_date", treatNullAsDefault = true)
    @SerializedName("last_activity_date")
    @GsonFieldMarker
    public UtcTimestamp lastActivityDate;

    @Column("added_at")
    @SerializedName("added_at")
    public UtcTimestamp addedAt;

    @Column("name")
    @SerializedName("name")
    public String name;

    /**
     * The column is named scope, but JSON exchanges this value as decimal_value.
     */
    @Column("scope")
    @SerializedName("decimal_value")
    public BigDecimal scope;

    @Column("normalized_scope")
    public BigDecimal normalizedScope;

    @Column("hot")
    @SerializedName("hot")
    public boolean hot;

    @Column("deal_account_id")
    @SerializedName("entity_id")
    public long dealAccountId;

    @GsonFieldMarker
    @Column("entity_name")
    @SerializedName("contact_name")
    public String entityName;

    @Column(value = "created_via", treatNullAsDefault = true)
    @SerializedName("created_via")
    public String createdVia;

    @Column("pipeline_stage_id")
    @SerializedName("pipeline_stage_id")
    public long pipelineStageId;

    @Column("estimated_close_date")
    @SerializedName("estimated_close_date")
    public DateValue estimatedCloseDate;

    /**
     * Boxed, so a missing likelihood stays null instead of becoming 0.
     */
    @Column("estimated_win_likelihood")
    @SerializedName("estimated_win_likelihood")
    public Integer estimatedWinLikelihood;

    @Column("last_stage_change_at")
    @SerializedName("last_stage_change_at")
    public UtcTimestamp lastStageChangeAt;

    @SerializedName("currency")
    @Column("currency")
    public String currency;

    /**
     * The boxed Long fields let an absent reference stay null, where a primitive would read 0.
     */
    @SerializedName("root_entity_id")
    @Column("root_entity_id")
    public Long rootEntityId;

    @SerializedName("loss_reason_id")
    @Column("loss_reason_id")
    public String lossReasonId;

    @SerializedName("unqualified_reason_id")
    @Column("unqualified_reason_id")
    public Long unqualifiedReasonId;

    @SerializedName("source_id")
    @Column("source_id")
    public Long sourceId;

    @Column("user_id")
    @SerializedName("user_id")
    public long userId;

    @Column("normalized_currency")
    public String normalizedCurrency;

    @SerializedName("creator_id")
    @Column("creator_id")
    @GsonOptionalFieldMarker
    public Long creatorId;

    @Column("win_likelihood_source")
    @SerializedName("win_likelihood_source")
    @GsonFieldMarker
    public String winLikelihoodSource;

    public static final class DealProvider extends AbstractResourceSync<Deal> {
        public DealProvider(final ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final ContentValues clearModifiedFlag(ContentValues values) {
            // Runs the base reset first so that its columns are set, then adds the deal-only
            // column; it changes and returns the same map it was given.
            super.clearModifiedFlag(values);
            // Writing 0 into these values means the single row update that applies the base reset
            // also clears local_stage_changed.
            values.put("local_stage_changed", 0);

            return values;
        }

        @Override
        public final Class<Deal> getModelClass() {
            return Deal.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "deals";
        }

        @Override
        public final String getTableName() {
            return "deal";
        }
    }

}
