/*
 * Model of a calendar integration row, mapped to the local database by the Column annotations and
 * to JSON by the SerializedName annotations. The nested table class binds the model to the
 * calendars_integration table for resource syncing and returns null for the deleted-items URI.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.net.Uri;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class CalendarsIntegration extends BaseModel {

    @Column("status")
    @SerializedName("status")
    public String status;

    @Column("credential_id")
    @SerializedName("credential_id")
    public long credentialId;

    @Column("account_name")
    @SerializedName("account_name")
    public String accountName;

    @Column("adapter_name")
    @SerializedName("adapter_name")
    public String adapterName;

    @Column("display_name")
    @SerializedName("display_name")
    public String displayName;

    @Column("user_id")
    @SerializedName("user_id")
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

        @Override
        public final Uri getDeletedUri() {
            // Null here means this table offers no deleted-items URI; AbstractResourceSync decides
            // how that case is handled.
            return null;
        }

        @Override
        public final String getRemoteIdColumn() {
            // The remote id column is the plural form, unlike the singular table name above.
            return "calendars_integrations";
        }
    }
}
