package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.net.Uri;

import columns.DbColumn;
import json.JsonName;

/**
 * Calendar integration for one user and credential, synced through its table below.
 */
public class CalendarsIntegration extends BaseModel {

    @DbColumn("status")
    @JsonName("status")
    public String status;

    /**
     * A primitive long, so a missing value reads as 0 rather than null.
     */
    @DbColumn("credential_id")
    @JsonName("credential_id")
    public long credentialId;

    @DbColumn("account_name")
    @JsonName("account_name")
    public String accountName;

    @DbColumn("adapter_name")
    @JsonName("adapter_name")
    public String adapterName;

    @DbColumn("display_name")
    @JsonName("display_name")
    public String displayName;

    @DbColumn("user_id")
    @JsonName("user_id")
    public long userId;

    public static final class CalendarsIntegrationTable extends AbstractResourceSync<CalendarsIntegration> {

        public CalendarsIntegrationTable(ContentProviderClient provider) {
            super(provider);
        }

        @Override
        public final Class<CalendarsIntegration> getModelClass() {
            return CalendarsIntegration.class;
        }

        @Override
        public final String getTableName() {
            return "calendars_integration";
        }

        /**
         * Returns null, so this table has no deleted-entries endpoint to read from.
         */
        @Override
        public final Uri getDeletedUri() {
            return null;
        }

        /**
         * Plural remote name, which differs from the singular table name.
         */
        @Override
        public final String getRemoteIdColumn() {
            return "calendars_integrations";
        }
    }
}
