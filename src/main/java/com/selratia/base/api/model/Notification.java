/*
 * Describes one notification event about a related object, with dismissed and seen flags and the
 * time it happened. Most fields have both a column and a JSON key. Some fields (modifiedFlag,
 * isLocal, showAsNotification) carry only a column name, and additionalRelatedObjects carries only
 * a JSON name. NotificationResource links the model to sync, returning notification from
 * getTableName and notifications from getRemoteIdColumn.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import com.selratia.base.util.gson.GsonFieldMarker;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

import java.util.Collection;

import org.joda.time.DateTime;

public class Notification extends BaseModel {

    @Column("event")
    @SerializedName("event")
    public String event;

    @Column("related_object_id")
    @SerializedName("related_object_id")
    public long relatedObjectId;

    @GsonFieldMarker
    @Column("notification_type")
    @SerializedName("notification_type")
    public String notificationType;

    @Column("dismissed")
    @SerializedName("dismissed")
    public boolean dismissed;

    @Column("seen")
    @SerializedName("seen")
    public boolean seen;

    @Column("happened_at")
    @SerializedName("happened_at")
    public DateTime happenedAt;

    /**
     * Readonly and without a SerializedName, so it is loaded from the database but never written by the
     * mapper and never sent.
     */
    @Column(value = "modified_flag", readonly = true)
    private boolean modifiedFlag;

    @GsonFieldMarker
    @Column("mobile_alert")
    @SerializedName("mobile_alert")
    private boolean mobileAlert;

    /**
     * The JSON key notification_center is stored in the column show_in_notification_center, so the
     * two names differ.
     */
    @GsonFieldMarker
    @Column("show_in_notification_center")
    @SerializedName("notification_center")
    private boolean showInNotificationCenter;

    /**
     * Has no Column, so this collection exists only in JSON and is not stored in the
     * notification table.
     */
    @GsonFieldMarker
    @SerializedName("additional_related_objects")
    public Collection<RelatedObject> additionalRelatedObjects;

    /**
     * Boxed, unlike the primitive flags above, so these two can hold null when nothing was set;
     * both use treatNullAsDefault.
     */
    @Column(value = "is_local", treatNullAsDefault = true)
    public Boolean isLocal;

    @Column(value = "show_as_notification", treatNullAsDefault = true)
    public Integer showAsNotification;

    public static final class NotificationResource extends AbstractResourceSync<Notification> {
        public NotificationResource(ContentProviderClient client) {
            super(client);
        }

        @Override
        public final String getTableName() {
            return "notification";
        }

        @Override
        public final Class<Notification> getModelClass() {
            return Notification.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "notifications";
        }
    }
}
