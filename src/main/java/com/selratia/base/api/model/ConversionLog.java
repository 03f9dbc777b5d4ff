/*
 * Model of a conversion record: start and end values, the user and owner ids, and optional ids of
 * the lead, individual, company, deal and task involved. Each column field has the same name in
 * JSON and in the table. The nested table class tells AbstractResourceSync which URIs, table,
 * plural name and model class to use.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public class ConversionLog extends BaseModel {

    @org.chalup.microorm.annotations.Column("start")
    @com.google.gson.annotations.SerializedName("start")
    public long start;
    @org.chalup.microorm.annotations.Column("end")
    @com.google.gson.annotations.SerializedName("end")
    public long end;
    @org.chalup.microorm.annotations.Column("user_id")
    @com.google.gson.annotations.SerializedName("user_id")
    public long userId;
    @org.chalup.microorm.annotations.Column("owner_id")
    @com.google.gson.annotations.SerializedName("owner_id")
    public long ownerId;
    /**
     * The linked-record ids are boxed Longs, so an absent link stays null, unlike the primitive
     * user and owner ids, which default to 0.
     */
    @org.chalup.microorm.annotations.Column("lead_id")
    @com.google.gson.annotations.SerializedName("lead_id")
    public Long leadId;
    @org.chalup.microorm.annotations.Column("individual_id")
    @com.google.gson.annotations.SerializedName("individual_id")
    public Long individualId;
    @org.chalup.microorm.annotations.Column("company_id")
    @com.google.gson.annotations.SerializedName("company_id")
    public Long companyId;
    @org.chalup.microorm.annotations.Column("deal_id")
    @com.google.gson.annotations.SerializedName("deal_id")
    public Long dealId;
    @org.chalup.microorm.annotations.Column("task_id")
    @com.google.gson.annotations.SerializedName("task_id")
    public Long taskId;

    /**
     * Serialized under "success" but has no column annotation, so it is not part of the table
     * mapping; it starts as true.
     */
    @com.google.gson.annotations.SerializedName("success")
    private boolean success = true;

    public static final class ConversionLogTable extends AbstractResourceSync<ConversionLog> {

        public ConversionLogTable(final ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final Uri getTableUri() {
            return ProviderContract.ConversionLogs.TABLE_URI;
        }

        @Override
        public final Uri getModifiedUri() {
            return ProviderContract.ConversionLogs.MODIFIED_URI;
        }

        /**
         * Returns null: this table gives no deleted URI, only the table and modified URIs from
         * ProviderContract.ConversionLogs.
         */
        @Override
        public final Uri getDeletedUri() {
            return null;
        }

        @Override
        public final Class<ConversionLog> getModelClass() {
            return ConversionLog.class;
        }

        @Override
        public final String getTableName() {
            return "conversion_log";
        }

        @Override
        public final String getRemoteIdColumn() {
            return "conversion_logs";
        }
    }
}
