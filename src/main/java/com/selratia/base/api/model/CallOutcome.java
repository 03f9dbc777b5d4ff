/*
 * Model of a call outcome with a name and a locale key, plus a nested sync table. The table
 * returns its table name, model class and remote id column as constants, and null for both the
 * table URI and the deleted URI.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public class CallOutcome extends BaseModel {

    public static final class CallOutcomeTable extends AbstractResourceSync<CallOutcome> {

        public CallOutcomeTable(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final String getTableName() {
            return "call_outcome";
        }

        @Override
        public final Uri getTableUri() {
            return null;
        }

        @Override
        public final Uri getDeletedUri() {
            return null;
        }

        @Override
        public final Class<CallOutcome> getModelClass() {
            return CallOutcome.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "call_outcomes";
        }
    }

    @Column("name")
    @SerializedName("name")
    public String name;

    /**
     * The JSON key locale_key is stored in column name_resource_key.
     */
    @Column("name_resource_key")
    @SerializedName("locale_key")
    public String localeKey;
}
