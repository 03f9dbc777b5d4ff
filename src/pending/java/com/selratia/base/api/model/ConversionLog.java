package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.net.Uri;

import com.selratia.base.provider.BaseContract;

/**
 * A lead conversion record. The success field goes only to JSON and is never stored.
 */
public class ConversionLog extends BaseModel {

    @nw.a_2("start")
    @xr.b_2("start")
    public long start;
    @nw.a_2("end")
    @xr.b_2("end")
    public long end;
    @nw.a_2("user_id")
    @xr.b_2("user_id")
    public long userId;
    @nw.a_2("owner_id")
    @xr.b_2("owner_id")
    public long ownerId;
    @nw.a_2("lead_id")
    @xr.b_2("lead_id")
    public Long leadId;
    @nw.a_2("individual_id")
    @xr.b_2("individual_id")
    public Long individualId;
    @nw.a_2("company_id")
    @xr.b_2("company_id")
    public Long companyId;
    @nw.a_2("deal_id")
    @xr.b_2("deal_id")
    public Long dealId;
    @nw.a_2("task_id")
    @xr.b_2("task_id")
    public Long taskId;

    @xr.b_2("success")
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
