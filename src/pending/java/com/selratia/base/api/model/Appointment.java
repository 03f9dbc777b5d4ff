package com.selratia.base.api.model;

import java.util.List;

import com.selratia.base.util.gson.GsonOptionalFieldMarker;
import json.JsonName;
import orm.DbColumn;

import org.joda.time.DateTime;

public class Appointment extends BaseModel {

    @DbColumn("user_id")
    @JsonName("user_id")
    public long userId;

    @DbColumn("creator_id")
    @JsonName("creator_id")
    public long creatorId;

    /**
     * Boxed type, so an appointment may have no calendar.
     */
    @DbColumn("calendar_id")
    @JsonName("calendar_id")
    public Long calendarId;

    @DbColumn("appointable")
    @JsonName("appointable")
    public boolean appointable;

    /**
     * JSON is_public maps to the column "public"; boxed, so it may be unset.
     */
    @DbColumn("public")
    @JsonName("is_public")
    public Boolean isPublic;

    @DbColumn("send_updates")
    @JsonName("send_updates")
    public boolean sendUpdates;

    /**
     * These lists come only from JSON and are not columns of this table.
     */
    @JsonName("invitations")
    public List<AppointmentInvitee> invitations;

    @JsonName("contexts")
    public List<AppointmentContext> contexts;

    @JsonName("associations")
    public List<AppointmentResource> associations;

    /**
     * Optional in JSON; a null value lets the database default apply.
     */
    @GsonOptionalFieldMarker
    @DbColumn(value = "created_via", treatNullAsDefault = true)
    @JsonName("created_via")
    public String createdVia;

    @DbColumn("name")
    @JsonName("name")
    public String name;

    @DbColumn("description")
    @JsonName("description")
    public String description;

    @DbColumn("location")
    @JsonName("location")
    public String location;

    @DbColumn("originally_created_at")
    @JsonName("originally_created_at")
    public DateTime originallyCreatedAt;

    @DbColumn("start_at")
    @JsonName("start_at")
    public DateTime startAt;

    @DbColumn("end_at")
    @JsonName("end_at")
    public DateTime endAt;

    @DbColumn("all_day")
    @JsonName("all_day")
    public boolean allDay;

    /**
     * Boxed type, so null means no reminder.
     */
    @DbColumn("reminder_offset")
    @JsonName("reminder_offset")
    public Integer reminderOffset;
}
