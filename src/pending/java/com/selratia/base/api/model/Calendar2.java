package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import dbmapping.DbColumn;
import jsonmapping.JsonName;

/**
 * Calendar row. Several JSON keys differ from their columns: owner maps to owner_name,
 * calendars_integration_id to integration_id, and primary to is_primary.
 */
public class Calendar2 extends BaseModel {

    public static final class CalendarTable extends AbstractResourceSync<Calendar2> {

        public CalendarTable(ContentProviderClient client) {
            super(client);
        }

        @Override
        public final String getTableName() {
            return "calendar";
        }

        @Override
        public final Class<Calendar2> getModelClass() {
            return Calendar2.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "calendars";
        }
    }

    @JsonName("owner")
    @DbColumn("owner_name")
    public String ownerName;

    @JsonName("user_id")
    @DbColumn("user_id")
    public long userId;

    @JsonName("calendars_integration_id")
    @DbColumn("integration_id")
    public long integrationId;

    @JsonName("title")
    @DbColumn("title")
    public String title;

    @JsonName("external_id")
    @DbColumn("external_id")
    public String externalId;

    @JsonName("integrated")
    @DbColumn("integrated")
    public boolean integrated;

    @JsonName("primary")
    @DbColumn("is_primary")
    public boolean primary;

    @JsonName("access_role")
    @DbColumn("access_role")
    public String accessRole;

    /**
     * The JSON key is spelled "writeable", while the field is named writable.
     */
    @JsonName("writeable")
    @DbColumn("writeable")
    public boolean writable;

}
