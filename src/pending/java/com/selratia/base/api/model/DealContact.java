package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import json.JsonName;
import lombok.Getter;
import orm.DbColumn;

public class DealContact extends BaseModel {

    /**
     * Table name is singular; the remote id column is the plural "deal_contacts".
     */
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
    @DbColumn("contact_id")
    @JsonName("contact_id")
    private long contactId;

    @Getter
    @DbColumn("deal_id")
    @JsonName("deal_id")
    private long dealId;

    /**
     * Boxed type, so a deal contact may have no user.
     */
    @DbColumn("user_id")
    @JsonName("user_id")
    private Long userId;
}
