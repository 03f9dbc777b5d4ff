package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.content.ContentValues;

import com.selratia.base.util.gson.GsonFieldMarker;
import com.selratia.base.util.gson.GsonOptionalFieldMarker;

import json.JsonName;
import orm.DbColumn;

import java.math.BigDecimal;

import time.values.DateValue;
import time.values.UtcTimestamp;

/**
 * Deal model. normalizedScope and normalizedCurrency have no JSON name, so they live only locally.
 */
public class Deal extends BaseModel {

    @DbColumn(value = "last_activity_date", treatNullAsDefault = true)
    @JsonName("last_activity_date")
    @GsonFieldMarker
    public UtcTimestamp lastActivityDate;

    @DbColumn("added_at")
    @JsonName("added_at")
    public UtcTimestamp addedAt;

    @DbColumn("name")
    @JsonName("name")
    public String name;

    /**
     * Stored as "scope" but exchanged as "decimal_value".
     */
    @DbColumn("scope")
    @JsonName("decimal_value")
    public BigDecimal scope;

    @DbColumn("normalized_scope")
    public BigDecimal normalizedScope;

    @DbColumn("hot")
    @JsonName("hot")
    public boolean hot;

    /**
     * Exchanged as "entity_id" in JSON.
     */
    @DbColumn("deal_account_id")
    @JsonName("entity_id")
    public long dealAccountId;

    @GsonFieldMarker
    @DbColumn("entity_name")
    @JsonName("contact_name")
    public String entityName;

    @DbColumn(value = "created_via", treatNullAsDefault = true)
    @JsonName("created_via")
    public String createdVia;

    @DbColumn("pipeline_stage_id")
    @JsonName("pipeline_stage_id")
    public long pipelineStageId;

    @DbColumn("estimated_close_date")
    @JsonName("estimated_close_date")
    public DateValue estimatedCloseDate;

    @DbColumn("estimated_win_likelihood")
    @JsonName("estimated_win_likelihood")
    public Integer estimatedWinLikelihood;

    @DbColumn("last_stage_change_at")
    @JsonName("last_stage_change_at")
    public UtcTimestamp lastStageChangeAt;

    @JsonName("currency")
    @DbColumn("currency")
    public String currency;

    @JsonName("root_entity_id")
    @DbColumn("root_entity_id")
    public Long rootEntityId;

    @JsonName("loss_reason_id")
    @DbColumn("loss_reason_id")
    public String lossReasonId;

    @JsonName("unqualified_reason_id")
    @DbColumn("unqualified_reason_id")
    public Long unqualifiedReasonId;

    @JsonName("source_id")
    @DbColumn("source_id")
    public Long sourceId;

    @DbColumn("user_id")
    @JsonName("user_id")
    public long userId;

    @DbColumn("normalized_currency")
    public String normalizedCurrency;

    @JsonName("creator_id")
    @DbColumn("creator_id")
    @GsonOptionalFieldMarker
    public Long creatorId;

    @DbColumn("win_likelihood_source")
    @JsonName("win_likelihood_source")
    @GsonFieldMarker
    public String winLikelihoodSource;

    public static final class DealProvider extends AbstractResourceSync<Deal> {
        public DealProvider(final ContentProviderClient resolver) {
            super(resolver);
        }

        /**
         * Also resets local_stage_changed after the base flags are cleared, so a synced row no
         * longer shows a pending local stage change.
         */
        @Override
        public final ContentValues clearModifiedFlag(ContentValues values) {
            super.clearModifiedFlag(values);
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
