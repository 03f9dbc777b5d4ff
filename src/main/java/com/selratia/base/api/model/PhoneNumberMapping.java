/*
 * Maps an entity, given by id and type, to a GSM phone number id, and supplies its sync table. The
 * table narrows the base modified-rows query so that only mappings with a positive entity_id and a
 * positive gsm_phone_number_id are picked up.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.content.ContentValues;

import com.selratia.base.util.ModelRegistry;
import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;
import query.QueryBuilder;
import query.SelectionBuilder;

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
            return "phone_number_mappings";
        }

        @Override
        public String getTableName() {
            return "phone_number_mapping";
        }

        /**
         * Adds two conditions to the base selection. A row with entity_id 0, or a null one, which
         * fails the comparison in SQL, is left out of the modified query, and so is one with
         * gsm_phone_number_id 0.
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

    @Column("entity_id")
    @SerializedName("entity_id")
    public Long entityId;

    @Column("entity_type")
    @SerializedName("entity_type")
    public String entityType;

    @Column("gsm_phone_number_id")
    @SerializedName("gsm_phone_number_id")
    public long gsmPhoneNumberId;

    /**
     * Converts through the shared ModelRegistry adapters; final, so subclasses cannot change it.
     */
    @Override
    public final ContentValues toContentValues() {
        return ModelRegistry.adapters.toContentValues(this);
    }
}
