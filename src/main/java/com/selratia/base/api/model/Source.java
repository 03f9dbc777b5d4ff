/*
 * A source with a name and locale key; SourceQuery syncs the source table against the sources
 * remote id column.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class Source extends BaseModel {

    @Column("name")
    @SerializedName("name")
    public String name;

    /**
     * The locale_key JSON value is kept in the name_resource_key column, as in Label and
     * DealUnqualifiedReason.
     */
    @Column("name_resource_key")
    @SerializedName("locale_key")
    public String localeKey;

    @SuppressWarnings("unused")
    public static final class SourceQuery extends AbstractResourceSync<Source> {

        public SourceQuery(ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final Class<Source> getModelClass() {
            return Source.class;
        }

        @Override
        public final String getTableName() {
            return "source";
        }

        @Override
        public final String getRemoteIdColumn() {
            return "sources";
        }
    }
}
