/*
 * Links a contact to a deal, optionally with a user, and nests its sync table. The table names the
 * local table, the model class and the remote id column.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import com.google.gson.annotations.SerializedName;
import lombok.Getter;
import org.chalup.microorm.annotations.Column;

public class DealContact extends BaseModel {

    public static final class DealContactTable extends AbstractResourceSync<DealContact> {

        public DealContactTable(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final String getTableName() {
            return "deal_contact";
        }

        @Override
        public final Class<DealContact> getModelClass() {
            return DealContact.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "deal_contacts";
        }
    }

    @Getter
    @Column("contact_id")
    @SerializedName("contact_id")
    private long contactId;

    @Getter
    @Column("deal_id")
    @SerializedName("deal_id")
    private long dealId;

    /**
     * The user id is boxed, so it may be null, and no getter exposes it.
     */
    @Column("user_id")
    @SerializedName("user_id")
    private Long userId;

    /**
     * Only the contact and deal ids are readable from outside.
     */
    public long getContactId() {
        return contactId;
    }

    public long getDealId() {
        return dealId;
    }
}
