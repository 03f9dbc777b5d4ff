/*
 * Defines the lead model and its sync table. The table reports its deleted-rows Uri from
 * ProviderContract and, when clearing an entry's modified flag, also nulls two local status-change
 * columns. The model keeps name, company, owner, status, reason and source fields mapped to both
 * rows and JSON, and derives two display values from the name fields.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;
import animation.listeners.MiscUtils;
import time.values.UtcTimestamp;

public class Lead2 extends BaseModel {

    public static final class LeadTable extends AbstractResourceSync<Lead2> {
        @Override
        public Class<Lead2> getModelClass() {
            return Lead2.class;
        }

        /**
         * Runs the base clearing first, then sets local_status_change_user_id and
         * local_status_change_at to SQL NULL in the same ContentValues object, which is returned.
         */
        @Override
        public ContentValues clearModifiedFlag(final ContentValues entryValues) {
            super.clearModifiedFlag(entryValues);
            entryValues.putNull("local_status_change_user_id");
            entryValues.putNull("local_status_change_at");
            return entryValues;
        }

        @Override
        public String getRemoteIdColumn() {
            // The remote key is plural, leads, while the local table name below is singular, lead.
            return "leads";
        }

        @Override
        public Uri getDeletedUri() {
            return ProviderContract.LeadUris2.DELETED_URI;
        }

        @Override
        public String getTableName() {
            return "lead";
        }

        public LeadTable(final ContentProviderClient resolver) {
            super(resolver);
        }
    }

    @Column("owner_id")
    @SerializedName("owner_id")
    private Long ownerId;

    @Column("user_id")
    @SerializedName("user_id")
    private Long userId;

    @Column("first_name")
    @SerializedName("first_name")
    private String firstName;

    @Column("last_name")
    @SerializedName("last_name")
    private String lastName;

    @Column("company_name")
    @SerializedName("company_name")
    private String companyName;

    @Column("status_id")
    @SerializedName("status_id")
    private Long statusId;

    /**
     * The column name unqualify_reason_id differs from the JSON key unqualified_reason_id; each
     * annotation must keep its own spelling.
     */
    @Column("unqualify_reason_id")
    @SerializedName("unqualified_reason_id")
    public Long unqualifiedReasonId;

    @Column("source_id")
    @SerializedName("source_id")
    public Long sourceId;

    @com.selratia.base.util.gson.GsonFieldMarker
    @Column(value = "last_activity_date", treatNullAsDefault = true)
    @SerializedName("last_activity_date")
    public UtcTimestamp lastActivityDate;

    /**
     * Yields the company only when there is a person name: firstName "Ann", lastName null, company
     * "Acme" gives "Acme", but with both names null it gives null even though a company is set.
     */
    public final String getCompanyNameIfPersonNamed() {
        return this.firstName == null && this.lastName == null ? null : this.companyName;
    }

    public final String getDisplayName() {
        return MiscUtils.replaceOrFallback(firstName, lastName, companyName);
    }
}
