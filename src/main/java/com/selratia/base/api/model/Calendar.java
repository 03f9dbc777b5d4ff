/*
 * Calendar describes a calendar record that Gson reads from JSON and MicroOrm maps to and from the
 * local "calendar" table. Each field pairs a JSON key with a column name, and several pairs
 * differ. CalendarTable connects the model to AbstractResourceSync by naming the table, the model
 * class and the remote id column.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class Calendar extends BaseModel {

    public static final class CalendarTable extends AbstractResourceSync<Calendar> {

        public CalendarTable(ContentProviderClient client) {
            super(client);
        }

        @Override
        public final String getTableName() {
            return "calendar";
        }

        @Override
        public final Class<Calendar> getModelClass() {
            return Calendar.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "calendars";
        }
    }

    /**
     * The JSON key "owner" is stored in column "owner_name", so a change to either annotation
     * affects only that side of the mapping.
     */
    @SerializedName("owner")
    @Column("owner_name")
    public String ownerName;

    @SerializedName("user_id")
    @Column("user_id")
    public long userId;

    @SerializedName("calendars_integration_id")
    @Column("integration_id")
    public long integrationId;

    @SerializedName("title")
    @Column("title")
    public String title;

    @SerializedName("external_id")
    @Column("external_id")
    public String externalId;

    @SerializedName("integrated")
    @Column("integrated")
    public boolean integrated;

    @SerializedName("primary")
    @Column("is_primary")
    public boolean primary;

    @SerializedName("access_role")
    @Column("access_role")
    public String accessRole;

    /**
     * JSON and column both spell it "writeable"; only the Java field is named "writable".
     */
    @SerializedName("writeable")
    @Column("writeable")
    public boolean writable;

}
