package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import com.selratia.base.util.gson.GsonFieldMarker;

import dbmapping.DbColumn;
import jsonmapping.JsonName;

import java.util.Collection;

import org.joda.time.DateTime;

/**
 * A notification row, synced through NotificationResource.
 */
public class Notification2 extends BaseModel {

    @DbColumn("event")
    @JsonName("event")
    public String event;

    @DbColumn("related_object_id")
    @JsonName("related_object_id")
    public long relatedObjectId;

    @GsonFieldMarker
    @DbColumn("notification_type")
    @JsonName("notification_type")
    public String notificationType;

    @DbColumn("dismissed")
    @JsonName("dismissed")
    public boolean dismissed;

    @DbColumn("seen")
    @JsonName("seen")
    public boolean seen;

    @DbColumn("happened_at")
    @JsonName("happened_at")
    public DateTime happenedAt;

    /**
     * Readonly and without a JsonName, so it is loaded from the database but never written by the
     * mapper and never sent.
     */
    @DbColumn(value = "modified_flag", readonly = true)
    private boolean modifiedFlag;

    @GsonFieldMarker
    @DbColumn("mobile_alert")
    @JsonName("mobile_alert")
    private boolean mobileAlert;

    /**
     * The JSON key notification_center differs from the column show_in_notification_center.
     */
    @GsonFieldMarker
    @DbColumn("show_in_notification_center")
    @JsonName("notification_center")
    private boolean showInNotificationCenter;

    /**
     * Has no DbColumn, so this collection exists only in JSON and is not stored in the
     * notification table.
     */
    @GsonFieldMarker
    @JsonName("additional_related_objects")
    public Collection<RelatedObject> additionalRelatedObjects;

    /**
     * With treatNullAsDefault, a null value lets the column default apply.
     */
    @DbColumn(value = "is_local", treatNullAsDefault = true)
    public Boolean isLocal;

    @DbColumn(value = "show_as_notification", treatNullAsDefault = true)
    public Integer showAsNotification;

    public static final class NotificationResource extends ContentDao<Notification2> {
        public NotificationResource(ContentProviderClient client) {
            super(client);
        }

        @Override
        public final String getTableName() {
            return "notification";
        }

        @Override
        public final Class<Notification2> getModelClass() {
            return Notification2.class;
        }

        /**
         * The remote id key here is the plural "notifications", while the table is "notification".
         */
        @Override
        public final String getRemoteIdColumn() {
            return "notifications";
        }
    }
}
