package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.net.Uri;

import com.selratia.base.provider.BaseContract;

/**
 * A lead conversion record. The success field goes only to JSON and is never stored.
 */
public class ConversionLog extends BaseModel {

    @nw.a_2("start")
    @com.google.gson.annotations.SerializedName("start")
    public long start;
    @nw.a_2("end")
    @com.google.gson.annotations.SerializedName("end")
    public long end;
    @nw.a_2("user_id")
    @com.google.gson.annotations.SerializedName("user_id")
    public long userId;
    @nw.a_2("owner_id")
    @com.google.gson.annotations.SerializedName("owner_id")
    public long ownerId;
    @nw.a_2("lead_id")
    @com.google.gson.annotations.SerializedName("lead_id")
    public Long leadId;
    @nw.a_2("individual_id")
    @com.google.gson.annotations.SerializedName("individual_id")
    public Long individualId;
    @nw.a_2("company_id")
    @com.google.gson.annotations.SerializedName("company_id")
    public Long companyId;
    @nw.a_2("deal_id")
    @com.google.gson.annotations.SerializedName("deal_id")
    public Long dealId;
    @nw.a_2("task_id")
    @com.google.gson.annotations.SerializedName("task_id")
    public Long taskId;

    @com.google.gson.annotations.SerializedName("success")
    private boolean success = true;

    public static final class ConversionLogTable extends AbstractResourceSync<ConversionLog> {

        public ConversionLogTable(final ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final Uri getTableUri() {
            return BaseContract.ConversionLogs.TABLE_URI;
        }

        @Override
        public final Uri getModifiedUri() {
            return BaseContract.ConversionLogs.MODIFIED_URI;
        }

        /**
         * Returns null, so this table has no deleted URI.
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
