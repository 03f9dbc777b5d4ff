/*
 * Plain data model of a calendar appointment with public fields set directly and no behaviour of
 * its own. Scalar fields map to stored columns through Column and to JSON keys through
 * SerializedName. The three list fields have only JSON names.
 */
package com.selratia.base.api.model;

import java.util.List;

import com.selratia.base.util.gson.GsonOptionalFieldMarker;
import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

import org.joda.time.DateTime;

public class Appointment extends BaseModel {

    @Column("user_id")
    @SerializedName("user_id")
    public long userId;

    @Column("creator_id")
    @SerializedName("creator_id")
    public long creatorId;

    @Column("calendar_id")
    @SerializedName("calendar_id")
    public Long calendarId;

    @Column("appointable")
    @SerializedName("appointable")
    public boolean appointable;

    /**
     * Stored in column public but read and written in JSON as is_public; the boxed Boolean lets it
     * stay null.
     */
    @Column("public")
    @SerializedName("is_public")
    public Boolean isPublic;

    @Column("send_updates")
    @SerializedName("send_updates")
    public boolean sendUpdates;

    /**
     * Invitations, contexts and associations carry no Column, so the mapper leaves them out of the
     * appointment row and they travel only in JSON.
     */
    @SerializedName("invitations")
    public List<AppointmentInvitee> invitations;

    @SerializedName("contexts")
    public List<AppointmentContext> contexts;

    @SerializedName("associations")
    public List<AppointmentResource> associations;

    /**
     * Marked as an optional JSON field; with treatNullAsDefault, a null here lets the column
     * default apply rather than writing null.
     */
    @GsonOptionalFieldMarker
    @Column(value = "created_via", treatNullAsDefault = true)
    @SerializedName("created_via")
    public String createdVia;

    @Column("name")
    @SerializedName("name")
    public String name;

    @Column("description")
    @SerializedName("description")
    public String description;

    @Column("location")
    @SerializedName("location")
    public String location;

    @Column("originally_created_at")
    @SerializedName("originally_created_at")
    public DateTime originallyCreatedAt;

    @Column("start_at")
    @SerializedName("start_at")
    public DateTime startAt;

    @Column("end_at")
    @SerializedName("end_at")
    public DateTime endAt;

    @Column("all_day")
    @SerializedName("all_day")
    public boolean allDay;

    /**
     * Boxed so a missing reminder stays null instead of becoming 0.
     */
    @Column("reminder_offset")
    @SerializedName("reminder_offset")
    public Integer reminderOffset;
}
