package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.content.ContentValues;

import com.selratia.base.util.OrmHolder;
import jsonannotations.JsonName;
import ormannotations.DbColumn;
import sql.QueryBuilder;
import sql.SelectionBuilder;

public class PhoneNumberMapping extends BaseModel {

    public static final class PhoneNumberMappingTable extends AbstractResourceSync<PhoneNumberMapping> {

        public PhoneNumberMappingTable(final ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public Class<PhoneNumberMapping> getModelClass() {
            return PhoneNumberMapping.class;
        }

        @Override
        public String getRemoteIdColumn() {
            return "phone_number_mapping";
        }

        @Override
        public String getTableName() {
            return "phone_number_mappings";
        }

        /**
         * Only rows whose entity_id and gsm_phone_number_id are both above zero are sent as
         * modified.
         */
        @Override
        public QueryBuilder createModifiedQuery(int pageSize) {
            QueryBuilder builder = super.createModifiedQuery(pageSize);
            SelectionBuilder selection = builder.selection;
            selection.where("entity_id>0", new Object[0]);
            selection.where("gsm_phone_number_id>0");
            return builder;
        }
    }

    @DbColumn("entity_id")
    @JsonName("entity_id")
    public Long entityId;

    @DbColumn("entity_type")
    @JsonName("entity_type")
    public String entityType;

    @DbColumn("gsm_phone_number_id")
    @JsonName("gsm_phone_number_id")
    public long gsmPhoneNumberId;

    /**
     * Every column is mapped through the shared ORM instance.
     */
    @Override
    public final ContentValues toContentValues() {
        return OrmHolder.microOrm.toValues(this);
    }
}
